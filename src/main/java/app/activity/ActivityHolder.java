/*
 * The constructor accepts an Activity but keeps no reference to it.
 */
package app.activity;

import android.app.Activity;

public class ActivityHolder{
	public ActivityHolder(Activity activity) {
	}
}

/*
 * Closes the mobile search result screen when its back view is clicked, by finishing the activity
 * it was built with.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;

public class MobileResultBackClickListener implements View.OnClickListener{

    public final MobileSearchResultActivity activity;

    public MobileResultBackClickListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

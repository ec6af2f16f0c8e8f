/*
 * Click handler that ends the activity holding the given MapNearbyFragment, and only while the
 * fragment is attached to one.
 */
package app.fragment.listener;

import android.app.Activity;
import android.view.View;

import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;

/**
 * Back button of the nearby map page: closes the hosting activity.
 */
public class FinishClickListener implements View.OnClickListener {

    public final MapNearbyFragment fragment;

    public FinishClickListener(MapNearbyFragment mapNearbyFragment) {
        fragment = mapNearbyFragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing
        // instead of failing.
        if (activity != null) {
            activity.finish();
        }
    }
}

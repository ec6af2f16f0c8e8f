/*
 * Toggles MapNearbyFragment between list and map. If the recycler view is visible, it hides the
 * list and shows the map; otherwise it does the reverse.
 */
package app.fragment.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;

public class MapToggleClickListener implements View.OnClickListener {

    public final MapNearbyFragment fragment;

    public MapToggleClickListener(MapNearbyFragment mapNearbyFragment) {
        fragment = mapNearbyFragment;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as showing, so a GONE list also takes the else branch. INVISIBLE
        // keeps each view's layout space.
        if (fragment.recyclerView.getVisibility() == View.VISIBLE) {
            fragment.recyclerView.setVisibility(View.INVISIBLE);
            fragment.mapView.setVisibility(View.VISIBLE);
        } else {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.mapView.setVisibility(View.INVISIBLE);
        }
    }
}

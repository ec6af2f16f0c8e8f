/*
 * Names the one callback through which the radius chosen in the dialog reaches the nearby-map
 * fragment.
 */
package com.brilavio.lubantuoke.ui.fragment;

import app.company.dialog.DistanceSelectDialog;

/**
 * The distance listener MapNearbyFragment hands to DistanceSelectDialog. The dialog casts its
 * listener to this type and reports the tapped radius in kilometres.
 */
public interface MapNearbyFragmentDistanceListener extends DistanceSelectDialog.DistanceListener {
    void onDistanceSelected(int distance);
}

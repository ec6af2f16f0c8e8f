/*
 * Checked-change listener of MapNearbyFragment's select-all box. It sets isSelect on every item of
 * the adapter's dataList, then redraws the list and recounts the selection.
 */
package app.fragment.listener;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;

/**
 * Select-all box of the nearby map list: every loaded place takes the box's state.
 */
public class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MapNearbyFragment fragment;

    public SelectAllCheckListener(MapNearbyFragment mapNearbyFragment) {
        fragment = mapNearbyFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelectAll) {
        MapNearbyFragment.ListAdapter listAdapter = fragment.adapter;
        // Only rows already in dataList change; pages loaded later are not touched here.
        for (MapInfoPageDO.MapInfoDO item : listAdapter.dataList) {
            item.isSelect = isSelectAll;
        }
        listAdapter.notifyDataSetChanged();
        listAdapter.updateSelectedCount();
    }
}

/*
 * Receives nearby-place search results for the map select page. It closes the loading dialog and
 * ends the pull refresh. On success it wraps each PoiItemV2 in a PoiItemInfo and shows the list;
 * on failure it rolls the page number back.
 */
package app.ui.callback;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图POI搜索监听
 */
public class PoiSearchListener implements PoiSearchV2.OnPoiSearchListener {

    /**
     * Shows the places found around the chosen point in the activity's list.
     */
    public final MapNearbySelectActivity activity;

    public PoiSearchListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResultV2 result, int code) {
        activity.loadingDialog.dismiss();
        activity.recyclerView.finishRefresh();
        // A failure code or a null result counts as failure. pageNum is stepped back only when it
        // is above zero, so a failed page 3 goes back to 2, while page 0 stays at 0.
        if (code != AMapException.CODE_AMAP_SUCCESS || result == null) {
            if (activity.pageNum > 0) {
                activity.pageNum--;
            }
            ToastUtil.showToast("附近地点搜索失败");
            return;
        }
        List<MapNearbySelectActivity.PoiItemInfo> items = new ArrayList<>();
        // The list keeps the order returned by getPois().
        for (PoiItemV2 poi : result.getPois()) {
            items.add(new MapNearbySelectActivity.PoiItemInfo(poi));
        }
        // The first page replaces the list; later pages are appended.
        if (activity.pageNum == 0) {
            activity.listAdapter.setDataList(items);
        } else {
            activity.listAdapter.addAll(items);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 item, int code) {
    }
}

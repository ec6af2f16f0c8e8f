/*
 * Api callback for a MapNearbyFragment search. It writes the fragment's adapter, count text, list
 * state and markers directly. On a failed load-more it rolls back the pageIndex that
 * MapNearbyRefreshListener raised.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;

/**
 * One page of the city search of the nearby map page. A first page replaces the list, a load-more
 * page is appended; the markers always show the whole list.
 */
public class MapInfoPageCallback implements Api.Callback<MapInfoPageDO> {

    public final MapNearbyFragment fragment;
    public final TextLoadingDialog dialog;
    public final boolean loadMore;

    public MapInfoPageCallback(MapNearbyFragment mapNearbyFragment, TextLoadingDialog textLoadingDialog,
                               boolean isLoadMore) {
        fragment = mapNearbyFragment;
        dialog = textLoadingDialog;
        loadMore = isLoadMore;
    }

    @Override
    public void onFial(int code, String msg) {
        // Undoes the pageIndex++ of a load-more, so the next attempt asks for the same page.
        if (loadMore) {
            fragment.pageIndex--;
        }
        dialog.dismiss();
        fragment.recyclerView.finishRefresh();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(MapInfoPageDO pageDO) {
        dialog.dismiss();
        fragment.recyclerView.finishRefresh();
        fragment.recyclerView.setLoadMoreEnabled(true);
        // fixPhones runs on each new item before the items reach the adapter and the markers.
        for (MapInfoPageDO.MapInfoDO item : pageDO.list) {
            item.fixPhones();
        }
        MapNearbyFragment.ListAdapter adapter = fragment.adapter;
        if (loadMore) {
            adapter.addAll(pageDO.list);
        } else {
            adapter.setDataList(pageDO.list);
        }
        // Runs after the add or replace, so the selected count matches the rows now held.
        adapter.updateSelectedCount();
        // Shows the rows held, not the server total: after pages of 20 and 15 rows it reads
        // 共35条数据.
        fragment.totalSizeText.setText("共" + adapter.getCount() + "条数据");
        // Passes the whole dataList, so the markers cover every loaded page, not only this one.
        MapNearbyFragment.addMarkers(fragment, adapter.dataList);
    }
}

/*
 * Api callback for one gongxu page request, writing the GongxuFragment's dialog, list and footer
 * fields directly. On failure it rolls back the page counter that GongxuRefreshListener raised
 * before a load-more.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.GongxuPageResultDO;
import com.brilavio.lubantuoke.ui.fragment.GongxuFragment;

import app.common.ToastUtil;

/**
 * Applies one page of gongxu items to the fragment's list; append adds the rows for load-more,
 * otherwise the list is replaced.
 */
public class GongxuPageCallback implements Api.Callback<GongxuPageResultDO> {
    public final GongxuFragment fragment;
    public final boolean append;

    public GongxuPageCallback(GongxuFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(GongxuPageResultDO data) {
        fragment.loadingDialog.dismiss();
        // Load-more is switched back on after each successful page, whether it was a refresh or a
        // load-more.
        fragment.refreshRecyclerView.setLoadMoreEnabled(true);
        fragment.refreshRecyclerView.finishRefresh();
        if (append) {
            fragment.gongxuAdapter.addAll(data.list);
        } else {
            fragment.gongxuAdapter.setDataList(data.list);
        }
        // 3: all loaded, 2: more pages to load
        if (fragment.gongxuAdapter.getCount() >= data.totalSize) {
            fragment.refreshRecyclerView.setFooterStatus(3);
        } else {
            fragment.refreshRecyclerView.setFooterStatus(2);
        }
    }

    @Override
    public void onFial(int code, String msg) {
        // Undoes the page++ of onLoadMore so a retry asks for the same page; a failed refresh
        // leaves page at 0.
        if (append) {
            fragment.page--;
        }
        fragment.loadingDialog.dismiss();
        fragment.refreshRecyclerView.finishRefresh();
        ToastUtil.showToast(msg);
    }
}

/*
 * Applies one page of find-screen search results to its list. The append flag chosen at
 * construction decides whether the rows extend the current list or replace it. Both outcomes stop
 * the refresh, close the loading dialog, and show the menu layout only while the adapter has rows.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageResultDO;
import com.brilavio.lubantuoke.ui.FindActivity;

import app.api.StringHelper;
import app.helper.UserUtils;

import app.common.ToastUtil;

public class FindSearchResultCallbackB implements Api.Callback {

    public final FindActivity activity;
    public final boolean append;

    public FindSearchResultCallbackB(FindActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onFial(int errCode, String errMsg) {
        if (append) {
            // A failed append moves page back by one, while a failed fresh load leaves page as it
            // is.
            activity.page--;
        }
        activity.refreshRecyclerView.finishRefresh();
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(errMsg);

        activity.menuLayout.setVisibility(activity.adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(Object obj) {
        PageResultDO pageResultDO = (PageResultDO) obj;
        if (UserUtils.isVip()) {
            // For VIP users the total is shown, with a plus sign when it is 10000 or more: 12000
            // gives 共12000+条数据 and 800 gives 共800条数据. Non-VIP users see a fixed notice with no
            // count.
            if (pageResultDO.totalSize >= 10000) {
                activity.totalSizeText.setText(StringHelper.newBuilder("共").append(pageResultDO.totalSize).append("+条数据").toString());
            } else {
                activity.totalSizeText.setText(StringHelper.newBuilder("共").append(pageResultDO.totalSize).append("条数据").toString());
            }
        } else {
            activity.totalSizeText.setText("非会员仅展示部分数据");
        }

        activity.refreshRecyclerView.setLoadMoreEnabled(true);
        activity.refreshRecyclerView.finishRefresh();
        activity.loadingDialog.dismiss();
        if (append) {
            activity.adapter.addAll(pageResultDO.list);
        } else {
            activity.adapter.setDataList(pageResultDO.list);
        }

        // all items loaded
        if (activity.adapter.getCount() >= pageResultDO.totalSize) {
            // The footer status changes as soon as the adapter count reaches totalSize. For
            // example, 20 rows against a totalSize of 20 trigger it. A totalSize of 0 triggers it
            // on an empty page.
            activity.refreshRecyclerView.setFooterStatus(3);
        }

        activity.menuLayout.setVisibility(activity.adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }
}

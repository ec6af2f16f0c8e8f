/*
 * Handles one page of friend circle results for FriendCircle2Fragment by filling its adapter and
 * updating the list's refresh and footer state. Whether the page replaces the list or extends it
 * depends on fragment.page compared with defaultPage, so page must be set before the request is
 * sent.
 */
package app.friend.callback;

import com.privevia.user.friend.fragment.FriendCircle2Fragment;

import app.model.response.NumberDO;
import app.model.response.PageResult;
import app.user.api.UserApi;
import app.common.ToastUtil;

public class FriendCircle2NoopCallback implements UserApi.UserCallbackListener {

    public final FriendCircle2Fragment fragment;

    public FriendCircle2NoopCallback(FriendCircle2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail2(int code, String msg) {
        fragment.recyclerView.finishRefresh();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        PageResult<NumberDO> pageResult = (PageResult<NumberDO>) result;
        // Called on both the success path and the failure path, so a finished load never leaves
        // the refresh indicator running.
        fragment.recyclerView.finishRefresh();
        // The first page replaces the list, later pages are added after it.
        if (fragment.page == FriendCircle2Fragment.defaultPage) {
            fragment.adapter.setDataList(pageResult.list);
        } else {
            // Example: 20 items are shown, 20 more are appended and totalSize is 45, so the count
            // is 40, which is below 45, and footer status 2 follows.
            fragment.adapter.addAll(pageResult.list);
        }
        // 3: all loaded, 2: more pages to load
        fragment.recyclerView.setFooterStatus(fragment.adapter.getCount() >= pageResult.totalSize ? 3 : 2);
    }
}

package app.friend.ui;

import com.privevia.user.friend.FriendDetailActivity;

import app.common.ToastUtil;
import app.user.api.UserApi;
import app.model.response.NumberDO;
import app.model.response.PageResult;

public class FriendCircleListCallback implements UserApi.UserCallbackListener {

    public final FriendDetailActivity activity;

    public FriendCircleListCallback(FriendDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load-more gives its page back; the list is left as it was.
     */
    @Override
    public void onFail2(int code, String errString) {
        activity.refreshRecyclerView.finishRefresh();
        if (activity.pageIndex > 0) {
            activity.pageIndex--;
        }
        ToastUtil.showToast(errString);
    }

    @Override
    public void onSuccess(Object resultDO) {
        PageResult<NumberDO> result = (PageResult<NumberDO>) resultDO;
        activity.refreshRecyclerView.finishRefresh();
        // The first page replaces the list, later pages are added after it.
        if (activity.pageIndex == 0) {
            activity.adapter.setDataList(result.list);
        } else {
            activity.adapter.addAll(result.list);
        }
        // 3: all loaded, 2: more pages to load
        activity.refreshRecyclerView.setFooterStatus(activity.adapter.getCount() >= result.totalSize ? 3 : 2);
    }
}

/*
 * Receives the fetched share data for ShareAppFragment and writes it straight into the fragment's
 * public views and fields. The fragment's loading dialog, text views and list adapter must
 * therefore exist before the request answers.
 */
package app.sdk.user.share;

import com.privevia.user.api.domain.UserShareDO;
import com.privevia.user.share.ShareAppFragment;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.user.api.UserApi;

// 获取分享信息的回调：把推广数据显示到分享页
public class ShareFetchCallback implements UserApi.UserCallbackListener<UserShareDO> {
    public final ShareAppFragment fragment;

    public ShareFetchCallback(ShareAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail2(int code, String msg) {
        // Dismissed first on both paths, so the loading dialog closes whatever the outcome.
        fragment.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(UserShareDO userShare) {
        fragment.loadingDialog.dismiss();
        // A null body leaves the previously shown values and userShare untouched.
        if (userShare == null) {
            return;
        }
        fragment.userShare = userShare;
        fragment.moneyText.setText(String.valueOf(userShare.money));
        fragment.cashedMoneyText.setText(StringHelper.newBuilder("已提现：").append(userShare.cashed_money).append("元").toString());
        fragment.shareCodeText.setText(userShare.share_code);
        // Below 1 the value is shown as a discount with 折 through formatDiscount; 1 or more is
        // shown as an amount after ￥. For example, 0.8 takes the first branch and 5 takes the
        // second.
        if (userShare.share_code_money < 1) {
            fragment.shareCodeMoneyText.setText(ToastUtil.formatDiscount(userShare.share_code_money, 10) + "折");
        } else {
            fragment.shareCodeMoneyText.setText(StringHelper.newBuilder("￥").append(userShare.share_code_money).toString());
        }
        fragment.shareCountText.setText(String.valueOf(userShare.share_count));
        fragment.payCountText.setText(String.valueOf(userShare.pay_count));
        fragment.shareMoneyCountText.setText(String.valueOf(userShare.share_money_count));
        fragment.listAdapter.setDataList(userShare.share_list);
    }
}

/*
 * Receives the list of the user's activation codes. It stores the list on the fragment, feeds it
 * to the adapter and updates the count label. On both success and failure it dismisses the loading
 * dialog it was given.
 */
package app.vipcode;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.user.api.UserApi;
import app.api.StringHelper;

import com.privevia.user.vipcode.MyVipCodeFragment;

import java.util.List;

// 加载我的激活码的回调监听器
public class MyVipCodeLoadCallback implements UserApi.UserCallbackListener {
    public final MyVipCodeFragment fragment;
    public final TextLoadingDialog loadingDialog;

    public MyVipCodeLoadCallback(MyVipCodeFragment fragment, TextLoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFail2(int i, String str) {
        loadingDialog.dismiss();
        ToastUtil.showToast(str);
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value is cast to a raw List; a null value would fail at the size call below.
        List vipCodes = (List) obj;
        fragment.vipCodes = vipCodes;
        loadingDialog.dismiss();
        fragment.adapter.setDataList(vipCodes);
        // Three codes give "共 3 个激活码"; an empty list gives "共 0 个激活码".
        fragment.countText.setText(StringHelper.newBuilder("共 ").append(vipCodes.size()).append(" 个激活码").toString());
    }
}

/*
 * Handles the server reply to a feedback submission. Both outcomes close the loading dialog opened
 * by the submit listener. Failure shows the server's error text. Success thanks the user, clears
 * the input and finishes the host activity.
 */
package app.feedback.ui;

import com.privevia.user.feedback.fargs.FeedbackFragment;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.user.api.UserApi;

//反馈提交结果回调
public class FeedbackSubmitCallback implements UserApi.UserCallbackListener{
    public final FeedbackFragment fragment;
    public final TextLoadingDialog dialog;
    public FeedbackSubmitCallback(FeedbackFragment fragment, TextLoadingDialog dialog){
        this.fragment=fragment;
        this.dialog=dialog;
    }
    @Override
    public void onFail2(int code, String errString) {//提交失败，提示错误信息
        dialog.dismiss();
        ToastUtil.showToast(errString);
    }

    @Override
    public void onSuccess(Object resultDO) {//提交成功，清空输入并关闭页面
        dialog.dismiss();
        ToastUtil.showToast("您的反馈已提交，我们会尽快处理");
        fragment.contentEdit.setText(null);
        // getActivity() returns null once the fragment is detached, for example if the user left
        // before the reply arrived; finishing is then skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}

/*
 * Validates and sends the feedback typed in the fragment. A click first passes the fast-click
 * filter, then requires non-empty text and a logged-in user, and each failed check ends with a
 * toast. It then shows a loading dialog and builds a signed request carrying the user id,
 * nickname, feedback and app identity. The reply goes to a FeedbackSubmitCallback, which dismisses
 * that dialog.
 */
package app.feedback.ui;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.feedback.fargs.FeedbackFragment;

import app.net.http.HttpRequest;
import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.ui.dialog.TextLoadingDialog;
import app.kit.common.click.ClickFilter;
import app.util.AppUtils;
import app.user.api.PassThroughCallback;
import app.user.api.RawResultType;
import app.user.api.UserApi;

//提交按钮点击
public class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackFragment fragment;
    public FeedbackSubmitListener(FeedbackFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){//提交按钮的点击事件

        if (ClickFilter.isFastClick()) {//过滤快速重复点击
            return;
        }
        String feedback = fragment.contentEdit.getText().toString();//获取反馈内容
        // TextUtils.isEmpty is true only for null or zero-length text, so whitespace-only input
        // such as "  " passes and is submitted.
        if (TextUtils.isEmpty(feedback)){//反馈内容为空时提示
            ToastUtil.showToast("请填写反馈内容");
            return;
        }
        UserDO user = AppUtils.getLoginUser();//获取当前登录用户
        if (user==null){//未登录时提示
            ToastUtil.showToast("请先登录！");
            return;
        }

        // The dialog is created before the request so the same instance can be handed to the
        // callback, the only place it is dismissed.
        TextLoadingDialog textLoadingDialog = new TextLoadingDialog(fragment.getActivity());
        textLoadingDialog.setMessage("");
        textLoadingDialog.show();
        UserApi userApi = new UserApi();
        int user_id = user.id;
        String nickname = user.nickname;
        FeedbackSubmitCallback feedbackSubmitCallback = new FeedbackSubmitCallback(fragment,textLoadingDialog);
        String url = "https://api.service-host.example/user/feedback";
        HttpRequest request = HttpRequest.create(url);
        request.addParam("user_id", String.valueOf(user_id));//加一个参数，id
        request.addParam("nickname",nickname);//加一个参数，nickname
        request.addParam("feedback",feedback);//加一个参数，feedback
        request.addParam("app_name",ToastUtil.getAppName(AppConstants.context));
        request.addParam("app_package", ToastUtil.getAppPackage(AppConstants.context));
        // Signing is the last step of building the request, after all five parameters are in
        // place.
        request.sign();

        // feedbackSubmitCallback is wrapped here, and it is the object that dismisses the dialog
        // shown above.
        userApi.request(request, new RawResultType(userApi), new PassThroughCallback(userApi, feedbackSubmitCallback));

    }



}

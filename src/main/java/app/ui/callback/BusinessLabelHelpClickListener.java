/*
 * Shows a help message dialog when the bound view is clicked. Its negative button hands off to
 * DialPhoneClickListener and its positive button to BusinessLabelVipPromptListener, and both are
 * built around the same activity.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

import lib.common.base.widget.dialog.MessageDialog;

public class BusinessLabelHelpClickListener implements View.OnClickListener {

    public final BusinessLabelActivity activity;

    public BusinessLabelHelpClickListener(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Title, message and both button texts and listeners are all assigned before show() is
        // called.
        MessageDialog dialog = new MessageDialog(activity);
        dialog.title = "使用帮助";
        dialog.message = "数据推荐功能是指帮助客户主动推荐更加精准的数据\n不需要客户手动搜索\n\n如需要请联系客服开通使用！";
        // Fresh listener objects are created on every click, and the activity serves as both the
        // dialog context and their target.
        DialPhoneClickListener dialPhoneClickListener = new DialPhoneClickListener(activity);
        dialog.negativeText = "联系客服";
        dialog.negativeListener = dialPhoneClickListener;

        BusinessLabelVipPromptListener vipPromptListener = new BusinessLabelVipPromptListener(activity);
        dialog.positiveText = "开通会员";
        dialog.positiveListener = vipPromptListener;
        dialog.show();
    }
}

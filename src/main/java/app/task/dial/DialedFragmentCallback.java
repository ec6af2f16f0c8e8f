/*
 * Handles the auto-dial dialog's actions for the dialed-records list. Each contact action reads
 * fragment.selectedRecord, which DialedCallListener.onDialing sets when a call starts. Continue,
 * stop and pause do nothing here.
 */
package app.task.dial;

import com.brilavio.lubantuoke.util.ContactManager;
import com.brilavio.lubantuoke.ui.task.fragment.DialedFragment;
import com.brilavio.lubantuoke.util.PhoneNumberUtil;

import app.contact.ui.dialog.AutoDialDialog;
import app.common.ToastUtil;

public class DialedFragmentCallback implements AutoDialDialog.AutoDialDialogListener {

    public final DialedFragment fragment;

    public DialedFragmentCallback(DialedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddContact() {
        ContactManager.getInstance().addContact(fragment.getContext(), fragment.selectedRecord.getName(),
                fragment.selectedRecord.getPhone());
    }

    @Override
    public void onContinue() {
    }

    @Override
    public void onSendMessage() {
        // Opens the SMS composer for the selected record's phone with an empty body.
        ToastUtil.sendSms(fragment.getContext(),
                fragment.selectedRecord.getPhone(), "");
    }

    @Override
    public void onAddWechat() {
        // Only numbers that PhoneNumberUtil treats as mobile are copied. The number reaches the
        // clipboard before openWechat runs, so it can be pasted there; other numbers only get a
        // toast.
        if (PhoneNumberUtil.isMobileNumber(fragment.selectedRecord.getPhone())) {
            ToastUtil.copyToClipboard(fragment.getContext(),
                    fragment.selectedRecord.getPhone());
            ToastUtil.showToast("手机号已复制，请打开微信进行添加好友！");
            ToastUtil.openWechat(fragment.getContext());
        }else {
            ToastUtil.showToast("当前不是微信号，无法添加微信！");
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }
}

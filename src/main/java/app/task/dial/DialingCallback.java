/*
 * Handles the auto-dial dialog for the sequential dialing list, where each contact action reads
 * fragment.currentRecord. Continue moves to the next record and dials it, stop clears
 * fragment.dialing, and pause does nothing.
 */
package app.task.dial;

import com.brilavio.lubantuoke.util.ContactManager;
import com.brilavio.lubantuoke.ui.task.fragment.DialingFragment;
import com.brilavio.lubantuoke.util.PhoneNumberUtil;

import app.contact.ui.dialog.AutoDialDialog;
import app.common.ToastUtil;

public class DialingCallback implements AutoDialDialog.AutoDialDialogListener{
    public final DialingFragment fragment;

    public DialingCallback(DialingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContinue() {
        // The index is advanced before dialNext is called, so dialNext sees the following
        // position.
        fragment.currentIndex++;
        fragment.dialNext();
    }

    @Override
    public void onAddContact() {
        ContactManager.getInstance().addContact(fragment.getContext(), fragment.currentRecord.getName(), fragment.currentRecord.getPhone());
    }

    @Override
    public void onSendMessage() {
        ToastUtil.sendSms(fragment.getContext(),
                fragment.currentRecord.getPhone(), "");
    }

    @Override
    public void onAddWechat() {
        // As in the dialed list, only mobile numbers are copied and opened; other numbers get a
        // toast.
        if (PhoneNumberUtil.isMobileNumber(fragment.currentRecord.getPhone())) {
            ToastUtil.copyToClipboard(fragment.getContext(),
                    fragment.currentRecord.getPhone());
            ToastUtil.showToast("手机号已复制，请打开微信进行添加好友！");
            ToastUtil.openWechat(fragment.getContext());
        }else {
            ToastUtil.showToast("当前不是微信号，无法添加微信！");
        }
    }

    @Override
    public void onStop() {
        // Only clears the flag; it neither moves currentIndex nor dials.
        fragment.dialing = false;
    }

    @Override
    public void onPause() {

    }
}

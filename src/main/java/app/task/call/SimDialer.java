/*
 * Permission callback that carries one dial request from SimCallManager.dial. On denial it reports
 * failure to the manager's listener and shows a dialog that leads to the app settings. On grant it
 * counts the call for today, notifies the listener, and builds an ACTION_CALL intent. It then
 * picks a SIM from the saved "call_sim_switch" setting and starts the call from the stored
 * context.
 */
package app.task.call;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.common.ToastUtil;
import base.permission.PermissionCallback;
import lib.common.base.widget.dialog.MessageDialog;

import java.util.List;

public class SimDialer implements PermissionCallback {

    public final SimCallManager manager;
    public final String number;
    public final Context context;

    public SimDialer(SimCallManager manager, String number, Context context) {
        this.manager = manager;
        this.number = number;
        this.context = context;
    }

    @Override
    public void onDenied() {
        // The same text goes to a toast and to the listener's onDialFailed, before the settings
        // dialog opens.
        ToastUtil.showToast("权限拒绝无法拨打电话, 请在设置中打开权限");
        String appName = ToastUtil.getAppName(context);
        if (manager.listener != null) {
            manager.listener.onDialFailed("权限拒绝无法拨打电话, 请在设置中打开权限");
        }
        MessageDialog dialog = new MessageDialog(context);
        dialog.title = "权限异常";
        dialog.message = "请手动到【设置-应用管理-" +
                appName +
                "】中打开如下权限：\n1. 拨打电话\n2.读写通话记录\n3.存储权限\n" +
                        "4.读取通话状态";
        dialog.positiveText = "打开设置";
        DialogInterface.OnClickListener clickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses the dialog before leaving for the settings screen.
                        ToastUtil.openAppSettings(context);
                    }
                };
        dialog.positiveListener = clickListener;
        dialog.show();
    }

    @Override
    public void onGranted() {
        // Per-day counter: the key includes today's date, so each day starts from 0. For example,
        // the third call of a day stores 3.
        int count = ToastUtil.getInt("user_infos",
                "call_type_local_count_" + AppUtils.getCurrentDate(), 0);
        count++;
        ToastUtil.putInt("user_infos",
                "call_type_local_count_" + AppUtils.getCurrentDate(), count);

        // The listener is told before startActivity, so it can record the number and the selected
        // row before the call screen opens.
        if (manager.listener  != null) {
            manager.listener.onDialing(number);
        }

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));

        // -1 means no SIM preference, and no extra is added. -2 alternates between SIMs. Any other
        // value is used as a fixed account index.
        int callType = ToastUtil.getInt("user_infos",
                "call_sim_switch", -1);
        if (callType != -1) {
            if (callType == -2) {
                // Alternate between the available SIM accounts on each call
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(
                        Context.TELECOM_SERVICE);
                List<PhoneAccountHandle> phoneAccountHandleList = null;
                try {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With two accounts, simIndex goes 0 → 1 → 0 on successive calls, so the first
                // call in this mode uses index 1. With no accounts or no READ_PHONE_STATE,
                // simCount is 0, the test 0 < -1 fails, and the index resets to 0.
                int simCount = phoneAccountHandleList != null ? phoneAccountHandleList.size() : 0;
                if (SimCallManager.simIndex < simCount - 1) {
                    SimCallManager.simIndex ++;
                }else {
                    SimCallManager.simIndex = 0;
                }
                SimCallManager.putSimAccount(manager, context,
                        SimCallManager.simIndex, intent);
            }else {
                SimCallManager.putSimAccount(manager, context,
                        callType, intent);
            }
        }

        // The call is started whether or not a SIM extra was added.
        context.startActivity(intent);
    }
}

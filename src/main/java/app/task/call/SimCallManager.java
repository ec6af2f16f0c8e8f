/*
 * Picks which SIM places an outgoing call and starts the dial flow. dial hands a SimDialer to the
 * permission helper. Once permissions are granted, the dialer builds the call intent and calls
 * putSimAccount, which tags it with a SIM slot. Before API 23 it uses vendor extras; from API 23
 * on it uses a TelecomManager phone account handle. simIndex and listener are shared state:
 * simIndex remembers the last slot used for alternating calls, and listener receives dialing and
 * failure events.
 */
package app.task.call;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.common.ToastUtil;

public class SimCallManager {

    /**
     * Zero-based position of the last SIM used in alternate mode. It is static, so it persists
     * across calls and across manager instances.
     */
    public static int simIndex = 0;

    /**
     * From API 23, index i picks the i-th call-capable account. With two accounts, i = 1 gives the
     * second account. With i = 2, get throws, the exception is caught, and a null handle is put.
     * Without READ_PHONE_STATE the list stays null, so the handle is null as well.
     */
    public static void putSimAccount(SimCallManager manager, Context context, int i, Intent intent) {
        // Before API 23, the slot index i is written under each key in simExtraKeys.
        if (Build.VERSION.SDK_INT < 23) {
            int i2 = 0;
            while (true) {
                String[] sIMExtraKeys = manager.simExtraKeys;
                if (i2 < sIMExtraKeys.length) {
                    intent.putExtra(sIMExtraKeys[i2], i);
                    i2++;
                } else {
                    return;
                }
            }
        } else {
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
            PhoneAccountHandle accountHandle = null;
            if (phoneAccountHandleList != null && phoneAccountHandleList.size() != 0) {
                try {
                    accountHandle = phoneAccountHandleList.get(i);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle);
        }
    }

    public static SimCallManager instance = null;

    /**
     * Lazily creates the shared manager. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static SimCallManager getInstance() {
        if (instance == null) {
            synchronized (SimCallManager.class) {
                if (instance == null) {
                    instance = new SimCallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests all five permissions together. SimDialer.onGranted places the call and onDenied
     * reports failure, so nothing is dialed until the permission result arrives.
     */
    public void dial (Context context, String number) {
        ToastUtil.managePermission(context,
                new SimDialer(this, number, context),
                android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_CALL_LOG,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Optional. SimDialer calls onDialing just before starting the call and onDialFailed when
     * permissions are denied.
     */
    public DialListener listener;

    // Vendor-specific intent extras used to pick the SIM slot before API 23
    public final String[] simExtraKeys = new String[]{
            "subscription",
            "Subscription",
            "com.android.phone.extra.slot",
            "phone",
            "com.android.phone.DialingMode",
            "simId",
            "simnum",
            "phone_type",
            "simSlot"
    };

    public interface DialListener {
        void onDialing(String number);

        void onDialFailed(String error);
    }
}

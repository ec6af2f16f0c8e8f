// Stand-in for the one-key login SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth): the carrier service is unavailable here, so every token request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    /** The result code and message the listener gets for every token request. */
    private static final String UNAVAILABLE = "{\"code\":\"600024\",\"msg\":\"一键登录服务不可用\"}";

    private final TokenResultListener listener;
    private final PnsReporter reporter = new PnsReporter();

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * A new helper on each call, where the SDK keeps one instance; each gets only the listener
     * passed with it.
     */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /** Reports the failure to the listener on the main thread, as the service answers asynchronously. */
    public void getLoginToken(Context context, int timeout) {
        // The timeout is ignored and no auth page opens.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(UNAVAILABLE);
                }
            }
        });
    }

    public void quitLoginPage() {
    }
}

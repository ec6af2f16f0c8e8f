// Stand-in for the one-key login SDK's TokenResultListener (com.mobile.auth.gatewayauth): receives the token result as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}

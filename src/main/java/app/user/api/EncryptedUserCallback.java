/*
 * Takes an encrypted string payload, decrypts it with AmountEncryptor, parses the plaintext JSON
 * into a UserDO and hands that to the listener. Decryption or parsing problems become a failure
 * with code -3, while failures from the network layer pass through with their own code and
 * message.
 */
package app.user.api;

import app.common.security.crypto.AmountEncryptor;
import app.network.api.callback.ApiCallback;
import com.alibaba.fastjson.JSON;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class EncryptedUserCallback implements ApiCallback<String> {
    public final UserApi.UserCallbackListener callback;

    public EncryptedUserCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    public void onResult(ApiResult<String> p1) {
    }

    public void onSuccess(String data) {
        // The listener call sits inside the try, so an exception thrown by the listener's own
        // onSuccess is also caught and reported back to it through onFail2 with code -3.
        try {
            UserDO user = JSON.parseObject(AmountEncryptor.decrypt(data), UserDO.class);
            UserApi.UserCallbackListener userCallbackListener = this.callback;
            if (userCallbackListener != null) {
                userCallbackListener.onSuccess(user);
            }
        } catch (Exception e) {
            UserApi.UserCallbackListener userCallbackListener2 = this.callback;
            if (userCallbackListener2 != null) {
                userCallbackListener2.onFail2(-3, "JSON解析|解密出错");
            }
        }
    }

    public void onFail(int code, String msg) {
        UserApi.UserCallbackListener userCallbackListener = this.callback;
        if (userCallbackListener != null) {
            userCallbackListener.onFail2(code, msg);
        }
    }
}

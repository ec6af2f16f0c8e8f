/*
 * Defines the PaymentCallback contract that payment response listeners report to: either one error
 * message or one typed result.
 */
package app.user.api;

import app.net.api.base.BaseApi;

public class PaymentApi extends BaseApi {
    public interface PaymentCallback<T> {
        void onError(String msg);

        void onSuccess(T t);
    }
}

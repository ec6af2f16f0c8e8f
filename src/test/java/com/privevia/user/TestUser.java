package com.privevia.user;

import static org.junit.Assert.assertNotNull;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.UserVipDO;
import com.privevia.user.api.domain.UserDO;

import app.common.security.crypto.AmountEncryptor;
import app.net.http.HttpRequest;
import app.user.api.UserApi;
import app.user.api.UserEntityCallback;
import app.user.api.UserProfileResultType;
import app.util.AppUtils;
import testutil.TestServer;

/** Registers a user on the server stand-in and saves it as the app does after login. */
public final class TestUser {

    private TestUser() {
    }

    public static UserDO logIn(String phone) throws InterruptedException {
        UserApi api = new UserApi();
        HttpRequest request = HttpRequest.create("http://matrix.example/user/registerV4NoSmsCodeV2");
        request.addParam("phone_encrypt", AmountEncryptor.encrypt(phone));
        request.addParam("password_encrypt", AmountEncryptor.encrypt("secret123"));
        request.addParam("app_package_encrypt", AmountEncryptor.encrypt("com.brilavio.lubantuoke"));
        request.addParam("birthday_encrypt", AmountEncryptor.encrypt("19900101"));
        request.sign();
        UserDO[] user = {null};
        api.request(request, new UserProfileResultType(api), new UserEntityCallback(api, new UserApi.UserCallbackListener<UserDO>() {
            @Override
            public void onSuccess(UserDO u) {
                user[0] = u;
            }

            @Override
            public void onFail2(int code, String msg) {
                throw new AssertionError(msg);
            }
        }));
        TestServer.await("register", () -> user[0] != null);
        AppUtils.saveLoginUser(user[0]);
        assertNotNull(AppUtils.getLoginUser());
        return user[0];
    }

    /** The server's VIP record of the user (null: not VIP). */
    public static UserVipDO vipOf(UserDO user) throws InterruptedException {
        Object[] result = {null, null};
        new Api().fetchUserVipInfo(String.valueOf(user.getId()), new Api.Callback<UserVipDO>() {
            @Override
            public void onFial(int code, String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onSuccess(UserVipDO data) {
                result[0] = data;
                result[1] = "done";
            }
        });
        TestServer.await("vip info", () -> result[1] != null);
        return (UserVipDO) result[0];
    }
}

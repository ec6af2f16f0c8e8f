/*
 * Creates and inspects accounts by sending the app's own requests through UserApi and Api, with
 * each answer caught in an Outcome and awaited. logIn registers with the fixed PASSWORD and
 * BIRTHDAY and saves the user as after a login, so tests start logged in. becomeVip redeems a code
 * tied to the user and caches the VIP record as the app does.
 */
package testutil;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.UserVipDO;
import com.privevia.user.api.domain.UserDO;

import app.cache.SerialCache;
import app.common.security.crypto.AmountEncryptor;
import app.net.http.HttpRequest;
import app.user.api.GenericResultTypeD;
import app.user.api.UseVipCodeCallback;
import app.user.api.UserApi;
import app.user.api.UserEntityCallback;
import app.user.api.UserProfileResultType;
import app.util.AppUtils;
import stub.server.AccountRoutes;

/** Accounts on the server stand-in, made through the app's own requests. */
public final class Users {

    public static final String PASSWORD = "secret123";
    public static final String BIRTHDAY = "19900101";

    private Users() {
    }

    /** Registers a user as the register panel of the login screen does. */
    public static UserDO register(String phone, String password, String birthday) throws InterruptedException {
        UserApi api = new UserApi();
        HttpRequest request = HttpRequest.create("http://matrix.example/user/registerV4NoSmsCodeV2");
        // Every field is sent encrypted with AmountEncryptor under an _encrypt name, and sign() is
        // called only after all parameters are added.
        request.addParam("phone_encrypt", AmountEncryptor.encrypt(phone));
        request.addParam("password_encrypt", AmountEncryptor.encrypt(password));
        request.addParam("app_package_encrypt", AmountEncryptor.encrypt("com.brilavio.lubantuoke"));
        request.addParam("birthday_encrypt", AmountEncryptor.encrypt(birthday));
        request.sign();
        Outcome<UserDO> user = new Outcome<>();
        // UserProfileResultType parses the answer and UserEntityCallback passes the user to the
        // Outcome; get() then fails the test on any failure message.
        api.request(request, new UserProfileResultType(api), new UserEntityCallback(api, user));
        return user.get();
    }

    /** A registered user (password PASSWORD), kept as the app keeps the user after login; not VIP. */
    public static UserDO logIn(String phone) throws InterruptedException {
        UserDO user = register(phone, PASSWORD, BIRTHDAY);
        AppUtils.saveLoginUser(user);
        return user;
    }

    /** Logs in by password as the login screen does. */
    public static Outcome<UserDO> login(String phone, String password) throws InterruptedException {
        Outcome<UserDO> result = new Outcome<>();
        new UserApi().loginByPhonePass(phone, password, result);
        // Waits for the answer without asserting success, so tests can check failMsg, e.g. that an
        // old password is refused.
        return result.await();
    }

    /** The user redeems a VIP code the test adds, and the app keeps the VIP info it fetches then. */
    public static void becomeVip(UserDO user) throws InterruptedException {
        // For user 42 the code is VIP42: 30 days and tied to the user, so it also appears in that
        // user's code list.
        String code = "VIP" + user.id;
        AccountRoutes.addVipCode(code, 30, user.id);
        UserApi api = new UserApi();
        HttpRequest request = HttpRequest.create("http://api.example/user/useVipCode");
        request.addParam("user_id", String.valueOf(user.id));
        request.addParam("user_phone", user.phone);
        request.addParam("vip_code", code);
        request.sign();
        Outcome<Object> used = new Outcome<>();
        api.request(request, new GenericResultTypeD(api), new UseVipCodeCallback(api, used));
        used.get();
        // Stored under VIP_NFO in the file cache that resetStaticState pointed at this test's
        // directory.
        SerialCache.SerialCacheHolder.instance.put("VIP_NFO", vipOf(user));
    }

    /** The server's VIP record of the user (null: not VIP). */
    public static UserVipDO vipOf(UserDO user) throws InterruptedException {
        Outcome<UserVipDO> vip = new Outcome<>();
        new Api().fetchUserVipInfo(String.valueOf(user.id), vip);
        // get() fails the test on a failure message, so null can only come from a successful
        // answer with no data, which means not VIP.
        return vip.get();
    }
}

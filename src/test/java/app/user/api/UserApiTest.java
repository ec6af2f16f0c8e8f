package app.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.UserVipDO;
import com.privevia.user.api.domain.UserDO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.security.crypto.AmountEncryptor;
import app.net.http.HttpRequest;
import stub.server.AccountRoutes;
import stub.server.StubServer;
import testutil.TestServer;

/** Sign-up, sign-in and VIP state through UserApi / Api as the login screens call them. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    private static final String PHONE = "13800001111";
    private static final String PASSWORD = "secret123";

    private StubServer server;

    /** Records what a UserCallbackListener was told. */
    static class Outcome<T> implements UserApi.UserCallbackListener<T> {
        T data;
        Integer failCode;
        String failMsg;
        boolean done;

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onFail2(int code, String msg) {
            failCode = code;
            failMsg = msg;
            done = true;
        }

        Outcome<T> await() throws InterruptedException {
            TestServer.await("callback", () -> done);
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As LoginV4Activity registers (phone, password, birthday, all encrypted). */
    private UserDO register() throws InterruptedException {
        UserApi api = new UserApi();
        HttpRequest request = HttpRequest.create("http://matrix.example/user" + "/registerV4NoSmsCodeV2");
        request.addParam("phone_encrypt", AmountEncryptor.encrypt(PHONE));
        request.addParam("password_encrypt", AmountEncryptor.encrypt(PASSWORD));
        request.addParam("app_package_encrypt", AmountEncryptor.encrypt("com.brilavio.lubantuoke"));
        request.addParam("birthday_encrypt", AmountEncryptor.encrypt("19900101"));
        request.sign();
        Outcome<UserDO> registered = new Outcome<>();
        api.request(request, new UserProfileResultType(api), new UserEntityCallback(api, registered));
        assertNull(registered.await().failMsg);
        return registered.data;
    }

    @Test
    public void registerThenLogInByPasswordAndBySmsCode_userIsNotVip() throws Exception {
        UserDO user = register();
        assertNotNull(user.getId());
        assertEquals(PHONE, user.getPhone());

        Outcome<UserDO> login = new Outcome<>();
        new UserApi().loginByPhonePass(PHONE, PASSWORD, login);
        assertNull(login.await().failMsg);
        assertEquals(user.getId(), login.data.getId());
        assertNotNull(login.data.getToken());
        assertFalse(login.data.isVip());

        Outcome<Object> sent = new Outcome<>();
        new UserApi().sendSmsCode(PHONE, sent);
        assertNull(sent.await().failMsg);
        String code = AccountRoutes.smsCode(PHONE);
        assertNotNull(code);

        // As LoginV3Activity logs in by SMS code.
        UserApi api = new UserApi();
        HttpRequest request = HttpRequest.create("http://api.example/user/loginBySmsV4");
        request.addParam("phone_encrypt", AmountEncryptor.encrypt(PHONE));
        request.addParam("sms_code_encrypt", AmountEncryptor.encrypt(code));
        request.sign();
        Outcome<UserDO> smsLogin = new Outcome<>();
        api.request(request, new UserResultType(api), new UserCallback2(api, smsLogin));
        assertNull(smsLogin.await().failMsg);
        assertEquals(user.getId(), smsLogin.data.getId());

        Object[] vip = {null, null};
        new Api().fetchUserVipInfo(String.valueOf(user.getId()), new Api.Callback<UserVipDO>() {
            @Override
            public void onFial(int code, String msg) {
                vip[1] = "failed: " + msg;
            }

            @Override
            public void onSuccess(UserVipDO data) {
                vip[0] = data;
                vip[1] = "ok";
            }
        });
        TestServer.await("vip info", () -> vip[1] != null);
        assertEquals("ok", vip[1]);
        assertNull("a new user has no VIP record", vip[0]);
    }

    @Test
    public void wrongPasswordReachesOnFail() throws Exception {
        register();
        Outcome<UserDO> login = new Outcome<>();
        new UserApi().loginByPhonePass(PHONE, "not-the-password", login);
        login.await();
        assertNull(login.data);
        assertEquals(Integer.valueOf(401), login.failCode);
        assertEquals("手机号或密码错误", login.failMsg);
    }

    @Test
    public void unreachableServerReachesOnFailWithNegativeCode() throws Exception {
        TestServer.setBaseUrl("http://127.0.0.1:1");
        Outcome<UserDO> login = new Outcome<>();
        new UserApi().loginByPhonePass(PHONE, PASSWORD, login);
        login.await();
        assertTrue("code " + login.failCode, login.failCode < 0);
        assertNotNull(login.failMsg);
    }
}

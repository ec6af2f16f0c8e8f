package com.brilavio.lubantuoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brilavio.lubantuoke.R;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.Accounts;
import com.privevia.user.login.ui.LoginBaseActivity;
import com.privevia.user.login.ui.LoginSmsActivity;
import com.privevia.user.login.ui.LoginV4Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.ConfigUtils;
import app.util.AppUtils;
import lib.kit.config.crash.CrashInfoStore;
import stub.server.AccountRoutes;
import stub.server.StubServer;
import testutil.TestServer;

/** From the launcher through the login screens to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Accounts.allowClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginV4Activity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Accounts.next(splash, LoginV4Activity.class);
    }

    @Test
    public void agreeThenPasswordLoginOpensHomeWhichRefreshesTheUser() throws Exception {
        UserDO registered = Accounts.register("13800000001", "secret1", "19900101");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.await("app config", () -> !ConfigUtils.getConfig("kefu").isEmpty());
        Accounts.clickDialog(DialogInterface.BUTTON_POSITIVE);
        LoginV4Activity login = Accounts.next(splash, LoginV4Activity.class);
        // agreeing recreated the launcher; the login screen holds the new one
        splash = ((SplashActivity.SplashExitHandler) LoginV4Activity.exitHandler).splashActivity;

        Accounts.type(login, R.id.et_password_phone, "13800000001");
        Accounts.type(login, R.id.et_password, "secret1");
        login.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.btn_login_password).performClick();
        TestServer.await("login", login::isFinishing);

        assertTrue(splash.isFinishing());
        UserDO stale = AppUtils.getLoginUser();
        stale.nickname = "stale";
        AppUtils.saveLoginUser(stale);
        HomeActivity home = Accounts.next(splash, HomeActivity.class);
        TestServer.await("user refresh", () -> registered.nickname.equals(AppUtils.getLoginUser().nickname));
        home.bottomNav.setSelectedItemId(R.id.tab_my);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.myFragment.isVisible());
        assertFalse(home.indexFragment.isVisible());
    }

    @Test
    public void registerLogsInAndOpensHome() throws Exception {
        Accounts.agreePrivacy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginV4Activity login = Accounts.next(splash, LoginV4Activity.class);
        login.findViewById(R.id.btn_label_register).performClick();
        Accounts.type(login, R.id.et_register_phone, "13800000002");
        Accounts.type(login, R.id.et_register_password, "secret2");
        Accounts.type(login, R.id.et_register_birthday, "19910202");
        login.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.btn_register).performClick();
        Accounts.clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestServer.await("register", login::isFinishing);

        assertEquals("13800000002", AppUtils.getLoginUser().phone);
        Accounts.next(splash, HomeActivity.class);
        assertNull(Accounts.login("13800000002", "secret2").failMsg);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Accounts.register("13800000003", "secret3", "19920303");
        Accounts.agreePrivacy();
        LoginV4Activity login = openLogin();
        Accounts.type(login, R.id.et_password_phone, "13800000003");
        Accounts.type(login, R.id.et_password, "wrong-password");
        login.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.btn_login_password).performClick();
        TestServer.await("error toast", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLogin());
    }

    @Test
    public void notAgreeingToThePrivacyDialogClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Accounts.clickDialog(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("privacy_policy", 0)
                .getBoolean("is_agree", false));
    }

    @Test
    public void storedCrashInfoIsReportedAtStartAndCleared() throws Exception {
        CrashInfoStore.instance = null;
        SharedPreferences crash = RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_crash_info", 0);
        crash.edit().putString("sp_key_crash_info", "java.lang.NullPointerException").commit();
        Accounts.agreePrivacy();
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestServer.await("crash report", () -> !crash.contains("sp_key_crash_info"));
    }

    @Test
    public void smsCodeLoginAfterOneKeyLoginFallsBack() throws Exception {
        Accounts.register("13800000004", "secret4", "19930404");
        UserDO[] loggedIn = new UserDO[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginBaseActivity.launchLogin(host, user -> loggedIn[0] = user, false, true, true);
        LoginSmsActivity first = Accounts.next(host, LoginSmsActivity.class);
        // one-key login is unavailable here and falls back to the app's own SMS login
        first.quickLoginView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginSmsActivity sms = Accounts.next(first, LoginSmsActivity.class);
        Accounts.type(sms, R.id.et_phone, "13800000004");
        sms.sendCodeText.performClick();
        TestServer.await("sms code", () -> AccountRoutes.smsCode("13800000004") != null);

        Accounts.type(sms, R.id.et_sms_code, AccountRoutes.smsCode("13800000004"));
        sms.agreeCheckBox.setChecked(true);
        Accounts.allowClick();
        sms.loginButton.performClick();
        TestServer.await("sms login", sms::isFinishing);

        assertEquals("13800000004", loggedIn[0].phone);
        assertEquals("13800000004", AppUtils.getLoginUser().phone);
    }
}

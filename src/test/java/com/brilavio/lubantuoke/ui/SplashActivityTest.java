/*
 * Walks the app's entry path: SplashActivity shows a privacy dialog unless the is_agree flag in
 * the privacy_policy preferences is set. It then starts the login screen, and a successful login
 * or registration finishes that screen and leads to HomeActivity. Tests preset state through
 * Users, SharedPreferences and AccountRoutes, and drive the screens by typing into EditTexts and
 * clicking. They then check the stored login user in AppUtils, the saved preferences and what the
 * server recorded. The last test covers the home screen itself: its entry points, a configuration
 * change it handles without being recreated, and the double-back exit.
 */
package com.brilavio.lubantuoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.brilavio.lubantuoke.R;
import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginBaseActivity;
import com.privevia.user.login.ui.LoginSmsActivity;
import com.privevia.user.login.ui.LoginV4Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import app.config.ApiUrls;
import app.config.ConfigUtils;
import app.util.AppUtils;
import stub.server.AccountRoutes;
import testutil.AppTestBase;
import testutil.Users;

/** From the launcher through the login screens to the home screen, and what the home screen offers. */
public class SplashActivityTest extends AppTestBase {

    /**
     * Casts the view found by id to EditText, so the id must name an EditText in that activity's
     * layout or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Sets the flag that agreeing to the privacy dialog stores, so the dialog is not shown.
     * commit() writes synchronously, so the flag is in place before the next screen is built.
     */
    static void agreePrivacy() {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_policy", 0)
                .edit().putBoolean("is_agree", true).commit();
    }

    @Test
    public void agreeThenPasswordLoginOpensHomeWhichRefreshesTheUser() throws Exception {
        UserDO registered = Users.register("13800000001", "secret1", "19900101");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is clicked only once the app config holds a kefu entry, so the config request
        // has finished first.
        await("app config", () -> !ConfigUtils.getConfig("kefu").isEmpty());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        LoginV4Activity login = next(splash, LoginV4Activity.class);
        // agreeing recreated the launcher; the login screen holds the new one
        splash = ((SplashActivity.SplashExitHandler) LoginV4Activity.exitHandler).splashActivity;

        type(login, R.id.et_password_phone, "13800000001");
        type(login, R.id.et_password, "secret1");
        login.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.btn_login_password).performClick();
        // The login screen finishing is the sign that the login round trip succeeded.
        await("login", login::isFinishing);
        // the next login screen gets the phone back, but no password is kept
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_user_login_info", 0);
        assertEquals("13800000001", saved.getString("login_phone", null));
        // The password is read with an empty default, so an absent key and an empty stored value
        // both pass.
        assertEquals("", saved.getString("login_password", ""));

        // The launcher that stayed behind the login screen finishes once login completes.
        assertTrue(splash.isFinishing());
        // The saved user's nickname is overwritten, so only a refresh from the server can bring
        // back the registered nickname once the home screen opens.
        UserDO stale = AppUtils.getLoginUser();
        stale.nickname = "stale";
        AppUtils.saveLoginUser(stale);
        next(splash, HomeActivity.class);
        await("user refresh", () -> registered.nickname.equals(AppUtils.getLoginUser().nickname));
    }

    @Test
    public void registerLogsInAndOpensHome() throws Exception {
        agreePrivacy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginV4Activity login = next(splash, LoginV4Activity.class);
        // The register label switches the login screen to its register form, whose fields are
        // filled next.
        login.findViewById(R.id.btn_label_register).performClick();
        type(login, R.id.et_register_phone, "13800000002");
        type(login, R.id.et_register_password, "secret2");
        type(login, R.id.et_register_birthday, "19910202");
        login.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.btn_register).performClick();
        // A dialog follows the register click, and it is accepted before the test waits for the
        // screen to finish.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        await("register", login::isFinishing);

        assertEquals("13800000002", AppUtils.getLoginUser().phone);
        next(splash, HomeActivity.class);
        // A password login on the server with the same phone and password must succeed, which
        // shows the account was created with that password.
        assertNull(Users.login("13800000002", "secret2").failMsg);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Users.register("13800000003", "secret3", "19920303");
        agreePrivacy();
        LoginV4Activity login = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginV4Activity.class);
        type(login, R.id.et_password_phone, "13800000003");
        type(login, R.id.et_password, "wrong-password");
        login.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.btn_login_password).performClick();
        // The wait ends only when the server's own error text is shown as a toast.
        await("error toast", () -> "手机号或密码错误".equals(toast()));

        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLogin());
    }

    @Test
    public void notAgreeingToThePrivacyDialogClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Refusing the privacy dialog finishes the launcher, starts no screen and leaves the
        // agreement flag unset.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("privacy_policy", 0)
                .getBoolean("is_agree", false));
    }

    @Test
    public void storedCrashInfoIsReportedAtStartAndCleared() throws Exception {
        SharedPreferences crash = RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_crash_info", 0);
        // A crash string stored before start is sent during start and then removed. AccountRoutes
        // lists what reached the server.
        crash.edit().putString("sp_key_crash_info", "java.lang.NullPointerException").commit();
        agreePrivacy();
        Robolectric.buildActivity(SplashActivity.class).setup();
        await("crash report", () -> !crash.contains("sp_key_crash_info"));
        assertEquals(Collections.singletonList("java.lang.NullPointerException"), AccountRoutes.crashInfos());
    }

    @Test
    public void smsCodeLoginAfterOneKeyLoginFallsBack() throws Exception {
        Users.register("13800000004", "secret4", "19930404");
        UserDO[] loggedIn = new UserDO[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback writes the logged-in user into a one-element array, because a lambda can
        // only assign through an effectively final reference.
        LoginBaseActivity.launchLogin(host, user -> loggedIn[0] = user, false, true, true);
        LoginSmsActivity first = next(host, LoginSmsActivity.class);
        // one-key login is unavailable here and falls back to the app's own SMS login
        first.quickLoginView.performClick();
        LoginSmsActivity sms = next(first, LoginSmsActivity.class);
        type(sms, R.id.et_phone, "13800000004");
        sms.sendCodeText.performClick();
        // The code is read from the server's record of codes sent for that phone.
        await("sms code", () -> AccountRoutes.smsCode("13800000004") != null);

        type(sms, R.id.et_sms_code, AccountRoutes.smsCode("13800000004"));
        sms.agreeCheckBox.setChecked(true);
        // the agreement and the privacy policy each open their own page
        sms.findViewById(R.id.tv_user_agreement).performClick();
        // The agreement link and the privacy link must each start H5WebviewActivity with a
        // different URL extra.
        assertEquals("http://cms.vendor.example/content/page?id=226", started(sms).getStringExtra(H5WebviewActivity.EXTRA_URL));
        sms.findViewById(R.id.tv_private_policy).performClick();
        assertEquals(ApiUrls.pageUrl, started(sms).getStringExtra(H5WebviewActivity.EXTRA_URL));
        // Lets a second of queued main-thread work run before the login click.
        idle(1000);
        sms.loginButton.performClick();
        await("sms login", sms::isFinishing);

        // The login callback and the stored login user both end up with the same phone.
        assertEquals("13800000004", loggedIn[0].phone);
        assertEquals("13800000004", AppUtils.getLoginUser().phone);
    }

    /**
     * Reads the title of the most recent AlertDialog, so an AlertDialog must already have been
     * shown.
     */
    static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void homeOpensItsSearchesAndDialogsKeepsItselfWhenTurnedAndExitsOnTheSecondBack() throws Exception {
        Users.logIn("13900000101");
        agreePrivacy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("app config", () -> !ConfigUtils.getConfig("float_kefu_title").isEmpty());
        // The home screen is built from the intent the splash started, after the config entry for
        // the floating button's title has loaded.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, started(splash)).setup();
        HomeActivity host = home.get();
        // idle(0) runs the queued main-looper tasks, so the fragments are attached before their
        // views are used.
        idle(0);
        // The first of indexFragment's fragments is cast to SearchFragment, and its root view
        // holds the search entry points.
        View hub = ((SearchFragment) host.indexFragment.fragments[0]).rootView;
        hub.findViewById(R.id.tv_dttk).performClick();
        assertEquals(MapNearbyActivity.class.getName(), started(host).getComponent().getClassName());
        hub.findViewById(R.id.tv_qgqy).performClick();
        assertEquals(CompanySearchActivity.class.getName(), started(host).getComponent().getClassName());
        host.findViewById(R.id.ll_float_kefu).performClick();
        assertEquals("联系客服", dialogTitle());

        // the screen takes the turn itself: same instance, no fragments rebuilt from saved state
        RuntimeEnvironment.setQualifiers("+land");
        home.configurationChange();
        // assertSame shows that the controller kept the same activity instance across
        // configurationChange.
        assertSame(host, home.get());
        host.bottomNav.setSelectedItemId(R.id.tab_my);
        idle(0);
        host.myFragment.rootView.findViewById(R.id.tv_feedback).performClick();
        assertEquals("问题反馈", dialogTitle());

        // the test's clock starts near 0; the app times the presses against 0 before the first
        idle(2500);
        // The first press, 2500 ms in, only shows the toast and leaves the screen open. The second
        // press comes 1000 ms later and finishes it.
        host.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(host.isFinishing());
        idle(1000);
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }
}

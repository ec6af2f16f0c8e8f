package com.privevia.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.SettingActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;
import com.privevia.biz_base.ui.WplugActivity;
import com.privevia.user.feedback.FeedbackActivity;
import com.privevia.user.feedback.fargs.FeedbackFragment;
import com.privevia.user.feedback.fargs.ReplyListFragment;
import com.privevia.user.login.ui.LoginV4Activity;
import com.privevia.user.login.ui.PersonalInfoActivity;
import com.privevia.user.login.ui.PersonalInfoModActivity;
import com.privevia.user.login.ui.PersonalInfoModPassActivity;
import com.privevia.user.login.ui.ResetLoginPasswordStep1Activity;
import com.privevia.user.login.ui.ResetLoginPasswordStep2Activity;
import com.privevia.user.login.ui.ResetLoginPasswordStep3Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.helper.VipDialogHost;
import app.util.AppUtils;
import stub.server.StubServer;
import testutil.TestServer;

/** Profile, password, feedback and log-out, from the settings screen a logged-in user opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static final String PHONE = "13900000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Accounts.allowClick();
        AppUtils.saveLoginUser(Accounts.register(PHONE, "secret1", "19900101"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static PersonalInfoActivity personalInfo() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.tv_personal_info).performClick();
        return Accounts.next(settings, PersonalInfoActivity.class);
    }

    @Test
    public void changeNickname() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.rl_nickname).performClick();
        PersonalInfoModActivity mod = Accounts.next(info, PersonalInfoModActivity.class);
        mod.inputView.setText("拓客达人");
        mod.findViewById(R.id.btn_confirm).performClick();
        TestServer.await("saved", mod::isFinishing);

        assertEquals("拓客达人", AppUtils.getLoginUser().nickname);
    }

    @Test
    public void changeSexSendsTheCheckedOne() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.rl_sex).performClick();
        PersonalInfoModActivity mod = Accounts.next(info, PersonalInfoModActivity.class);
        mod.findViewById(R.id.radiobutton_nv).performClick();
        mod.findViewById(R.id.btn_confirm).performClick();
        TestServer.await("saved", mod::isFinishing);

        assertEquals(2, AppUtils.getLoginUser().sex);
    }

    @Test
    public void changePassword() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.rl_password).performClick();
        PersonalInfoModPassActivity pass = Accounts.next(info, PersonalInfoModPassActivity.class);
        Accounts.type(pass, R.id.et_password, "newpass1");
        pass.findViewById(R.id.btn_confirm).performClick();
        TestServer.await("saved", pass::isFinishing);

        assertNull(Accounts.login(PHONE, "newpass1").failMsg);
        assertEquals("手机号或密码错误", Accounts.login(PHONE, "secret1").failMsg);
    }

    @Test
    public void resetPasswordThroughTheSteps() throws Exception {
        AppUtils.resetUserPrefs();
        LoginV4Activity login = Robolectric.buildActivity(LoginV4Activity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        ResetLoginPasswordStep1Activity step1 = Accounts.next(login, ResetLoginPasswordStep1Activity.class);
        step1.phoneInput.setText(PHONE);
        step1.findViewById(R.id.btn_confirm).performClick();
        TestServer.await("phone checked", step1::isFinishing);
        ResetLoginPasswordStep2Activity step2 = Accounts.next(step1, ResetLoginPasswordStep2Activity.class);
        step2.birthdayInput.setText("19900101");
        step2.findViewById(R.id.btn_confirm).performClick();
        TestServer.await("birthday checked", step2::isFinishing);
        ResetLoginPasswordStep3Activity step3 = Accounts.next(step2, ResetLoginPasswordStep3Activity.class);
        step3.passwordInput.setText("reset123");
        step3.findViewById(R.id.btn_confirm).performClick();
        TestServer.await("reset", step3::isFinishing);

        assertNull(Accounts.login(PHONE, "reset123").failMsg);
    }

    @Test
    public void wrongBirthdayStopsTheReset() throws Exception {
        ResetLoginPasswordStep2Activity step2 = Robolectric.buildActivity(ResetLoginPasswordStep2Activity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        step2.birthdayInput.setText("20000101");
        step2.findViewById(R.id.btn_confirm).performClick();
        TestServer.await("error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertFalse(step2.isFinishing());
        assertNull(Accounts.login(PHONE, "secret1").failMsg);
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = Accounts.next(settings, FeedbackActivity.class);
        FeedbackFragment form = (FeedbackFragment) feedback.pagerAdapter.getItem(0);
        form.contentEdit.setText("导出的表格少了一列");
        form.submitButton.performClick();
        TestServer.await("submitted", feedback::isFinishing);

        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ReplyListFragment replies = (ReplyListFragment) again.pagerAdapter.getItem(1);
        TestServer.await("my feedback", () -> replies.feedbackAdapter.getItemCount() == 1);
        assertEquals("导出的表格少了一列", replies.feedbackAdapter.dataList.get(0).feedback);
    }

    @Test
    public void wechatToolboxEndsAtTheVipPromptForNonVip() {
        WplugActivity.callback = new VipDialogHost();
        WplugActivity wplug = Robolectric.buildActivity(WplugActivity.class).setup().get();
        wplug.findViewById(R.id.btn_start).performClick();
        Accounts.clickDialog(DialogInterface.BUTTON_POSITIVE);

        Intent next = shadowOf(wplug).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logOut() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.btn_logout).performClick();
        Accounts.clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertFalse(AppUtils.isLogin());
        assertTrue(settings.isFinishing());
    }
}

/*
 * Drives the account screens with Robolectric against the StubServer that AppTestBase starts for
 * each test, with a fresh user registered and saved as logged in before every test. Each test
 * builds a screen, types into its fields and taps its buttons. It follows the Intent the screen
 * starts with next(), then waits with await() until the screen finishes or the server answers. The
 * outcome is read from the saved login user, from a new password login through Users, or from
 * AccountRoutes' records.
 */
package com.privevia.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.ContactManagerActivity;
import com.brilavio.lubantuoke.ui.HomeActivity;
import com.brilavio.lubantuoke.ui.SettingActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;
import com.brilavio.lubantuoke.util.ContactManager;
import com.privevia.biz_base.ui.WplugActivity;
import com.privevia.user.feedback.FeedbackActivity;
import com.privevia.user.feedback.fargs.FeedbackFragment;
import com.privevia.user.feedback.fargs.ReplyListFragment;
import com.privevia.user.login.ui.LoginV4Activity;
import com.privevia.user.login.ui.PersonalInfoActivity;
import com.privevia.user.login.ui.PersonalInfoModActivity;
import com.privevia.user.login.ui.PersonalInfoModPassActivity;
import com.privevia.user.login.ui.PersonalInfoModPhoneActivity;
import com.privevia.user.login.ui.ResetLoginPasswordStep1Activity;
import com.privevia.user.login.ui.ResetLoginPasswordStep2Activity;
import com.privevia.user.login.ui.ResetLoginPasswordStep3Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.company.dialog.ContactPrefixDialog;
import app.helper.VipDialogHost;
import app.net.http.HttpClient;
import app.util.AppUtils;
import stub.server.AccountRoutes;
import testutil.AppTestBase;
import testutil.Users;

/** Profile, password, feedback and log-out, from the settings screen a logged-in user opens. */
public class AccountScreensTest extends AppTestBase {

    private static final String PHONE = "13900000001";

    @Before
    public void logIn() throws Exception {
        Users.logIn(PHONE);
    }

    /**
     * Builds a new settings screen through setup (create, start, resume) on each call;
     * feedbackReachesTheServer keeps one instance to open the feedback screen from it twice.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Opens the personal info screen from the settings and taps the entry of one field. */
    private static <T extends android.app.Activity> T editField(int entry, Class<T> editor) throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.tv_personal_info).performClick();
        PersonalInfoActivity info = next(settings, PersonalInfoActivity.class);
        // the screen refreshes the saved user from the server; the edit starts once that is in
        await("user refreshed", () -> HttpClient.client().dispatcher().runningCallsCount() == 0);
        // Runs what is already due on the main looper without moving its clock, so anything the
        // finished call posted there runs before the entry is tapped.
        idle(0);
        info.findViewById(entry).performClick();
        // next asserts that the started Intent names the editor's class before building it, so an
        // entry that opens some other screen fails here.
        return next(info, editor);
    }

    @Test
    public void changeNickname() throws Exception {
        // The same PersonalInfoModActivity class serves the nickname and the sex entries. next
        // builds it with the Intent the info screen started, so that Intent's extras reach it.
        PersonalInfoModActivity mod = editField(R.id.rl_nickname, PersonalInfoModActivity.class);
        mod.inputView.setText("拓客达人");
        mod.findViewById(R.id.btn_confirm).performClick();
        // The screen finishing is taken as the save being answered. The assertion reads the user
        // the app keeps locally, so it checks that the change was stored, not only sent.
        await("saved", mod::isFinishing);

        assertEquals("拓客达人", AppUtils.getLoginUser().nickname);
    }

    @Test
    public void changeSexSendsTheCheckedOne() throws Exception {
        PersonalInfoModActivity mod = editField(R.id.rl_sex, PersonalInfoModActivity.class);
        // The radio button radiobutton_nv is expected to end up as sex value 2 in the saved user.
        mod.findViewById(R.id.radiobutton_nv).performClick();
        mod.findViewById(R.id.btn_confirm).performClick();
        await("saved", mod::isFinishing);

        assertEquals(2, AppUtils.getLoginUser().sex);
    }

    @Test
    public void changePassword() throws Exception {
        PersonalInfoModPassActivity pass = editField(R.id.rl_password, PersonalInfoModPassActivity.class);
        ((EditText) pass.findViewById(R.id.et_password)).setText("newpass1");
        pass.findViewById(R.id.btn_confirm).performClick();
        await("saved", pass::isFinishing);

        // The new password must log in and the old one must be refused with the server's wrong
        // phone-or-password message, which shows the change reached the server.
        assertNull(Users.login(PHONE, "newpass1").failMsg);
        assertEquals("手机号或密码错误", Users.login(PHONE, Users.PASSWORD).failMsg);
    }

    @Test
    public void changePhoneWithTheCodeSentToTheNewNumber() throws Exception {
        PersonalInfoModPhoneActivity mod = editField(R.id.rl_phone, PersonalInfoModPhoneActivity.class);
        mod.phoneEdit.setText("13900000009");
        mod.getCodeButton.performClick();
        // The get-code request runs off the main thread, so the test polls AccountRoutes until a
        // code is recorded for the new number, then types that very code.
        await("sms code", () -> AccountRoutes.smsCode("13900000009") != null);
        mod.codeEdit.setText(AccountRoutes.smsCode("13900000009"));
        mod.findViewById(R.id.btn_confirm).performClick();
        await("saved", mod::isFinishing);

        // Both the saved user and a login with the unchanged password under the new number must
        // show the switch.
        assertEquals("13900000009", AppUtils.getLoginUser().phone);
        assertNull(Users.login("13900000009", Users.PASSWORD).failMsg);
    }

    @Test
    public void resetPasswordThroughTheSteps() throws Exception {
        // Clears the saved login so the login screen is built as for a logged-out user. The
        // account registered in logIn stays on the server, so step 1 still finds the phone.
        AppUtils.resetUserPrefs();
        LoginV4Activity login = Robolectric.buildActivity(LoginV4Activity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        ResetLoginPasswordStep1Activity step1 = next(login, ResetLoginPasswordStep1Activity.class);
        step1.phoneInput.setText(PHONE);
        step1.findViewById(R.id.btn_confirm).performClick();
        await("phone checked", step1::isFinishing);
        // Step 2 reads the phone from the extra "phone" (the next test builds it with only that),
        // so the Intent step 1 started is passed on through next.
        ResetLoginPasswordStep2Activity step2 = next(step1, ResetLoginPasswordStep2Activity.class);
        step2.birthdayInput.setText(Users.BIRTHDAY);
        step2.findViewById(R.id.btn_confirm).performClick();
        await("birthday checked", step2::isFinishing);
        ResetLoginPasswordStep3Activity step3 = next(step2, ResetLoginPasswordStep3Activity.class);
        step3.passwordInput.setText("reset123");
        step3.findViewById(R.id.btn_confirm).performClick();
        await("reset", step3::isFinishing);

        assertNull(Users.login(PHONE, "reset123").failMsg);
    }

    @Test
    public void wrongBirthdayStopsTheReset() throws Exception {
        // Built directly with the phone extra that step 1 would pass, skipping the first step.
        ResetLoginPasswordStep2Activity step2 = Robolectric.buildActivity(ResetLoginPasswordStep2Activity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        step2.birthdayInput.setText("20000101");
        step2.findViewById(R.id.btn_confirm).performClick();
        await("error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // The screen stays open and the original password still logs in, so a wrong birthday shows
        // the error dialog and changes nothing.
        assertFalse(step2.isFinishing());
        assertNull(Users.login(PHONE, Users.PASSWORD).failMsg);
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        // Page 0 of the pager is the form; getItem is cast to the fragment's class to reach its
        // fields.
        FeedbackFragment form = (FeedbackFragment) feedback.pagerAdapter.getItem(0);
        form.contentEdit.setText("导出的表格少了一列");
        form.submitButton.performClick();
        await("submitted", feedback::isFinishing);

        // A second feedback screen is opened from the same settings screen. Its second tab's reply
        // list loads the user's feedback from the server, and exactly one row must come back.
        settings.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity again = next(settings, FeedbackActivity.class);
        again.tabLayout.getTabAt(1).select();
        ReplyListFragment replies = (ReplyListFragment) again.pagerAdapter.getItem(1);
        await("my feedback", () -> replies.feedbackAdapter.getItemCount() == 1);
        // the 我的反馈 list shows it as a row
        row(replies.recyclerView, R.id.tv_question, "导出的表格少了一列");
    }

    @Test
    public void wechatToolboxEndsAtTheVipPromptForNonVip() throws Exception {
        // Set before the screen is built, since the screen reads it then or later;
        // resetStaticState clears it before every test. The user from logIn is not VIP, so the
        // positive button of the dialog must start the VIP center.
        WplugActivity.callback = new VipDialogHost();
        WplugActivity wplug = Robolectric.buildActivity(WplugActivity.class).setup().get();
        wplug.findViewById(R.id.btn_start).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(VipCenterActivity.class.getName(), started(wplug).getComponent().getClassName());
    }

    @Test
    public void settingsOfTheMyTabOpenTheirScreensStoreTheContactPrefixAndLogOut() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.tab_my);
        // Runs what the tab switch posted, so myFragment and its rootView exist before the setting
        // icon is tapped.
        idle(0);
        home.myFragment.rootView.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        settings.findViewById(R.id.tv_personal_info).performClick();
        // started() removes the Intent from the queue, so each check sees only the screen its own
        // tap started.
        assertEquals(PersonalInfoActivity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.tv_contact_manager).performClick();
        assertEquals(ContactManagerActivity.class.getName(), started(settings).getComponent().getClassName());

        settings.prefixText.performClick();
        // The prefix dialog is the latest dialog Robolectric recorded; it is cast to its class to
        // reach its views.
        ContactPrefixDialog prefix = (ContactPrefixDialog) ShadowDialog.getLatestDialog();
        prefix.prefixEdit.setText("鲁班-");
        prefix.confirmView.performClick();
        // Checked without waiting: confirming must store the prefix in ContactManager and update
        // the settings label at once.
        assertEquals("设置成功", toast());
        assertEquals("鲁班-", ContactManager.getInstance().getPrefix());
        assertEquals("通讯录前缀 （鲁班-）", settings.prefixText.getText().toString());

        // Confirming the log-out dialog must clear the login and close the settings screen.
        settings.findViewById(R.id.btn_logout).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppUtils.isLogin());
        assertTrue(settings.isFinishing());
    }
}

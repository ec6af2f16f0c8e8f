package com.privevia.user.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.privevia.user.api.domain.UserDO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import app.common.security.crypto.AmountEncryptor;
import app.kit.common.click.ClickFilter;
import app.net.http.HttpRequest;
import app.user.api.UserApi;
import app.user.api.UserEntityCallback;
import app.user.api.UserProfileResultType;
import testutil.TestServer;

/** Accounts on the server stand-in and the steps the account tests share. */
public final class Accounts {

    private Accounts() {
    }

    /** Registers a user the way the register panel does and returns what the server sent back. */
    public static UserDO register(String phone, String password, String birthday) throws Exception {
        UserApi api = new UserApi();
        HttpRequest request = HttpRequest.create("http://matrix.example/user/registerV4NoSmsCodeV2");
        request.addParam("phone_encrypt", AmountEncryptor.encrypt(phone));
        request.addParam("password_encrypt", AmountEncryptor.encrypt(password));
        request.addParam("birthday_encrypt", AmountEncryptor.encrypt(birthday));
        request.addParam("app_package_encrypt", AmountEncryptor.encrypt("com.brilavio.lubantuoke"));
        request.sign();
        Result result = new Result();
        api.request(request, new UserProfileResultType(api), new UserEntityCallback(api, result));
        return (UserDO) result.await().data;
    }

    /** Logs in by password through UserApi; the server's message on failure. */
    public static Result login(String phone, String password) throws Exception {
        Result result = new Result();
        new UserApi().loginByPhonePass(phone, password, result);
        return result.await();
    }

    /** Lets the next tap through the app's fast-click guard (its clock restarts with each test). */
    public static void allowClick() throws Exception {
        Field last = ClickFilter.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1L);
    }

    /** Builds and resumes the activity the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a button of the dialog shown last. */
    public static void clickDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void agreePrivacy() {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_policy", 0)
                .edit().putBoolean("is_agree", true).commit();
    }

    /** What a UserCallbackListener was told. */
    public static class Result implements UserApi.UserCallbackListener<Object> {
        public Object data;
        public String failMsg;
        boolean done;

        @Override
        public void onSuccess(Object o) {
            data = o;
            done = true;
        }

        @Override
        public void onFail2(int code, String msg) {
            failMsg = msg;
            done = true;
        }

        Result await() throws InterruptedException {
            TestServer.await("server answer", () -> done);
            return this;
        }
    }
}

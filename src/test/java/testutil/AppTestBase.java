/*
 * Gives every Robolectric test the same start. Before each test it resets the app's static fields
 * that would carry over from an earlier test in the same JVM. It then starts a StubServer and
 * writes its base URL into the app's settings, and after the test it stops the server. The static
 * helpers let a test run the main looper until a condition holds, turn an activity's started
 * Intent into a built screen, tap dialog buttons, read the last toast and find a list row by its
 * text.
 */
package testutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.ui.BusinessLabelActivity;
import com.brilavio.lubantuoke.ui.DataPackageTagsActivity;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;
import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.TradeTypeListActivity;
import com.brilavio.lubantuoke.ui.task.AiRingbackStep0Activity;
import com.brilavio.lubantuoke.ui.task.MessageTemplateActivity;
import com.privevia.biz_base.ui.WplugActivity;
import com.privevia.user.friend.FriendSettingActivity;
import com.privevia.user.login.ui.LoginBaseActivity;
import com.privevia.user.login.ui.LoginV4Activity;
import com.privevia.user.payment.ui.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.cache.SerialCache;
import app.data.LocalDataManager;
import app.kit.common.click.ClickFilter;
import app.net.http.HttpClient;
import app.task.call.SimCallManager;
import db.migration.MigrationHelper;
import lib.common.core.schedule.TaskScheduler;
import lib.kit.config.crash.CrashInfoStore;
import lib.kit.user.login.ui.onekey.QuickLoginHolder;
import stub.server.StubServer;

/**
 * Base of every test: the app's static state as a new process has it, the server stand-in on a
 * free port (setting server_base_url), and the steps the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Set anew for every test in startApp; stopServer stops it after the test.
     */
    protected StubServer server;

    @Before
    public final void startApp() throws Exception {
        // Static state is reset before the new server's URL is written, and subclass @Before
        // methods run after this one, so their requests go to this test's server.
        resetStaticState();
        server = new StubServer();
        server.start(0);
        setBaseUrl(server.baseUrl());
    }

    @After
    public final void stopServer() {
        server.stop();
    }

    /** Static fields of the app that outlive a test (Robolectric keeps them): singletons over the last test's files, listeners, picks. */
    static void resetStaticState() throws Exception {
        // the file cache (VIP info, picked city) and the database go to this test's directories
        SerialCache.SerialCacheHolder.instance.cachePath = new SerialCache(null).cachePath;
        // Singletons and callbacks go back to null, and flags to false or 0;
        // FriendSettingActivity.title gets its starting text back.
        LocalDataManager.instance = null;
        SimCallManager.instance = null;
        SimCallManager.simIndex = 0;
        CrashInfoStore.instance = null;
        MigrationHelper.listenerRef = null;
        QuickLoginHolder.authSdkInfo = null;
        LoginV4Activity.exitHandler = null;
        LoginV4Activity.userAgreementUrl = null;
        LoginV4Activity.privacyPolicyUrl = null;
        LoginBaseActivity.loginCallback = null;
        LoginBaseActivity.smsLoginVisible = false;
        LoginBaseActivity.wxLoginVisible = false;
        LoginBaseActivity.quickLoginVisible = false;
        LoginBaseActivity.pwLoginVisible = false;
        WplugActivity.callback = null;
        PayActivity.resultCallback = null;
        FriendSettingActivity.title = "朋友圈";
        SelectGaodeCityActivity.listener = null;
        QuanguoSelectCityActivity.id = null;
        QuanguoSelectCityActivity.selectedProvince = null;
        QuanguoSelectCityActivity.selectedCity = null;
        QuanguoSelectCityActivity.selectedCounty = null;
        QuanguoSelectCityActivity.marker = null;
        BusinessLabelActivity.instance = null;
        TradeSearchActivity.isVipUser = false;
        TradeTypeListActivity.selectListener = null;
        DataPackageTagsActivity.tagListSource = null;
        MessageTemplateActivity.pendingTarget = null;
        AiRingbackStep0Activity.isActive = false;
        // private: the last tap's time on the clock Robolectric restarts, the HTTP client built on
        // the last test's Context, FileProvider's roots in the last test's data directory, the
        // shared timer, on which a countdown of the last test's screens would tick on
        staticField(ClickFilter.class, "lastClickTime").setLong(null, -1L);
        // The scheduler may never have been created in earlier tests, hence the null check; its
        // timer is cancelled before the instance is dropped.
        TaskScheduler scheduler = (TaskScheduler) staticField(TaskScheduler.class, "instance").get(null);
        if (scheduler != null) {
            scheduler.timer.cancel();
            staticField(TaskScheduler.class, "instance").set(null, null);
        }
        staticField(HttpClient.class, "client").set(null, null);
        ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear();
    }

    /**
     * getDeclaredField finds private fields of that class only, not inherited ones; callers pass
     * null as the instance because every field used here is static.
     */
    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Writes the app's server base URL setting. */
    public static void setBaseUrl(String baseUrl) {
        // commit() writes synchronously, unlike apply(), so the URL is stored before the test's
        // first request.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit().putString("server_base_url", baseUrl).commit();
    }

    /** Runs the main looper, its clock moving on (screens post with delays), until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The 10 s limit is wall-clock time, while each pass moves the looper's own clock 20 ms.
        // Delayed posts therefore run much faster than real time. The 5 ms sleep lets background
        // threads, such as HTTP calls, get on. The looper is always idled once before the first
        // check.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }

    /** Lets time pass on the main looper's clock, e.g. a second between two taps that the app's fast-tap guard would merge. */
    public static void idle(long millis) {
        // With 0 it runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen the activity starts next, once started. */
    public static Intent started(Activity from) throws InterruptedException {
        // Peeking waits without taking the Intent; getNextStartedActivity then removes it, so a
        // second call waits for the next start.
        await("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds and resumes the screen of the type that the activity starts next. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started Intent is handed to the new screen, so it sees the extras the previous
        // screen put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a button of the dialog shown last. */
    public static void clickDialog(int which) {
        // A dialog must be showing: with none, getLatestAlertDialog gives null and this throws.
        // Idling afterwards runs what the click posted to the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        // Text of the latest toast of this test, or null when none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the view out on a tall screen, so that a list shows all its rows. */
    public static <V extends View> V layOut(V view) {
        // Both sizes are EXACTLY, so the RecyclerView binds as many rows as fit in 20000 px
        // instead of one screenful; the layout pass is what creates its children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** The laid-out row of the list whose view textId shows the text. */
    public static View row(RecyclerView list, int textId, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            // contentEquals compares with any CharSequence, such as a Spanned from getText; the
            // first matching row is returned.
            if (label != null && text.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}

package com.brilavio.lubantuoke.ui.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.alibaba.fastjson.JSON;
import com.privevia.user.TestUser;
import com.privevia.user.api.domain.UserDO;

import java.lang.reflect.Field;
import java.util.Map;

import app.cache.SerialCache;
import app.config.ConfigUtils;
import app.data.LocalDataManager;
import app.kit.common.click.ClickFilter;
import app.util.AppUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.AccountRoutes;
import testutil.TestServer;

/** Log-in, list clicks and started screens shared by the search screens' tests. */
final class SearchTestSupport {

    private SearchTestSupport() {
    }

    /**
     * A logged-in user without VIP, saved as the app does after login; a fresh database, and file
     * roots of this test's data directory (FileProvider keeps those of the first test otherwise).
     */
    static void logIn() throws Exception {
        LocalDataManager.instance = null;
        SerialCache.SerialCacheHolder.instance.remove("VIP_NFO");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        UserDO user = new UserDO();
        user.id = 9;
        user.phone = "13800009999";
        AppUtils.saveLoginUser(user);
    }

    /**
     * Registers a user on the server, redeems a VIP code this test adds and caches the VIP info
     * as the app does after fetching it.
     */
    static void becomeVip(String phone) throws Exception {
        UserDO user = TestUser.logIn(phone);
        AccountRoutes.addVipCode("SEARCHVIP" + user.id, 30, user.id);
        FormBody body = new FormBody.Builder().add("user_id", String.valueOf(user.id)).add("user_phone", phone)
                .add("vip_code", "SEARCHVIP" + user.id).build();
        Request request = new Request.Builder().url(ConfigUtils.resolveUrl("http://api.example/user/useVipCode")).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (JSON.parseObject(response.body().string()).getIntValue("code") != 200) {
                throw new AssertionError("vip code refused");
            }
        }
        SerialCache.SerialCacheHolder.instance.put("VIP_NFO", TestUser.vipOf(user));
    }

    /** Lays the list out and clicks the row whose tv_name shows text. */
    static void clickRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            if (name != null && text.equals(name.getText().toString())) {
                row.findViewById(R.id.root_view).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits for the screen that activity starts next. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        TestServer.await("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Forgets the last tap, which may stem from an earlier test on the same (reset) clock. */
    static void pastClickFilter() throws Exception {
        Field last = ClickFilter.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1L);
    }

    static long taskId(Intent taskScreen) {
        return taskScreen.getLongExtra("extra_task_id", -1);
    }
}

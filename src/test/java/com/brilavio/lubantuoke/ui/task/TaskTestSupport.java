package com.brilavio.lubantuoke.ui.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.privevia.user.api.domain.UserDO;

import java.util.ArrayList;
import java.util.List;

import app.cache.SerialCache;
import app.common.security.crypto.AmountEncryptor;
import app.config.ConfigUtils;
import app.data.LocalDataManager;
import app.task.call.SimCallManager;
import app.util.AppUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.AccountRoutes;
import testutil.TestServer;

/** Log-in, VIP and task set-up shared by the task screens' tests. */
final class TaskTestSupport {

    private TaskTestSupport() {
    }

    /** Runs the main looper, its clock moving on (the screens post with delays), until the condition holds. */
    static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** Fresh singletons for a test: database, call manager, VIP cache entry. */
    static void reset() {
        LocalDataManager.instance = null;
        SimCallManager.instance = null;
        SerialCache.SerialCacheHolder.instance.remove("VIP_NFO");
    }

    static JSONObject post(String path, String... params) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(ConfigUtils.resolveUrl("http://api.example" + path)).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject result = JSON.parseObject(response.body().string());
            if (result.getIntValue("code") != 200) {
                throw new AssertionError(path + ": " + result.getString("msg"));
            }
            return result;
        }
    }

    /** Registers on the server stand-in and keeps the user as the app does after login. */
    static UserDO login(String phone) throws Exception {
        JSONObject result = post("/user/registerV4NoSmsCodeV2",
                "phone_encrypt", AmountEncryptor.encrypt(phone),
                "password_encrypt", AmountEncryptor.encrypt("secret123"),
                "birthday_encrypt", AmountEncryptor.encrypt("19900101"));
        UserDO user = result.getObject("data", UserDO.class);
        AppUtils.saveLoginUser(user);
        return user;
    }

    /**
     * The user redeems a VIP code this test adds; the home screen then syncs the VIP info, as it
     * does on every resume.
     */
    static void becomeVip(UserDO user) throws Exception {
        AccountRoutes.addVipCode("TASKVIP" + user.id, 30, user.id);
        post("/user/useVipCode", "user_id", String.valueOf(user.id), "user_phone", user.phone, "vip_code", "TASKVIP" + user.id);
        org.robolectric.Robolectric.buildActivity(com.brilavio.lubantuoke.ui.HomeActivity.class).setup();
        await("vip info", app.helper.UserUtils::isVip);
    }

    /** A dial task of the phones, stored as the search screens' "auto dial" menu entry does. */
    static long dialTask(String name, String... phones) throws Exception {
        long taskId = LocalDataManager.getInstance().addDialTask(name, "auto_dial");
        List<DialRecordEntity> records = new ArrayList<>();
        for (String phone : phones) {
            DialRecordEntity record = new DialRecordEntity();
            record.setTask_id(taskId);
            record.setName("客户" + phone.substring(phone.length() - 4));
            record.setPhone(phone);
            records.add(record);
        }
        boolean[] saved = {false};
        LocalDataManager.getInstance().saveDialRecords(records, new LocalDataManager.Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                saved[0] = true;
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
        await("records saved", () -> saved[0]);
        return taskId;
    }
}

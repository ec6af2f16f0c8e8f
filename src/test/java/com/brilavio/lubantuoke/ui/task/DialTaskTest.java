package com.brilavio.lubantuoke.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CallLog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.android.providers.contacts.CallLogProvider;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;
import com.brilavio.lubantuoke.ui.HomeActivity;
import com.brilavio.lubantuoke.ui.fragment.TaskFragment;
import com.privevia.user.api.domain.UserDO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.LocalDataManager;
import app.task.listener.DialMenuItemListener;
import stub.server.StubServer;
import testutil.TestServer;

/** The task list and the dial task screen. */
@RunWith(RobolectricTestRunner.class)
public class DialTaskTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TaskTestSupport.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static List<DialRecordEntity> records(long taskId) {
        return LocalDataManager.getInstance().daoSession.dialRecordEntityDao.queryBuilder()
                .where(DialRecordEntityDao.Properties.Task_id.eq(taskId)).list();
    }

    static ActivityController<DialTaskActivity> open(long taskId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialTaskActivity.class).putExtra("extra_task_id", taskId);
        ActivityController<DialTaskActivity> controller = Robolectric.buildActivity(DialTaskActivity.class, intent).setup();
        DialTaskActivity activity = controller.get();
        TaskTestSupport.await("pending list", () -> activity.dialingFragment.adapter != null && activity.dialingFragment.adapter.getCount() > 0);
        return controller;
    }

    static void clickPositive() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void createdDialTaskIsListedAndOpensItsScreen() throws Exception {
        TaskTestSupport.login("13900000001");
        long taskId = TaskTestSupport.dialTask("北京 餐饮", "13800000001", "13800000002");

        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_task);
        TaskFragment fragment = host.taskFragment;
        TaskTestSupport.await("task list", () -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        assertEquals("北京 餐饮", fragment.adapter.dataList.get(0).getTask_name());

        TaskTestSupport.await("row shown", () -> fragment.rootView.findViewById(R.id.item_view) != null);
        fragment.rootView.findViewById(R.id.item_view).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DialTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(taskId, started.getLongExtra("extra_task_id", -1));

        DialTaskActivity activity = open(taskId).get();
        assertEquals(2, activity.dialingFragment.adapter.getCount());
        assertEquals("待拨电话(2)", activity.pagerAdapter.titles.get(0));
    }

    @Test
    public void startCallsTheFirstNumberAndTheCallMarksItDialed() throws Exception {
        UserDO user = TaskTestSupport.login("13900000002");
        TaskTestSupport.becomeVip(user);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        long taskId = TaskTestSupport.dialTask("上海 物流", "13800000011", "13800000012");
        ActivityController<DialTaskActivity> controller = open(taskId);
        DialTaskActivity activity = controller.get();

        activity.findViewById(R.id.btn_start).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000011", call.getDataString());

        // The call ends up in the phone's call log; back in the screen the record takes its time.
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, "13800000011");
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        values.put(CallLog.Calls.DURATION, 42);
        values.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        activity.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
        controller.pause().stop().restart().start().resume();
        TaskTestSupport.await("record dialed", () -> {
            for (DialRecordEntity r : records(taskId)) {
                if ("13800000011".equals(r.getPhone()) && r.getDatetime() != null) {
                    return true;
                }
            }
            return false;
        });
        TaskTestSupport.await("titles", () -> "已拨电话(1)".equals(activity.pagerAdapter.titles.get(1)));
        assertEquals("待拨电话(1)", activity.pagerAdapter.titles.get(0));
        assertEquals(Integer.valueOf(42), records(taskId).get(0).getDuration());
        activity.tabLayout.getTabAt(1).select();
        TaskTestSupport.await("dialed list", () -> activity.dialedFragment.adapter.getCount() == 1);
        assertEquals("13800000011", activity.dialedFragment.adapter.dataList.get(0).getPhone());
    }

    @Test
    public void dialingWithoutThePermissionReportsItAndCallsNobody() throws Exception {
        UserDO user = TaskTestSupport.login("13900000003");
        TaskTestSupport.becomeVip(user);
        long taskId = TaskTestSupport.dialTask("广州 建材", "13800000021");
        DialTaskActivity activity = open(taskId).get();

        activity.findViewById(R.id.btn_start).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The user denies the system request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK,
                new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{Manifest.permission.CALL_PHONE})
                        .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{-1}));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("权限拒绝无法拨打电话, 请在设置中打开权限", ShadowToast.getTextOfLatestToast());
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(i.toString(), !Intent.ACTION_CALL.equals(i.getAction()));
        }
        assertNull(records(taskId).get(0).getDatetime());
    }

    @Test
    public void nonVipUserGetsTheVipPromptInsteadOfACall() throws Exception {
        TaskTestSupport.login("13900000004");
        long taskId = TaskTestSupport.dialTask("深圳 电子", "13800000031");
        DialTaskActivity activity = open(taskId).get();

        activity.findViewById(R.id.btn_start).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.company.dialog.VipDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearingNonMobileNumbersKeepsOnlyMobiles() throws Exception {
        TaskTestSupport.login("13900000005");
        long taskId = TaskTestSupport.dialTask("杭州 茶叶", "13800000041", "057188886666", "4008001234");
        DialTaskActivity activity = open(taskId).get();

        new DialMenuItemListener(activity).onMenuItemClick(new RoboMenuItem(R.id.menu_qcfsjh));
        clickPositive();
        TaskTestSupport.await("pending list", () -> activity.dialingFragment.adapter.getCount() == 1);
        List<DialRecordEntity> left = records(taskId);
        assertEquals(1, left.size());
        assertEquals("13800000041", left.get(0).getPhone());
    }

    @Test
    public void exportWritesThePendingNumbersToAnExcelFile() throws Exception {
        TaskTestSupport.login("13900000006");
        long taskId = TaskTestSupport.dialTask("成都 火锅", "13800000051", "13800000052");
        DialTaskActivity activity = open(taskId).get();

        new DialMenuItemListener(activity).onMenuItemClick(new RoboMenuItem(R.id.menu_export));
        TaskTestSupport.await("file opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String name = view.getData().getLastPathSegment();
        assertTrue(name, name.startsWith("成都 火锅_待拨电话_") && name.endsWith(".xls"));
        java.io.File file = new java.io.File(app.helper.ExcelExporter.getExportDir(), name);
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(file).getSheet(0);
        assertEquals("电话号码", sheet.getCell(3, 0).getContents());
        assertEquals("13800000051", sheet.getCell(3, 1).getContents());
        assertEquals("13800000052", sheet.getCell(3, 2).getContents());
    }
}

/*
 * Tests the local dial tasks. dialTask stores a task and its records through LocalDataManager,
 * records reads them back from the greenDAO session, and open starts DialTaskActivity for a task
 * id and waits until its pending list has rows. The tests drive that screen through its start
 * button, the DialMenuItemListener entries and their dialogs. They then check the started intents,
 * the stored records and task, the exported sheet and the stored SIM choice. A call-log row
 * inserted through CallLogProvider is what the screen reads back after a call, and the last test
 * reaches a dial task from a search result through the AI ringback steps.
 */
package com.brilavio.lubantuoke.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.CallLog;
import android.widget.TextView;

import com.android.providers.contacts.CallLogProvider;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;
import com.brilavio.lubantuoke.greendao.TaskEntity;
import com.brilavio.lubantuoke.greendao.TaskEntityDao;
import com.brilavio.lubantuoke.ui.HomeActivity;
import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;
import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;
import com.brilavio.lubantuoke.ui.fragment.TaskFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.contact.ui.dialog.AddTaskDialog;
import app.contact.ui.dialog.AutoDialDialog;
import app.contact.ui.dialog.InputDialog;
import app.contact.ui.dialog.SimSelectDialog;
import app.data.LocalDataManager;
import app.helper.AppConfigUtils;
import app.helper.ExcelExporter;
import app.task.listener.DialMenuItemListener;
import jxl.Sheet;
import jxl.Workbook;
import testutil.AppTestBase;
import testutil.Outcome;
import testutil.Users;

/** The task list, the dial task screen and the AI ringback steps that lead to it. */
public class DialTaskTest extends AppTestBase {

    /** A dial task of the phones, stored as the search screens' "auto dial" menu entry does. */
    static long dialTask(String name, String... phones) throws Exception {
        // addDialTask returns the new task's id, and every record is tied to it through task_id.
        long taskId = LocalDataManager.getInstance().addDialTask(name, "auto_dial");
        List<DialRecordEntity> records = new ArrayList<>();
        for (String phone : phones) {
            DialRecordEntity record = new DialRecordEntity();
            record.setTask_id(taskId);
            // Each name is 客户 plus the phone's last four characters, so 13800000001 gives 客户0001;
            // a phone needs at least four characters.
            record.setName("客户" + phone.substring(phone.length() - 4));
            record.setPhone(phone);
            records.add(record);
        }
        // saveDialRecords reports through the Outcome, and get() waits for it, so the records
        // exist before the id is returned.
        Outcome<Object> saved = new Outcome<>();
        LocalDataManager.getInstance().saveDialRecords(records, saved);
        saved.get();
        return taskId;
    }

    static List<DialRecordEntity> records(long taskId) {
        // Queries the DAO directly, so the result shows what is in the database, not what the
        // screen's adapters hold.
        return LocalDataManager.getInstance().daoSession.dialRecordEntityDao.queryBuilder()
                .where(DialRecordEntityDao.Properties.Task_id.eq(taskId)).list();
    }

    static ActivityController<DialTaskActivity> open(long taskId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialTaskActivity.class).putExtra("extra_task_id", taskId);
        ActivityController<DialTaskActivity> controller = Robolectric.buildActivity(DialTaskActivity.class, intent).setup();
        DialTaskActivity activity = controller.get();
        // The adapter is created asynchronously, so the null check comes before the count.
        await("pending list", () -> activity.dialingFragment.adapter != null && activity.dialingFragment.adapter.getCount() > 0);
        return controller;
    }

    @Test
    public void createdDialTaskIsListedAndOpensItsScreen() throws Exception {
        Users.logIn("13900000001");
        long taskId = dialTask("北京 餐饮", "13800000001", "13800000002");

        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        host.bottomNav.setSelectedItemId(R.id.tab_task);
        TaskFragment fragment = host.taskFragment;
        // The wait also requires an item_view among the fragment's views, because that row is
        // clicked next.
        await("task list", () -> fragment.adapter != null && fragment.adapter.getCount() == 1
                && fragment.rootView.findViewById(R.id.item_view) != null);
        assertEquals("北京 餐饮", fragment.adapter.dataList.get(0).getTask_name());

        fragment.rootView.findViewById(R.id.item_view).performClick();
        Intent started = started(host);
        assertEquals(DialTaskActivity.class.getName(), started.getComponent().getClassName());
        // With a default of -1, a missing extra fails the match.
        assertEquals(taskId, started.getLongExtra("extra_task_id", -1));

        // The task screen is built separately from the id, because the started intent is only
        // recorded and not launched.
        DialTaskActivity activity = open(taskId).get();
        assertEquals(2, activity.dialingFragment.adapter.getCount());
        // The first tab title carries the pending count.
        assertEquals("待拨电话(2)", activity.pagerAdapter.titles.get(0));
    }

    @Test
    public void startCallsTheFirstNumberAndTheCallMarksItDialed() throws Exception {
        Users.becomeVip(Users.logIn("13900000002"));
        // Registering CallLogProvider gives the app a call log to read, and the granted
        // permissions let the start button place the call directly.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        long taskId = dialTask("上海 物流", "13800000011", "13800000012");
        ActivityController<DialTaskActivity> controller = open(taskId);
        DialTaskActivity activity = controller.get();

        activity.findViewById(R.id.btn_start).performClick();
        Intent call = started(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000011", call.getDataString());

        // The call ends up in the phone's call log; back in the screen the record takes its time.
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, "13800000011");
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        values.put(CallLog.Calls.DURATION, 42);
        values.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        activity.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
        // Stepping the controller through pause, stop, restart, start and resume acts out
        // returning to the screen. That is when the record picks up the call-log row.
        controller.pause().stop().restart().start().resume();
        await("record dialed", () -> records(taskId).get(0).getDatetime() != null
                && "已拨电话(1)".equals(activity.pagerAdapter.titles.get(1)));
        assertEquals("13800000011", records(taskId).get(0).getPhone());
        // The 42 stored as DURATION becomes the record's duration, and the tab titles move to one
        // pending and one dialed.
        assertEquals(Integer.valueOf(42), records(taskId).get(0).getDuration());
        assertEquals("待拨电话(1)", activity.pagerAdapter.titles.get(0));
        activity.tabLayout.getTabAt(1).select();
        await("dialed list", () -> activity.dialedFragment.adapter.getCount() == 1);
        assertEquals("13800000011", activity.dialedFragment.adapter.dataList.get(0).getPhone());

        // continuing from the countdown dialog calls the next number, not the same one again
        AutoDialDialog countdown = activity.dialingFragment.dialHelper;
        // continueButton is clicked only after canContinue has turned true.
        await("continue enabled", () -> countdown.canContinue);
        countdown.continueButton.performClick();
        assertEquals("tel:13800000012", started(activity).getDataString());
    }

    @Test
    public void dialingWithoutThePermissionReportsItAndCallsNobody() throws Exception {
        Users.becomeVip(Users.logIn("13900000003"));
        long taskId = dialTask("广州 建材", "13800000021");
        DialTaskActivity activity = open(taskId).get();

        activity.findViewById(R.id.btn_start).performClick();
        idle(0);
        // The user denies the system request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An OK result with a grant result of -1 for CALL_PHONE is what the androidx permission
        // contract reads as a denial.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{Manifest.permission.CALL_PHONE})
                        .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{-1}));
        idle(0);

        assertEquals("权限拒绝无法拨打电话, 请在设置中打开权限", toast());
        // Drains every started intent and checks that none of them is a call. The record is left
        // without a datetime.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(i.toString(), !Intent.ACTION_CALL.equals(i.getAction()));
        }
        assertNull(records(taskId).get(0).getDatetime());
    }

    @Test
    public void nonVipUserGetsTheVipPromptInsteadOfACall() throws Exception {
        Users.logIn("13900000004");
        DialTaskActivity activity = open(dialTask("深圳 电子", "13800000031")).get();

        activity.findViewById(R.id.btn_start).performClick();
        // Without membership, the start button shows a VipDialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearingNonMobileNumbersKeepsOnlyMobiles() throws Exception {
        Users.logIn("13900000005");
        // One mobile and two non-mobile numbers; after the clear only the mobile remains, both in
        // the adapter and in the database.
        long taskId = dialTask("杭州 茶叶", "13800000041", "057188886666", "4008001234");
        DialTaskActivity activity = open(taskId).get();

        new DialMenuItemListener(activity).onMenuItemClick(new RoboMenuItem(R.id.menu_qcfsjh));
        // The menu entry asks for confirmation before it deletes anything.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        await("pending list", () -> activity.dialingFragment.adapter.getCount() == 1);
        List<DialRecordEntity> left = records(taskId);
        assertEquals(1, left.size());
        assertEquals("13800000041", left.get(0).getPhone());
    }

    @Test
    public void renamingATaskKeepsItsCreationTime() throws Exception {
        Users.logIn("13900000008");
        long taskId = dialTask("杭州 茶叶", "13800000081");
        TaskEntityDao tasks = LocalDataManager.getInstance().daoSession.taskEntityDao;
        TaskEntity stored = tasks.load(taskId);
        // A fixed create_time is stored first, so the rename can be checked against a known value.
        stored.setCreate_time("2026-01-02 03:04:05");
        tasks.update(stored);
        DialTaskActivity activity = open(taskId).get();

        new DialMenuItemListener(activity).onMenuItemClick(new RoboMenuItem(R.id.menu_bcrw));
        AddTaskDialog dialog = (AddTaskDialog) ShadowDialog.getLatestDialog();
        dialog.nameInput.setText("杭州 绿茶");
        dialog.confirmButton.performClick();
        assertEquals("杭州 绿茶", activity.titleView.getText().toString());
        // detachAll empties greenDAO's identity cache, so load reads the row from the database
        // instead of returning the cached entity.
        tasks.detachAll();
        TaskEntity renamed = tasks.load(taskId);
        assertEquals("杭州 绿茶", renamed.getTask_name());
        assertEquals("2026-01-02 03:04:05", renamed.getCreate_time());
    }

    @Test
    public void exportWritesThePendingNumbersToAnExcelFileThatJxlReads() throws Exception {
        Users.logIn("13900000006");
        DialTaskActivity activity = open(dialTask("成都 火锅", "13800000051", "13800000052")).get();

        new DialMenuItemListener(activity).onMenuItemClick(new RoboMenuItem(R.id.menu_export));
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String name = view.getData().getLastPathSegment();
        // The file name starts with the task name and the pending tab's name, and it ends in .xls.
        assertTrue(name, name.startsWith("成都 火锅_待拨电话_") && name.endsWith(".xls"));
        Sheet sheet = Workbook.getWorkbook(new File(ExcelExporter.getExportDir(), name)).getSheet(0);
        // Three rows: the header plus the two pending numbers, with phones in column index 3.
        assertEquals(3, sheet.getRows());
        assertEquals("电话号码", sheet.getCell(3, 0).getContents());
        assertEquals("13800000051", sheet.getCell(3, 1).getContents());
        assertEquals("13800000052", sheet.getCell(3, 2).getContents());
    }

    @Test
    public void simChoiceShowsTheStoredSimAndConfirmingKeepsIt() throws Exception {
        Users.logIn("13900000103");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_infos", 0);
        // A stored call_sim_switch of 1 shows the second SIM's button checked, and confirming
        // keeps the value 1.
        prefs.edit().putInt("call_sim_switch", 1).commit();
        DialTaskActivity activity = open(dialTask("南京 装修", "13800000061")).get();

        new DialMenuItemListener(activity).onMenuItemClick(new RoboMenuItem(R.id.menu_sim));
        SimSelectDialog sims = (SimSelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(sims.sim2Button.isChecked());
        sims.confirmButton.performClick();
        assertEquals(1, prefs.getInt("call_sim_switch", -1));
    }

    @Test
    public void dialBackOfASearchGoesThroughTheRingbackStepsToItsDialTask() throws Exception {
        Users.logIn("13900000102");
        MobilePrettyNumActivity search = Robolectric.buildActivity(MobilePrettyNumActivity.class).setup().get();
        // The city picker shows once the server's cities have arrived, and the first city is
        // accepted.
        await("city picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        search.numberInput.setText("8888");
        search.inputButton.performClick();
        search.startButton.performClick();
        MobileSearchResultActivity result = next(search, MobileSearchResultActivity.class);
        await("numbers", () -> result.adapter.getCount() > 0 && !result.loadingDialog.isShowing());
        // ticking all opens the menu
        result.selectAllBox.setChecked(true);
        ((MenuDialog) ShadowDialog.getLatestDialog()).dialBackView.performClick();
        // Dial back leads first to the accessibility step, whose next button opens step 0.
        AiStepAccessibiltyActivity accessibility = next(result, AiStepAccessibiltyActivity.class);
        accessibility.findViewById(R.id.tv_next).performClick();

        AiRingbackStep0Activity step0 = next(accessibility, AiRingbackStep0Activity.class);
        step0.findViewById(R.id.btn_set_ring_back_time).performClick();
        InputDialog limit = (InputDialog) ShadowDialog.getLatestDialog();
        // The limit dialog opens with 8 seconds. Typing 25 and confirming writes 25 back to step
        // 0's input.
        assertEquals("8", limit.inputEdit.getText().toString());
        limit.inputEdit.setText("25");
        limit.confirmButton.performClick();
        assertEquals("25", step0.limitSecondsInput.getText().toString());
        step0.findViewById(R.id.tv_next).performClick();
        AiRingbackStep1Activity step1 = next(step0, AiRingbackStep1Activity.class);
        assertEquals("第二步", ((TextView) step1.findViewById(R.id.tv_title)).getText().toString());
        step1.findViewById(R.id.tv_next).performClick();
        AiRingbackStep2Activity step2 = next(step1, AiRingbackStep2Activity.class);
        step2.findViewById(R.id.tv_next).performClick();

        DialTaskActivity task = next(step2, DialTaskActivity.class);
        // The task screen opened after step 2 holds the task that step 0 created, with one record
        // for each listed number.
        assertEquals(step0.taskId, (long) task.task.getId());
        assertEquals(result.adapter.getCount(), records(step0.taskId).size());
        // the limit set in step 0 is what the task's calls use
        assertEquals(25, AppConfigUtils.getCallAiLimitSeconds());
    }
}

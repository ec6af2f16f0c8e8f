/*
 * Handles the dial task screen's overflow menu by mapping each item id to an action on the shared
 * DialTaskActivity: renaming the task, a call recording guide, SIM choice, Excel export, the AI
 * step screen, duplicate removal, and confirmation dialogs for clearing records. Work that touches
 * storage runs on ThreadUtil2.executor after the activity's progress indicator is shown, and the
 * background job or its callback hides it again. Which records an action covers depends on
 * activity.currentTab, where 0 is the waiting-to-dial list and 1 the dialed list, as set by the
 * tab listener.
 */
package app.task.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.contact.ui.dialog.AddTaskDialog;
import app.contact.ui.dialog.SimSelectDialog;
import app.data.LocalDataManager;
import app.helper.ExcelExportTask;
import app.helper.ExcelExporter;
import app.task.TaskItemMenu;
import app.util.AppUtils;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;
import app.common.ToastUtil;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DialMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    private final DialTaskActivity activity;

    public DialMenuItemListener(DialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Runs performDeleteNonMobile directly, with no confirmation dialog.
            case R.id.menu_wjtdhjrdblb:
                performDeleteNonMobile();
                break;

            case R.id.menu_bcrw:
                // Prefills the rename dialog with the current task name; its listener wraps a
                // TaskItemMenu built from the task and the title view.
                AddTaskDialog dialog = new AddTaskDialog(activity.instance);
                dialog.initialName = activity.task.getTask_name();
                dialog.taskListener = new TaskItemMenu.RenameListener(new TaskItemMenu(activity.task, activity.titleView)) {
                };
                dialog.show();
                break;

            case R.id.menu_auto_record:
                // Explains where the system call recording switch is found; the positive button
                // opens this app's settings page and the negative one opens the dialer.
                MessageDialog autoRecord = new MessageDialog(activity.instance);
                autoRecord.title = "通话自动录音";
                autoRecord.message = "通话自动录音的开关在手机的系统设置里，不同的手机型号有差异，建议打开设置，然后搜索 录音/通话录音/自动录音 等词，即可找到，一般在拨号服务里面！不会操作的请联系客服！";
                autoRecord.positiveText = "跳转到设置";
                autoRecord.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.openAppSettings(activity.instance);
                    }
                };
                autoRecord.negativeText = "联系客服";
                autoRecord.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String phone = AppUtils.getSalePhone();
                        // ACTION_DIAL only fills the dialer with the number from
                        // AppUtils.getSalePhone, so the user still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone)); //设置数据
                        activity.startActivity(intent);                         //跳转到拨号界面
                    }
                };
                autoRecord.show();
                break;

            case R.id.menu_sim:
                SimSelectDialog selectDialog = new SimSelectDialog(activity.instance);
                selectDialog.show();
                break;

            case R.id.menu_export:
                // Tab 0 exports records in ascending order and tab 1 in descending order, naming
                // the file from the task name, a tab label and a yyyy_MM_dd_HH_mm_ss timestamp,
                // which ExcelExporter.buildFileName then turns into the final file name.
                int currentTab = activity.currentTab;

                String excelName = null;
                List<DialRecordEntity> records = null;

                if (currentTab == 0) {
                    records = LocalDataManager.getInstance().loadTaskRecordsAsc(activity.task.getId());
                    SimpleDateFormat fileFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                    String currentDateTime = fileFormat.format(System.currentTimeMillis());
                    excelName = activity.task.getTask_name() + "_待拨电话_" + currentDateTime;
                } else if (currentTab == 1) {
                    records = LocalDataManager.getInstance().loadTaskRecordsDesc(activity.task.getId());
                    SimpleDateFormat fileFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                    String currentDateTime = fileFormat.format(System.currentTimeMillis());
                    excelName = activity.task.getTask_name() + "_已拨电话_" + currentDateTime;
                }

                // Covers an empty task and also any tab value other than 0 or 1, where records
                // stays null; both cases show a no-data toast.
                if (records == null || records.size() == 0) {
                    ToastUtil.showToast("无数据");
                    return false;
                }

                // 构建导出数据
                String fileName = ExcelExporter.buildFileName(excelName);
                List<List<String>> excelData = new ArrayList<>();

                // 表头
                String[] headers = new String[]{"ID", "任务ID", "姓名", "电话号码", "通话时长(秒)", "通话类型", "拨打时间", "创建时间"};

                // 数据行
                for (DialRecordEntity record : records) {
                    // Columns must stay in the same order as the headers: id, task id, name,
                    // phone, duration, type, dial time, creation time; numeric fields go through
                    // String.valueOf.
                    List<String> row = new ArrayList<>();
                    row.add(String.valueOf(record.getId()));
                    row.add(String.valueOf(record.getTask_id()));
                    row.add(record.getName());
                    row.add(record.getPhone());
                    row.add(String.valueOf(record.getDuration()));
                    row.add(String.valueOf(record.getType()));
                    row.add(record.getDatetime());
                    row.add(record.getCreate_time());
                    excelData.add(row);
                }

                // 显示加载提示
                activity.progressHelper.setMessage("正在导出...");
                // Shown before the export is queued; DialExportCallback hides it whether the
                // export succeeds or fails.
                activity.progressHelper.show();

                // 执行导出任务
                ExcelExportTask exportTask = new ExcelExportTask(fileName, headers, excelData, new DialExportCallback(activity));
                // Runs the export on the shared executor rather than the UI thread.
                ThreadUtil2.executor.execute(exportTask);
                break;

            case R.id.menu_ai:
                // Opens the AI step screen for this task's id.
                AiStepAccessibiltyActivity.start(activity.instance, activity.task.getId());
                break;

            case R.id.menu_qc:
                // The cleaner runs off the UI thread, keeps the first record for each phone
                // number, and hides this progress indicator when done.
                activity.progressHelper.show();
                DuplicatePhoneCleaner phoneCleaner = new DuplicatePhoneCleaner(activity);
                ThreadUtil2.executor.execute(phoneCleaner);
                break;

            case R.id.menu_qc_name:
                // Follows the same flow as the phone cleaner, but matches records by name.
                activity.progressHelper.show();
                DuplicateNameCleaner nameCleaner = new DuplicateNameCleaner(activity);
                ThreadUtil2.executor.execute(nameCleaner);
                break;

            case R.id.menu_qkhm:
                // Only the prompt text depends on the tab here; DialClearConfirmListener reads
                // currentTab again at confirm time to choose what is cleared.
                int currentTab2 = activity.currentTab;

                String text2 = null;
                if (currentTab2 == 0) {
                    text2 = "确定要清空 待拨电话 的所有号码吗？";
                } else if (currentTab2 == 1) {
                    text2 = "确定要清空 已拨电话 的所有号码吗？";
                } else {
                    text2 = "确定定要清空所有号码吗？";
                }

                MessageDialog messageDialog2 = new MessageDialog(activity);
                messageDialog2.title = "温馨提示";
                messageDialog2.message = text2;
                messageDialog2.negativeText = "取消";
                messageDialog2.negativeListener = new ClearAllCancelListener(activity);
                messageDialog2.positiveText = "确定";
                messageDialog2.positiveListener = new DialClearConfirmListener(activity);
                messageDialog2.show();
                break;

            case R.id.menu_qcfsjh:
                // Builds the matching confirmation for this item: cancel just dismisses the
                // dialog, and confirming hands off to DialTaskConfirmListener.
                int nonMobileTab = activity.currentTab;

                String text = null;
                if (nonMobileTab == 0) {
                    text = "确定要清空 待拨电话 非手机号码吗？";
                } else if (nonMobileTab == 1) {
                    text = "确定要清空 已拨电话 非手机号码吗？";
                } else {
                    text = "确定定要删除非手机号码吗？";
                }

                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.title = "温馨提示";
                messageDialog.message = text;
                messageDialog.negativeText = "取消";
                messageDialog.negativeListener = new NonMobileCancelListener(activity);
                messageDialog.positiveText = "确定";
                messageDialog.positiveListener = new DialTaskConfirmListener(activity);
                messageDialog.show();
                break;
        }

        return false;
    }

    /**
     * Resets each unconnected record of the task by deleting the row and inserting a new one that
     * has only task id, phone, name and a fresh creation time, so other fields of the old row are
     * not carried over. It runs on the shared executor, then hides progress and reloads the
     * fragments on the UI thread.
     */
    private void performDeleteNonMobile() {
        activity.progressHelper.show();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<DialRecordEntity> allRecords = LocalDataManager.getInstance().loadTaskRecordsDesc(activity.task.getId());
                for (DialRecordEntity record : allRecords) {
                    // isUnConnect decides which rows are reset; connected rows are left untouched.
                    if (record.isUnConnect()) {
                        LocalDataManager.getInstance().daoSession.dialRecordEntityDao.delete(record);

                        DialRecordEntity cloneRecord = new DialRecordEntity();
                        cloneRecord.setTask_id(activity.task.getId());
                        cloneRecord.setPhone(record.getPhone());
                        cloneRecord.setName(record.getName());
                        cloneRecord.setCreate_time(AppUtils.getCurrentDateTime());
                        LocalDataManager.getInstance().daoSession.dialRecordEntityDao.insert(cloneRecord);
                    }
                }

                // UI updates are posted back to the main thread because this runnable runs on the
                // executor.
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.progressHelper.dismiss();
                        activity.reloadFragments();
                    }
                });
            }
        };
        ThreadUtil2.executor.execute(runnable);

    }
}

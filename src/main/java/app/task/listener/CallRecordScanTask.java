/*
 * Runs off the UI thread to pair each dial record with a call recording file on external storage.
 * For each record it picks a recordings folder by device brand, lists its files and looks for a
 * name containing the record's time in one of several date formats, within a tolerance window.
 * Each record is wrapped with its matched file, or with null. When every record is done, the list
 * is posted to the UI thread, where the call record screen's adapter, refresh state and loading
 * dialog are updated.
 */
package app.task.listener;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.task.listener.RecordFileHelper;
import app.common.ToastUtil;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;
import app.util.AppUtils;

public class CallRecordScanTask implements Runnable {

    /**
     * Holds the callback so the result can reach owner.activity's adapter, list and loading
     * dialog.
     */
    public final CallRecordLoadCallback owner;
    /**
     * Raw list expected to hold DialRecordEntity items; the cast in run throws ClassCastException
     * for any other element type.
     */
    public final List records;

    public CallRecordScanTask(CallRecordLoadCallback callback, List records) {
        owner = callback;
        this.records = records;
    }

    @Override
    public void run() {
        List<DialTaskActivity.RecordEntityWrapper> wrappers = new ArrayList<>();
        for (DialRecordEntity entity : (List<DialRecordEntity>) records) {
            // Double-checked lazy creation of the RecordFileHelper singleton; the outer check
            // avoids taking the class lock once the instance exists.
            if (RecordFileHelper.instance == null) {
                synchronized (RecordFileHelper.class) {
                    if (RecordFileHelper.instance == null) {
                        RecordFileHelper.instance = new RecordFileHelper();
                    }
                }
            }
            String dateTime = entity.getDatetime();
            // recordFile starts as null for each record and stays null unless a name matches, so
            // records without a recording are still wrapped.
            File recordFile = null;
            // The folder depends on Build.BRAND compared in lower case. Brands with two known
            // layouts try the first path and fall back to the second when it does not exist; for
            // example, a Huawei device without Sounds/CallRecord uses record.
            File rootFile;
            // 华为荣耀
            if (Build.BRAND.toLowerCase().equals("huawei") ||
                    Build.BRAND.toLowerCase().equals("honor")) {
                rootFile = new File(Environment.getExternalStorageDirectory(), "Sounds/CallRecord");
                if (!rootFile.exists()) {
                    rootFile = new File(Environment.getExternalStorageDirectory(), "record");
                }
            }
            // 其他手机
            else if (Build.BRAND.toLowerCase().equals("xiaomi")) {
                rootFile = new File(Environment.getExternalStorageDirectory(), "MIUI/sound_recorder/call_rec");
            } else if (Build.BRAND.toLowerCase().equals("oppo")) {
                rootFile = new File(Environment.getExternalStorageDirectory(), "Music/Recordings/Call Recordings");
                if (!rootFile.exists()) {
                    rootFile = new File(Environment.getExternalStorageDirectory(), "Recordings");
                }
            } else if (Build.BRAND.toLowerCase().equals("vivo")) {
                rootFile = new File(Environment.getExternalStorageDirectory(), "Record/Call");
                if (!rootFile.exists()) {
                    rootFile = new File(Environment.getExternalStorageDirectory(), "录音/通话录音");
                }
            } else if (Build.BRAND.toLowerCase().equals("redmi")) {
                rootFile = new File(Environment.getExternalStorageDirectory(), "MIUI/sound_recorder/call_rec/");
            } else if (Build.BRAND.toLowerCase().equals("samsung")) {
                rootFile = new File(Environment.getExternalStorageDirectory(), "Sounds");
            } else {
                // For an unknown brand, the empty-path File reports exists() as false, so it takes
                // the folder-missing branch below.
                rootFile = new File("");
            }

            if (rootFile.exists()) {
                try {
                    // Above API level R, the code warns with a toast when all-files access is
                    // missing but still goes on to list the folder.
                    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        // 判断是否有文件管理权限
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                            ToastUtil.showToastLong("此手机为Android 11 以上手机，未获得文件管理权限，无法读取录音，请在 我的-> 设置 -> 开启文件管理权限 打开！！！");
                        }
                    }
                    // listFiles returns null when the path cannot be listed, and the null check
                    // sends that case to the same log as an empty folder.
                    File[] files = rootFile.listFiles();
                    if (files != null && files.length > 0) {
                        Logger.log("dateTime：" + dateTime);
                        // The record time is converted to epoch milliseconds, and each pattern
                        // formats it in the device's default time zone before comparing.
                        long time = AppUtils.parseTimeMillis(dateTime);
                        String number = entity.getPhone();
                        // Spaces are removed from the number so it can be found in file names,
                        // which also have their spaces stripped below.
                        if (!TextUtils.isEmpty(number)) {
                            number = number.replace(" ", "");
                        }
                        // The five patterns cover compact, dashed, underscored and colon-separated
                        // timestamps, and they are tried in this order.
                        List<SimpleDateFormat> dateFormats = new ArrayList<>();
                        dateFormats.add(new SimpleDateFormat("yyyyMMddHHmmss"));
                        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd HH-mm-ss"));
                        dateFormats.add(new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss"));
                        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"));
                        for (File file : files) {
                            String fileName = file.getName();
                            if (TextUtils.isEmpty(fileName)) {
                                continue;
                            }
                            fileName = fileName.replaceAll(" ", "");
                            Logger.log("record file name: " + fileName);
                            for (SimpleDateFormat dateFormat : dateFormats) {
                                // i runs from 0 up to but not including timeAdjust. That allows up
                                // to 29 seconds either side when the phone number is in the name
                                // and up to 4 otherwise. For example, a record at 10:00:00 matches
                                // a file stamped 10:00:25 only when the number also appears.
                                int timeAdjust = 0;
                                if (fileName.contains(number)) {
                                    timeAdjust = 30;
                                } else {
                                    timeAdjust = 5;
                                }
                                for (int i = 0; i < timeAdjust; i++) {
                                    // Each offset tests the later and the earlier second, so i = 0
                                    // checks the exact time twice.
                                    if (fileName.contains(dateFormat.format(time + i * 1000)) ||
                                            fileName.contains(dateFormat.format(time - i * 1000))) {
                                        recordFile = file;
                                        break;
                                    }
                                }
                                // These breaks stop at the first match, first by format and then
                                // by file in listFiles order, so when several files qualify the
                                // earlier listed one is used.
                                if (recordFile != null) {
                                    break;
                                }
                            }
                            if (recordFile != null) {
                                break;
                            }
                        }
                    } else {
                        Logger.log("通话录音目录存在 但是录音文件数量为0");
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // This branch runs once per record, so a missing folder logs and toasts once for
                // every record in the list.
                Logger.log("通话录音目录不存在，请适配机型");
                ToastUtil.showToast("通话录音目录不存在，" + " 请适配机型");
            }
            // Each record yields exactly one wrapper, in input order, whether or not a file
            // matched.
            DialTaskActivity.RecordEntityWrapper wrapper = new DialTaskActivity.RecordEntityWrapper(entity);
            wrapper.setRecordFile(recordFile);
            wrappers.add(wrapper);
        }
        List<DialTaskActivity.RecordEntityWrapper> finalwrappers = wrappers;
        // The adapter, list and dialog are views, so the finished list is posted to the UI thread;
        // this thread does not touch the list after posting.
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.activity.adapter.setDataList(finalwrappers);
                owner.activity.recordList.finishRefresh();
                // Load-more is switched on here only after a scan has completed, and the loading
                // dialog is dismissed last.
                owner.activity.recordList.setLoadMoreEnabled(true);
                owner.activity.loadingDialog.dismiss();
            }
        });
    }
}

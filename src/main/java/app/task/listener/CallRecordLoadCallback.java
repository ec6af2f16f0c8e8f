/*
 * Receives the loaded call records for the call record screen. A non-empty list goes to a
 * background scan that pairs each record with a recording file, while a null or empty result only
 * stops the refresh indicator.
 */
package app.task.listener;

import com.brilavio.lubantuoke.ui.task.CallRecordActivity;

import java.util.List;

import app.data.LocalDataManager;
import app.common.util.ThreadUtil2;

public class CallRecordLoadCallback implements LocalDataManager.Callback {
    public final CallRecordActivity activity;

    public CallRecordLoadCallback(CallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List records = (List) result;
        if (records != null && records.size() > 0) {
            // 检测通话录音文件
            CallRecordScanTask scanTask = new CallRecordScanTask(this, records);
            ThreadUtil2.executor.execute(scanTask);
        } else {
            activity.recordList.finishRefresh();
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}

/*
 * Saves the outcome of a call placed from the dialed list. Off the UI thread, it looks up the call
 * log for fragment.keyword and builds a new DialRecordEntity from fragment.selectedRecord plus any
 * call-log time, duration and type, then inserts it. Back on the UI thread, it reloads the task's
 * records, refreshes the activity's tab titles and clears fragment.loading.
 */
package app.task.dial;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;
import com.brilavio.lubantuoke.ui.task.fragment.DialedFragment;
import com.brilavio.lubantuoke.util.CallLogManager;

import app.data.LocalDataManager;
import app.util.AppUtils;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;

public class DialedRecordTask implements Runnable {

    public final DialedFragment fragment;

    public DialedRecordTask(DialedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The call-log query and the database insert run on ThreadUtil2.executor; view updates are
        // posted back to the UI thread.
        ThreadUtil2.executor.execute(new Runnable() {
            @Override
            public void run() {
                CallLogManager.CallLogEntity entity = CallLogManager.getInstance().queryCallLog(fragment.getContext(), fragment.keyword);
                Logger.log("正在获取通话记录"+ fragment.keyword +":" + fragment.keyword);
                DialRecordEntity recordEntity = new DialRecordEntity();
                recordEntity.setName(fragment.selectedRecord.getName());
                recordEntity.setPhone(fragment.selectedRecord.getPhone());
                recordEntity.setTask_id(fragment.selectedRecord.getTask_id());
                // When no call-log entry matches, datetime, duration and type stay unset and the
                // record is still inserted.
                if(entity != null) {
                    recordEntity.setDatetime(entity.datetime);
                    recordEntity.setDuration(entity.duration);
                    recordEntity.setType(entity.type);
                }

                recordEntity.setCreate_time(AppUtils.getCurrentDateTime());
                // Insert, not update: each redial from this list adds a fresh row, so one contact
                // can appear several times.
                LocalDataManager.getInstance().daoSession.dialRecordEntityDao.insert(recordEntity);
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.loadRecords(fragment.taskId);
                        DialTaskActivity activity = (DialTaskActivity) fragment.getActivity();
                        if (activity != null) {
                            activity.updateTabTitles();
                        }
                        // Cleared last, after the list reload and the tab title refresh.
                        fragment.loading = false;
                    }
                });
            }
        });
    }
}

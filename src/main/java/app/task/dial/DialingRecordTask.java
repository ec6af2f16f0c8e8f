/*
 * Writes the result of the current auto-dial call back into its existing record. On
 * ThreadUtil2.executor it first posts a refresh of the current list row, then queries the call log
 * for fragment.dialedNumber. It updates the row with currentRecord's id, task, name and phone plus
 * any matching call-log time, duration and type. Finally, on the UI thread, it refreshes the tab
 * titles and, if the dial dialog is showing, posts a ClickCooldownReset for it after 50 ms.
 */
package app.task.dial;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;
import com.brilavio.lubantuoke.ui.task.fragment.DialingFragment;
import com.brilavio.lubantuoke.util.CallLogManager;

import app.contact.ui.dialog.ClickCooldownReset;
import app.data.LocalDataManager;
import app.util.AppUtils;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;

public class DialingRecordTask implements Runnable {

    public final DialingFragment fragment;

    public DialingRecordTask(DialingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ThreadUtil2.executor.execute(new Runnable() {
            @Override
            public void run() {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted before the call-log query, so the row refresh does not wait for
                        // the query or the database update.
                        fragment.adapter.notifyItemChanged(fragment.currentIndex);
                    }
                });
                CallLogManager.CallLogEntity entity = CallLogManager.getInstance().queryCallLog(fragment.getContext(), fragment.dialedNumber);
                Logger.log("正在获取通话记录"+ fragment.dialedNumber +":" + fragment.dialedNumber);
                if(entity != null) {
                    Logger.log("正在获取通话记录:" + entity.toString());
                }
                DialRecordEntity recordEntity = new DialRecordEntity();
                // Reusing currentRecord's id makes update overwrite that existing row instead of
                // adding one, unlike DialedRecordTask, which inserts.
                recordEntity.setId(fragment.currentRecord.getId());
                recordEntity.setTask_id(fragment.currentRecord.getTask_id());
                recordEntity.setName(fragment.currentRecord.getName());
                recordEntity.setPhone(fragment.currentRecord.getPhone());
                // Without a call-log match, the three call fields stay unset on this freshly built
                // entity.
                if(entity != null) {
                    recordEntity.setDatetime(entity.datetime);
                    recordEntity.setDuration(entity.duration);
                    recordEntity.setType(entity.type);
                }
                recordEntity.setCreate_time(AppUtils.getCurrentDateTime());
                LocalDataManager.getInstance().daoSession.dialRecordEntityDao.update(recordEntity
                );
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Wrapped in try because getActivity can return null, or the cast can
                        // fail. Either exception is caught and printed, so the dialog reset below
                        // still runs.
                        try {
                            ((DialTaskActivity) (fragment.getActivity())).updateTabTitles();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The reset is scheduled only while the dial dialog is still on screen,
                        // with a 50 ms delay.
                        if (fragment.dialHelper != null && fragment.dialHelper.isShowing()) {
                            ThreadUtil2.postDelayed(new ClickCooldownReset(fragment.dialHelper), 50L);
                        }
                    }
                });
            }
        });
    }
}

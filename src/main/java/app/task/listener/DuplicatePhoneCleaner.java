/*
 * Removes records with repeated phone numbers from the task's list, keeping the first of each
 * number in ascending load order. It then rewrites storage and refreshes the screen on the UI
 * thread. The menu runs it on ThreadUtil2.executor.
 */
package app.task.listener;

import android.text.TextUtils;

import app.data.LocalDataManager;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;
import app.common.util.ThreadUtil2;

import java.util.ArrayList;
import java.util.List;

public class DuplicatePhoneCleaner implements Runnable {

    private final DialTaskActivity activity;

    public DuplicatePhoneCleaner(DialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<DialRecordEntity> dialList = LocalDataManager.getInstance().loadTaskRecordsAsc(activity.task.getId());
        ArrayList<DialRecordEntity> newList = new ArrayList<>(); // 去重后的数据

        for (DialRecordEntity dial : dialList) {
            boolean exists = false;
            for (DialRecordEntity dialRecord : newList) {
                // Kept records with an empty phone are skipped as comparison targets, so every
                // empty-phone record survives; for example, phones 1, 2, 1, empty, empty keep 1, 2
                // and both empties.
                if (TextUtils.isEmpty(dialRecord.getPhone())) {
                    continue;
                }

                if (dialRecord.getPhone().equals(dial.getPhone())) {
                    exists = true;
                }
            }
            if (!exists) {
                newList.add(dial);
            }
        }

        // With an empty input nothing is cleared; otherwise the task's records are cleared and the
        // kept ones are saved back.
        if (newList.size() > 0) {
            LocalDataManager.getInstance().clearTaskRecords(activity.task.getId());
            for (DialRecordEntity dial : newList) {
                LocalDataManager.getInstance().saveDialRecord(dial);

            }
        }

        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressHelper.dismiss();
                activity.reloadFragments();
            }
        });
    }
}

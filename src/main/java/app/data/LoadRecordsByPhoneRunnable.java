/*
 * Loads one phone number's records through LocalDataManager.loadRecordsByPhone and hands them to
 * the callback on the UI thread.
 */
package app.data;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;

import java.util.List;

import app.common.util.ThreadUtil2;

/*
 * 加载指定号码的通话记录任务
 * */
public class LoadRecordsByPhoneRunnable implements Runnable {
    public final LocalDataManager.Callback<List<DialRecordEntity>> callback;
    public final LocalDataManager manager;
    public final String phone;

    public LoadRecordsByPhoneRunnable(LocalDataManager localDataManager, String str, LocalDataManager.Callback<List<DialRecordEntity>> callback) {
        this.manager = localDataManager;
        this.phone = str;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The query runs on the thread executing this task. The result is null when no user is
        // logged in and is passed to onSuccess unchanged, so callbacks must accept null.
        final List<DialRecordEntity> recordsByPhone = this.manager.loadRecordsByPhone(this.phone);
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                callback.onSuccess(recordsByPhone);
            }
        });
    }
}

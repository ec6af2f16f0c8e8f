/*
 * Dial listener for the dialed-records list. When a call starts, it stores the record, the number
 * and a loading flag on DialedFragment for DialedRecordTask to read afterward.
 */
package app.task.dial;

import android.text.TextUtils;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.task.fragment.DialedFragment;

import app.task.call.SimCallManager;
import app.common.ToastUtil;

public class DialedCallListener implements SimCallManager.DialListener {

    public final DialedFragment fragment;
    public final DialRecordEntity entity;

    public DialedCallListener(DialedFragment fragment, DialRecordEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onDialing(String number) {
        fragment.selectedRecord = entity;
        fragment.keyword = number;
        fragment.loading = true;
        // The toast appears only when the record has a name; number-only records dial without it.
        if(!TextUtils.isEmpty(entity.getName())) {
            ToastUtil.showToast("正在拨打 【" + entity.getName() + "】 的电话");
        }
    }

    /**
     * Leaves fragment state untouched, so loading and selectedRecord keep their previous values.
     */
    @Override
    public void onDialFailed(String error) {

    }
}

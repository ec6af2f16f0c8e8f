/*
 * Undoes the non-mobile filter by copying each trade record's phoneCopy back into phone. It then,
 * through ThreadUtil2.runOnUiThread, dismisses the loading dialog and shows the full activity.list
 * again.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.common.util.ThreadUtil2;
import app.ui.dialog.TextLoadingDialog;

import java.util.List;

/**
 * 贸易数据恢复电话回调
 */
public class TradePhoneResetRunnable implements Runnable {
    private final TradeSearchActivity activity;
    private final TextLoadingDialog dialog;

    public TradePhoneResetRunnable(TradeSearchActivity activity, TextLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final List<TradeDataDO> dataList = activity.list;
        for (TradeDataDO tradeDataDO : dataList) {
            // Every record is reset, including those the filter never changed; for those, phone
            // simply receives the same value again.
            tradeDataDO.phone = tradeDataDO.phoneCopy;
        }
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                activity.adapter.setDataList(dataList);
            }
        });
    }
}

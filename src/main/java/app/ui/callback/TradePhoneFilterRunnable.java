/*
 * Builds the list of trade records that have non-mobile numbers and shows it. For each record it
 * splits phoneCopy on ';' and keeps the entries that fail the mobile test below. It writes those
 * entries into the record's phone field and adds the record to the shown list. Only the dialog
 * dismissal and the adapter update are passed to ThreadUtil2.runOnUiThread.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.common.util.ThreadUtil2;
import app.ui.dialog.TextLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 贸易数据筛选非手机号电话回调
 */
public class TradePhoneFilterRunnable implements Runnable {
    private final TradeSearchActivity activity;
    private final TextLoadingDialog dialog;

    public TradePhoneFilterRunnable(TradeSearchActivity activity, TextLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 需要需要展示的list
        final ArrayList<TradeDataDO> dataList = new ArrayList<>();
        // 需要处理的数据
        final List<TradeDataDO> tradeDataList = activity.list;
        for (TradeDataDO tradeDataDO : tradeDataList) {
            if(TextUtils.isEmpty(tradeDataDO.phoneCopy)){
                continue;
            }
            StringBuilder buider = new StringBuilder();
            String[] split = tradeDataDO.phoneCopy.split(";");
            for (String s : split) {
                if(TextUtils.isEmpty(s)){
                    continue;
                }
                // An entry counts as mobile only if it is exactly 11 characters and starts with
                // '1'. Such an entry is dropped, while '020-88' is kept as '020-88;', and empty
                // pieces from ';;' are skipped.
                if(!s.startsWith("1") || s.length() != 11){
                    buider.append(s).append(";");
                }
            }
            // Records whose numbers are all mobiles are left out, and their phone field stays
            // untouched.
            if(!TextUtils.isEmpty(buider.toString())){
                // This writes to the shared objects in activity.list;
                // TradePhoneResetRunnable restores phone from phoneCopy.
                tradeDataDO.phone = buider.toString();
                dataList.add(tradeDataDO);
            }
        }

        // The list is finished before it is posted, so the adapter never receives a half-built
        // list.
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                activity.adapter.setDataList(dataList);
            }
        });
    }
}

/*
 * Filters the trade search list down to rows that have mobile-style numbers and shows the result.
 * run() scans activity.list and keeps only numbers that start with 1 and are 11 characters long.
 * It then dismisses the loading dialog and sets the filtered list on the adapter on the UI thread.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.ui.dialog.TextLoadingDialog;
import app.common.util.ThreadUtil2;

import java.util.ArrayList;
import java.util.List;

public class TradePhoneFilterTask implements Runnable{


    public final TextLoadingDialog dialog;

    public final TradeSearchActivity activity;

    public TradePhoneFilterTask(TradeSearchActivity activity, TextLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        List<TradeDataDO> result = new ArrayList<>();
        for (TradeDataDO tradeDataDO : activity.list) {
            if(TextUtils.isEmpty(tradeDataDO.phoneCopy)){
                continue;
            }
            StringBuilder validNumber = new StringBuilder();
            // phoneCopy is the source, and phone is overwritten on the same row objects. An
            // 11-character entry starting with 1 next to a 4-character entry leaves phone as only
            // the first entry followed by ";".
            String[] phoneArr = tradeDataDO.phoneCopy.split(";");
            for (String phone : phoneArr) {
                // 1开头  长度11位
                if(TextUtils.isEmpty(phone)){
                    continue;
                }
                if(phone.startsWith("1") && phone.length()==11){
                    validNumber.append(phone).append(";");
                }
            }


            // Rows with no qualifying number are dropped from the result rather than kept with an
            // empty phone.
            if(!TextUtils.isEmpty(validNumber.toString())){
                tradeDataDO.phone = validNumber.toString();
                result.add(tradeDataDO);
            }
        }
        // The dialog and adapter are touched only inside runOnUiThread, after the scan over all
        // rows has finished.
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                activity.adapter.setDataList(result);
            }
        });
    }
}

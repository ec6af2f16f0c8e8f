/*
 * Receives the trade category list for TradeActivity. On success it dismisses the given dialog,
 * replaces activity.trades and calls refresh on the tab adapter. On failure it dismisses the
 * dialog and shows the message as a long toast.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.ui.TradeActivity;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.ui.tabs.TabFragmentAdapter;

import java.util.List;

/**
 * 行业分类数据回调
 */
public class TradeListCallback implements Api.Callback {

    public final TradeActivity activity;
    public final TextLoadingDialog dialog;

    public TradeListCallback(TradeActivity tradeActivity, TextLoadingDialog loadingDialog) {
        this.activity = tradeActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFial(int i, String s) {
        dialog.dismiss();
        ToastUtil.showToastLong(s);
    }

    @Override
    public void onSuccess(Object o) {
        List tradeDOS = (List) o;
        dialog.dismiss();
        // The new list is set before the refresh below so that the adapter reads the new list and
        // not the old one.
        activity.trades = tradeDOS;
        ((TabFragmentAdapter)activity.tabHelper.adapter).refresh();
    }
}

/*
 * Receives the trade list for TradePraentFragment. On success it closes the loading dialog, stores
 * the list in trades and calls refresh on the pager's TabFragmentAdapter. On failure it closes the
 * dialog and toasts the message.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.ui.fragment.TradePraentFragment;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.ui.tabs.TabFragmentAdapter;

import java.util.List;

public class TradeListCallback implements Api.Callback {

    public final TradePraentFragment fragment;
    public final TextLoadingDialog dialog;

    public TradeListCallback(TradePraentFragment tradePraentFragment, TextLoadingDialog textLoadingDialog) {
        fragment = tradePraentFragment;
        dialog = textLoadingDialog;
    }

    @Override
    public void onSuccess(Object result) {
        List<TradeDO> list = (List<TradeDO>) result;
        dialog.dismiss();
        TradePraentFragment tradePraentFragment = fragment;
        // trades must be assigned before refresh, because adapters such as TradePagerAdapter read
        // fragment.trades for the count and titles.
        tradePraentFragment.trades = list;
        ((TabFragmentAdapter) tradePraentFragment.pagerHelper.adapter).refresh();
    }

    @Override
    public void onFial(int code, String message) {
        dialog.dismiss();
        ToastUtil.showToast(message);
    }
}

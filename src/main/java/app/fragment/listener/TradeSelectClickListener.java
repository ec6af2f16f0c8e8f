/*
 * Opens TradeTypeListActivity to pick a trade. The picked trade moves TradePraentFragment's pager
 * to the tab with the same title, through the static selectListener. The listener is set before
 * the activity starts.
 */
package app.fragment.listener;

import android.content.Context;
import android.view.View;

import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.ui.TradeTypeListActivity;
import com.brilavio.lubantuoke.ui.fragment.TradePraentFragment;

import app.api.StringHelper;

import java.util.Iterator;

public class TradeSelectClickListener implements View.OnClickListener {

    public final TradePraentFragment fragment;

    public TradeSelectClickListener(TradePraentFragment tradePraentFragment) {
        fragment = tradePraentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Context context = fragment.getContext();
        // The field is static, so each click replaces the earlier listener, and the new one holds
        // this fragment.
        TradeTypeListActivity.selectListener = new TradeTypeListActivity.TradeSelectListener() {

            @Override
            public void onTradeSelected(TradeDO tradeDO) {
                // Switch to the tab whose title matches, or the first tab
                Iterator<TradeDO> it = fragment.trades.iterator();
                // Example: titles [A, B, C] with B picked give i = 1. No match falls back to tab
                // 0. With duplicate titles, the first match is chosen.
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = 0;
                        break;
                    } else if (it.next().title.equals(tradeDO.title)) {
                        break;
                    } else {
                        i++;
                    }
                }
                fragment.pagerHelper.selectTab(i, false);
            }
        };
        StringHelper.startActivityOf(context, TradeTypeListActivity.class);
    }
}

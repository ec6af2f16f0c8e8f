/*
 * Opens TradeTypeListActivity and, through that class's static selectListener, receives the chosen
 * trade. It then switches TradeActivity's tab to the trade with the same title.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.ui.TradeActivity;
import com.brilavio.lubantuoke.ui.TradeTypeListActivity;

/**
 * 行业分类
 */
public class TradeTypeSelectClickListener implements View.OnClickListener{

    public final TradeActivity activity;

    public TradeTypeSelectClickListener(TradeActivity tradeActivity) {
        this.activity = tradeActivity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.activity;
        // The listener is stored in a static field before the screen starts, so it is in place
        // when a choice is made; a later click replaces it.
        TradeTypeListActivity.selectListener = new TradeTypeListActivity.TradeSelectListener(){
            @Override
            public void onTradeSelected(TradeDO tradeDO) {
                // The lookup matches on title within activity.trades. If no title matches, index
                // stays 0 and the first tab is selected; with titles A, B, C, choosing C selects
                // tab 2.
                int index = 0;
                for (int i = 0; i < activity.trades.size(); i++) {
                    if (activity.trades.get(i).title.equals(tradeDO.title)){
                        index = i;
                        break;
                    }
                }
                activity.tabHelper.selectTab(index, false);
            }
        };
        context.startActivity(new Intent(context, TradeTypeListActivity.class));
    }
}

/*
 * Back button handler for the trade search page; a click finishes the activity.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;

/**
 * 行业搜索页-返回点击
 */
public final class TradeSearchBackListener implements View.OnClickListener {
    public final TradeSearchActivity activity;

    public TradeSearchBackListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler that finishes TradeActivity, closing the screen. It keeps only the activity
 * reference given to its constructor.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.TradeActivity;

public final class TradeCloseClickListener implements View.OnClickListener {
    public final TradeActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public TradeCloseClickListener(TradeActivity tradeActivity) {
        this.activity = tradeActivity;
    }
}

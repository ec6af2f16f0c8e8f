/*
 * Filter callback for the trade filter fragment that holds a reference to the trade search page;
 * it declares no methods of its own.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.fragment.TradeFilterConditionFragment;

/**
 * 行业筛选回调
 */
public class TradeFilterListener implements TradeFilterConditionFragment.FilterCallback {

	public final TradeSearchActivity activity;

	public TradeFilterListener(TradeSearchActivity activity) {
		this.activity = activity;
	}
}

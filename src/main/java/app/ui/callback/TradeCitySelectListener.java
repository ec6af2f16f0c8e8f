/*
 * Holds the TradeSearchActivity it was made for, acting as TradeSelectCityFragment's listener for
 * a chosen city.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.fragment.TradeSelectCityFragment;

/**
 * 行业选择城市
 */
public class TradeCitySelectListener implements TradeSelectCityFragment.CitySelectListener{

    public final TradeSearchActivity activity;

    public TradeCitySelectListener(TradeSearchActivity tradeSearchActivity) {
        this.activity = tradeSearchActivity;
    }
}

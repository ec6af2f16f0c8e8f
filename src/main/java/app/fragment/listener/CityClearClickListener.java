/*
 * Click handler that clears the city selection in TradeSelectCityFragment by calling
 * clearSelection. It keeps nothing but the fragment reference.
 */
package app.fragment.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.fragment.TradeSelectCityFragment;

public class CityClearClickListener implements View.OnClickListener {

    public final TradeSelectCityFragment fragment;

    public CityClearClickListener(TradeSelectCityFragment tradeSelectCityFragment) {
        fragment = tradeSelectCityFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearSelection();
    }
}

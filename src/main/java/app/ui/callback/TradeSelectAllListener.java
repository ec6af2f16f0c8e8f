/*
 * Applies the select-all checkbox on TradeSearchActivity. It sets isSelect on every adapter item,
 * redraws the list and updates the select-all state. Selecting also opens the menu by clicking
 * menuView.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

public class TradeSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final TradeSearchActivity activity;

    public TradeSelectAllListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isSelect) {
        TradeSearchActivity.ListAdapter adapter = activity.adapter;
        for (TradeDataDO item : adapter.dataList) {
            item.isSelect = isSelect;
        }
        adapter.notifyDataSetChanged();
        adapter.updateSelectAll();

        if (isSelect) {
            // performClick runs menuView's own click handler, so the same menu a tap would open is
            // shown.
            activity.menuView.performClick();
        }
    }
}

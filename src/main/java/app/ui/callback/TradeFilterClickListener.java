/*
 * Toggles the filter-condition fragment on TradeSearchActivity. If it is shown, closing goes
 * through the activity's static dismissFilterFragment. Otherwise it shows the fragment in the
 * fl_select_city container and sets filterFragmentShown. Either way it then toasts the
 * filterConditionView text.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.common.ToastUtil;

public class TradeFilterClickListener implements View.OnClickListener {

    public final TradeSearchActivity activity;

    public TradeFilterClickListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterFragmentShown) {
            // Only the opening path sets filterFragmentShown here; the close path leaves the flag
            // to dismissFilterFragment.
            TradeSearchActivity.dismissFilterFragment(activity);
        } else {
            ToastUtil.showFragment(activity.getSupportFragmentManager(), activity.filterFragment,
                    "TradeFilterConditionFragment", R.id.fl_select_city, 0, 0, 0, 0);
            activity.filterFragmentShown = true;
        }
        ToastUtil.showToast(activity.filterConditionView.getText().toString());
    }
}

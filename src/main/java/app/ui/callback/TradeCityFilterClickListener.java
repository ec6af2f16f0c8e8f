/*
 * Toggles the city selection fragment on TradeSearchActivity. If it is shown, the fragment tagged
 * TradeSelectCityFragment is hidden. Otherwise the activity's current province, city and county
 * are copied into the fragment, which is then shown in the fl_select_city container.
 * cityFragmentShown records which state is current and must stay in step with the fragment. Both
 * paths end by toasting the selectCityView text.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CityDO;
import com.brilavio.lubantuoke.api.CountyDO;
import com.brilavio.lubantuoke.api.ProvinceDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.fragment.TradeSelectCityFragment;

import app.common.ToastUtil;

public class TradeCityFilterClickListener implements View.OnClickListener {

    public final TradeSearchActivity activity;

    public TradeCityFilterClickListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag, not the fragment manager, decides the branch, so it must be updated whenever
        // the fragment is shown or hidden.
        if (activity.cityFragmentShown) {
            ToastUtil.hideFragment(activity.getSupportFragmentManager(), "TradeSelectCityFragment");
            activity.cityFragmentShown = false;
        } else {
            TradeSelectCityFragment cityFragment = activity.cityFragment;
            ProvinceDO province = activity.province;
            CityDO city = activity.city;
            CountyDO county = activity.county;
            // The selection is copied before showing, so the fragment holds the activity's current
            // choice when it appears.
            cityFragment.selectedProvince = province;
            cityFragment.selectedCity = city;
            cityFragment.selectedCounty = county;
            // The tag here matches the one passed to hideFragment above, and the container is the
            // one the filter fragment also uses.
            ToastUtil.showFragment(activity.getSupportFragmentManager(), activity.cityFragment,
                    "TradeSelectCityFragment", R.id.fl_select_city, 0, 0, 0, 0);
            activity.cityFragmentShown = true;
        }
        // This runs after either branch, showing the current selectCityView text.
        ToastUtil.showToast(activity.selectCityView.getText().toString());
    }
}

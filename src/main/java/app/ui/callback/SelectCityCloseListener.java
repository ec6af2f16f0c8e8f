/*
 * Click handler that closes SelectGaodeCityActivity by calling finish. The current province, city
 * and county picks are not reset here.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;

public class SelectCityCloseListener implements View.OnClickListener {
    public final SelectGaodeCityActivity activity;

    public SelectCityCloseListener(SelectGaodeCityActivity selectGaodeCityActivity) {
        this.activity = selectGaodeCityActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

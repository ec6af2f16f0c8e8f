/*
 * Closes the region picker and, when the static marker is set, tells the QuanguoActivity reached
 * through it that the whole country is chosen. It does this by setting pending to true and the
 * label to 全国, leaving the province, city and county fields untouched.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;

public class QuanguoSelectAllListener2 implements View.OnClickListener {

    public final QuanguoSelectCityActivity activity;

    public QuanguoSelectAllListener2(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        QuanguoSelectCityActivity.Marker marker = QuanguoSelectCityActivity.marker;
        if (marker != null) {
            QuanguoActivity quanguoActivity = ((QuanguoCityPicker.CityPickerWrapper) marker).owner.activity;
            quanguoActivity.pending = true;
            quanguoActivity.tvSelectCity.setText("全国");
        }
    }
}

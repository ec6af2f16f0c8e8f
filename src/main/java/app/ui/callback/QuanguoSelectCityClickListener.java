/*
 * Opens QuanguoSelectCityActivity from QuanguoActivity. It first clears the activity's province,
 * city and county. It then places a CityPickerWrapper in the picker's static marker field.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;

public class QuanguoSelectCityClickListener implements View.OnClickListener {

    public final QuanguoActivity activity;

    public QuanguoSelectCityClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With these three cleared, the search click sees no single-region choice until something
        // sets them again.
        activity.province = null;
        activity.city = null;
        activity.county = null;

        Context context = activity.activity;
        QuanguoSelectCityActivity.Marker marker = new QuanguoCityPicker.CityPickerWrapper(this);
        QuanguoSelectCityActivity.Marker previous = QuanguoSelectCityActivity.marker;
        context.startActivity(new Intent(context, QuanguoSelectCityActivity.class));
        // startActivity only queues the launch, so marker is set before the new activity starts
        // and can read it; the previous value is read but not restored.
        QuanguoSelectCityActivity.marker = marker;
    }
}

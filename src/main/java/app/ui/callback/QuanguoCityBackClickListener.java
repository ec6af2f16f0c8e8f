/*
 * Closes the city selection screen when its back view is clicked, by finishing the activity it was
 * built with.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;

public class QuanguoCityBackClickListener implements View.OnClickListener {

    public final QuanguoSelectCityActivity activity;

    public QuanguoCityBackClickListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Closes the MapSearchDetailActivity it was built with by calling finish() on every click.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MapSearchDetailActivity;

public class MapDetailCloseClick implements View.OnClickListener {

    public final MapSearchDetailActivity activity;

    public MapDetailCloseClick(MapSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

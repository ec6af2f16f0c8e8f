/*
 * Closes the RecordActivity it was built with by calling finish() on every click.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.RecordActivity;

public class RecordCloseClick implements View.OnClickListener {

    public final RecordActivity activity;

    public RecordCloseClick(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes the first AI ringback step screen by finishing its activity when the view is clicked.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep0Activity;

public class Step0CloseListener implements View.OnClickListener {

    private final AiRingbackStep0Activity activity;

    public Step0CloseListener(AiRingbackStep0Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

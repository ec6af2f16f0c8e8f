/*
 * Finishes the step-1 AI ringback activity when the close view is clicked, which closes that step.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep1Activity;

public class Step1CloseListener implements View.OnClickListener {

    private final AiRingbackStep1Activity activity;

    public Step1CloseListener(AiRingbackStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}

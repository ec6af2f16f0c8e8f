/*
 * Click handler on ringback step two that launches the dial task screen through its static start
 * helper, handing over the step screen's context and current task id.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep2Activity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

public class AiRingbackDialListener implements View.OnClickListener {
    public final AiRingbackStep2Activity activity;

    public AiRingbackDialListener(AiRingbackStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialTaskActivity.start(activity.context,activity.taskId);
    }
}

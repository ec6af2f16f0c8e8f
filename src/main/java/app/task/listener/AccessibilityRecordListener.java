/*
 * Click handler on the accessibility step screen that opens the ringback step-zero screen and
 * passes along the owning screen's task id, so the next step works on the same task.
 */
package app.task.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep0Activity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

public class AccessibilityRecordListener implements View.OnClickListener {

    public final AiStepAccessibiltyActivity activity;

    public AccessibilityRecordListener(AiStepAccessibiltyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.context;
        Intent intent = new Intent(context, AiRingbackStep0Activity.class);
        // taskId is read at click time, not at construction, so the extra carries the screen's
        // current value.
        intent.putExtra("EXTRA_TASK_ID", activity.taskId);
        context.startActivity(intent);
    }
}

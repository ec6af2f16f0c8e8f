/*
 * Moves from AI ringback step 0 to step 1 by starting AiRingbackStep1Activity from the activity's
 * context. The task id is passed under EXTRA_TASK_ID so the next step works on the same task.
 */
package app.task.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep0Activity;
import com.brilavio.lubantuoke.ui.task.AiRingbackStep1Activity;

public class Step0NextListener implements View.OnClickListener {

    private final AiRingbackStep0Activity activity;

    public Step0NextListener(AiRingbackStep0Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Context context = activity.context;
        Intent intent = new Intent(context, AiRingbackStep1Activity.class);
        intent.putExtra("EXTRA_TASK_ID", activity.taskId);
        context.startActivity(intent);
    }
}

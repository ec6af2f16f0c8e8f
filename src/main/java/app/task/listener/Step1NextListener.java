/*
 * Moves from AI ringback step 1 to step 2 by starting AiRingbackStep2Activity from the activity's
 * context. The task id is passed under EXTRA_TASK_ID, so step 2 gets the same task as step 1.
 */
package app.task.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep1Activity;
import com.brilavio.lubantuoke.ui.task.AiRingbackStep2Activity;

public class Step1NextListener implements View.OnClickListener {

    private final AiRingbackStep1Activity activity;

    public Step1NextListener(AiRingbackStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity.context;
        Intent intent = new Intent(context, AiRingbackStep2Activity.class);
        intent.putExtra("EXTRA_TASK_ID", activity.taskId);
        context.startActivity(intent);
    }
}

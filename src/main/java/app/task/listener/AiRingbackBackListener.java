/*
 * Back-button handler for ringback step two: a tap finishes that screen, so the user returns to
 * the previous one in the back stack.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep2Activity;

public class AiRingbackBackListener implements View.OnClickListener {
    public final AiRingbackStep2Activity activity;

    public AiRingbackBackListener(AiRingbackStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

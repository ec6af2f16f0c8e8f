/*
 * A click listener for the step-0 screen that ignores both its activity argument and every click.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep0Activity;

public class Step0EmptyListener implements View.OnClickListener {

    public Step0EmptyListener(AiRingbackStep0Activity activity) { }
    @Override
    public void onClick(View v) { }
}

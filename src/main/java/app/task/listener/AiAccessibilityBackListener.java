/*
 * Click handler that finishes the accessibility step screen when its back control is tapped,
 * returning to the screen beneath it in the back stack.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

public class AiAccessibilityBackListener implements View.OnClickListener {
    public final AiStepAccessibiltyActivity activity;

    public AiAccessibilityBackListener(AiStepAccessibiltyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Fills the InputDialog listener slot for the step-0 time limit dialog and holds the step-0
 * activity in a public field.
 */
package app.task.listener;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep0Activity;
import app.contact.ui.dialog.InputDialog;

public class Step0TimeLimitCallback implements InputDialog.InputDialogListener {

    public final AiRingbackStep0Activity activity;

    public Step0TimeLimitCallback(AiRingbackStep0Activity activity) {
        this.activity = activity;
    }
}

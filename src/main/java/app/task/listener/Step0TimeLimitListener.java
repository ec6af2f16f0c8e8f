/*
 * Opens a numeric input dialog asking for a time limit in seconds, prefilled with the current
 * value from AppConfigUtils.getCallAiLimitSeconds. The entered value goes to a
 * Step0TimeLimitCallback bound to the same activity.
 */
package app.task.listener;

import android.text.InputType;
import android.view.View;

import app.contact.ui.dialog.InputDialog;
import com.brilavio.lubantuoke.ui.task.AiRingbackStep0Activity;
import app.helper.AppConfigUtils;

public class Step0TimeLimitListener implements View.OnClickListener {

    private final AiRingbackStep0Activity activity;

    public Step0TimeLimitListener(AiRingbackStep0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InputDialog dialog = new InputDialog(activity.context);

        dialog.title = "输入限制时间（秒）";
        // TYPE_CLASS_NUMBER restricts the keyboard to digits.
        dialog.inputType = InputType.TYPE_CLASS_NUMBER;
        dialog.confirmText = "确定";
        dialog.initialText = String.valueOf(AppConfigUtils.getCallAiLimitSeconds());
        dialog.listener = new Step0TimeLimitCallback(activity);

        dialog.show();
    }
}

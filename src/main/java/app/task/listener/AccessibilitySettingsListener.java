/*
 * Click handler that sends the user from the accessibility step screen to the system accessibility
 * settings page.
 */
package app.task.listener;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

public class AccessibilitySettingsListener implements View.OnClickListener {
    public final AiStepAccessibiltyActivity activity;

    public AccessibilitySettingsListener(AiStepAccessibiltyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.context;
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not an
        // Activity, and the settings page then opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

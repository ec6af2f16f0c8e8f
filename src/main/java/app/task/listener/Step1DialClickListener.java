/*
 * Opens the system dialer on click; the ACTION_DIAL intent carries no number, so the dialer starts
 * empty and no call is placed.
 */
package app.task.listener;

import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep1Activity;

public class Step1DialClickListener implements View.OnClickListener {

    private final AiRingbackStep1Activity activity;

    public Step1DialClickListener(AiRingbackStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        activity.startActivity(intent);
    }
}

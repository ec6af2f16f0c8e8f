/*
 * Opens the system dialer on click; because the ACTION_DIAL intent has no tel data, the dialer
 * opens blank and nothing is dialed.
 */
package app.task.listener;

import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep1Activity;

public class Step1DialListener implements View.OnClickListener {

    private final AiRingbackStep1Activity activity;

    public Step1DialListener(AiRingbackStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        activity.startActivity(intent);
    }
}

/*
 * Back-button handler for the call record screen: a tap finishes that screen and returns to the
 * previous one in the back stack.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.CallRecordActivity;

public class CallRecordBackListener implements View.OnClickListener {
    public final CallRecordActivity activity;

    public CallRecordBackListener(CallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

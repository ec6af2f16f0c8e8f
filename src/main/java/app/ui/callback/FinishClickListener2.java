/*
 * Click handler that closes QuanguoActivity when its view is tapped; the activity reference is
 * kept only for that call.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.QuanguoActivity;

/**
 * 结束activity
 */
public class FinishClickListener2 implements View.OnClickListener{

    public final QuanguoActivity activity;

    public FinishClickListener2(QuanguoActivity quanguoActivity) {
        this.activity = quanguoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

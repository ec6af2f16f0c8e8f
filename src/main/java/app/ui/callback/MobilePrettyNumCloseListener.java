/*
 * Click handler that closes MobilePrettyNumActivity by calling finish. It holds only the activity
 * reference and does nothing else on the click.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;

public class MobilePrettyNumCloseListener implements View.OnClickListener {
    public final MobilePrettyNumActivity activity;

    public MobilePrettyNumCloseListener(MobilePrettyNumActivity mobilePrettyNumActivity) {
        this.activity = mobilePrettyNumActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

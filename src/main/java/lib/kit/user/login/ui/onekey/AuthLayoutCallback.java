/*
 * Delegate that the one-key login SDK calls once the custom page view is created. It wires the
 * back view to quit the page through the holder's auth helper.
 */
package lib.kit.user.login.ui.onekey;

import android.view.View;

import com.brilavio.lubantuoke.R;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * Sets up the custom one-key login page: its back view closes the page.
 */
public class AuthLayoutCallback extends AbstractPnsViewDelegate {
    public final QuickLoginHolder holder;

    public AuthLayoutCallback(QuickLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewCreated(View view) {
        View back = view.findViewById(R.id.iv_back);
        // Layouts without that view are left as they are. authHelper is read at click time, so it
        // must be set on the holder by then.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.authHelper.quitLoginPage();
                }
            });
        }
    }
}

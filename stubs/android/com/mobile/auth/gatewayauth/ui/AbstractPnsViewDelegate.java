// Stand-in for the one-key login SDK's AbstractPnsViewDelegate (com.mobile.auth.gatewayauth.ui): sets up a custom auth page layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}

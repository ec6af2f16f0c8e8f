/*
 * Holds the splash activity as a DialogCallbacks.DialogListener and adds no methods of its own.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.SplashActivity;

import app.util.DialogCallbacks;

public class SplashActivityListener implements DialogCallbacks.DialogListener {
    public final SplashActivity activity;

    public SplashActivityListener(SplashActivity activity) {this.activity = activity;}
}

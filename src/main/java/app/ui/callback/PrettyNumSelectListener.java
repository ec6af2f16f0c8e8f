/*
 * Picker selection-change listener for the pretty-number page whose handler does nothing; the
 * activity passed to the constructor is not stored.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;

import lib.picker.listener.OnOptionsSelectChangeListener;

/**
 * 靓号-选择回调
 */
public class PrettyNumSelectListener implements OnOptionsSelectChangeListener {
    public PrettyNumSelectListener(MobilePrettyNumActivity activity) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {

    }
}

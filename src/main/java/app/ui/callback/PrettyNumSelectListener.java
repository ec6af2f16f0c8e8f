package app.ui.callback;

import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;

import d.e.a.d.b_2;

/**
 * 靓号-选择回调
 */
public class PrettyNumSelectListener implements b_2 {
    public PrettyNumSelectListener(MobilePrettyNumActivity activity) {
    }

    /**
     * The selected indices are ignored, and the activity passed in is not kept.
     */
    @Override
    public void a(int options1, int options2, int options3) {

    }
}

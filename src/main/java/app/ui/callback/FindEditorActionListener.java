package app.ui.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brilavio.lubantuoke.ui.FindActivity;

import app.common.ToastUtil;

public class FindEditorActionListener implements TextView.OnEditorActionListener{

    public final FindActivity activity;

    public FindEditorActionListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Handles the keyboard search action and plain Enter, once per key press (on key down).
        // Page resets to 0 first; returning false leaves default handling in place.
        if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
            if(keyEvent==null || keyEvent.getAction()==KeyEvent.ACTION_DOWN){
                activity.page=0;
                FindActivity.search(activity, false);
                ToastUtil.hideKeyboard(activity.activity);
            }
        }
        return false;
    }
}

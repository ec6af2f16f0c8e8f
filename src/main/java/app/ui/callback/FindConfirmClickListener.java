/*
 * A single button acts as confirm or cancel depending on its label. '确定' resets the page to 0,
 * runs a fresh search and hides the keyboard; any other label closes the screen.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.FindActivity;

import app.common.ToastUtil;

/**
 * 搜索确定/取消按钮点击事件回调
 */
public class FindConfirmClickListener implements View.OnClickListener {
    private final FindActivity activity;

    public FindConfirmClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.confirmText.getText().toString();
        // The label compared here is the one FindSearchTextWatcher sets after each edit.
        if("确定".equals(text)){
            activity.page = 0;
            FindActivity.search(activity, false);
            ToastUtil.hideKeyboard(activity.activity);
        } else {
            activity.finish();
        }
    }
}

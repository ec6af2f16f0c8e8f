/*
 * Switches the find screen's confirm button label after each edit: '取消' while the search box is
 * empty, '确定' once it has text. FindConfirmClickListener reads that label to decide between
 * searching and closing.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brilavio.lubantuoke.ui.FindActivity;

/**
 * 关键字搜索文字输入监听器
 */
public class FindSearchTextWatcher implements TextWatcher {
    private final FindActivity activity;

    public FindSearchTextWatcher(FindActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the input view directly rather than the editable argument; the two callbacks above
        // do nothing.
        String content = activity.searchInput.getText().toString();
        if(TextUtils.isEmpty(content) || content.length() <= 0){
            activity.confirmText.setText("取消");
        } else {
            activity.confirmText.setText("确定");
        }
    }
}

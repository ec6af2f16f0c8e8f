/*
 * Empties the nationwide collection list and blanks the total count label, so the label no longer
 * shows a count for rows that are gone.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.QuanguoActivity;

/**
 * 采集全国清空数据点击事件回调
 */
public class QuanguoClearClickListener implements View.OnClickListener {
    private final QuanguoActivity activity;

    public QuanguoClearClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adapter.clear();
        activity.tvTotalSize.setText("");
    }
}

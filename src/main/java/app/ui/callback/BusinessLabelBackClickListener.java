/*
 * Closes the business label screen when the back control is clicked, by finishing the activity
 * passed in at construction.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

/**
 * 商企标签返回事件回调
 */
public class BusinessLabelBackClickListener implements View.OnClickListener {
    private final BusinessLabelActivity activity;

    public BusinessLabelBackClickListener(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

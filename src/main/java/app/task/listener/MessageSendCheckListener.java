/*
 * Handles the select-all check box on the message send screen by setting isSelect on every row,
 * refreshing the adapter and updating the selected count.
 */
package app.task.listener;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.ui.task.MessageSendTaskActivity;

public class MessageSendCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MessageSendTaskActivity activity;

    public MessageSendCheckListener(MessageSendTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (MessageSendTaskActivity.MessageSendEntityWraper wraper : activity.adapter.dataList) {
            // A check made while clickCount is even selects only rows not yet sent; otherwise
            // every row takes the box's state. The count rises on each check, so the first check
            // selects unsent rows and the second selects all rows.
            if (isChecked && activity.adapter.clickCount % 2 == 0) {
                if (wraper.getIs_sended()) {
                    wraper.isSelect = false;
                } else {
                    wraper.isSelect = isChecked;
                }
            } else {
                wraper.isSelect = isChecked;
            }
        }
        activity.adapter.notifyDataSetChanged();
        if (isChecked) {
            activity.adapter.clickCount++;
        }
        MessageSendTaskActivity.updateSelectedCount(activity.adapter.activity);
    }
}

/*
 * Select-all handler for ContactAddTaskActivity's contact list: it sets isSelect on every wrapped
 * contact, refreshes the adapter, then updates the activity's selection UI.
 */
package app.task.listener;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

public class AddTaskCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactAddTaskActivity activity;

    public AddTaskCheckedListener(ContactAddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ContactAddTaskActivity.ListAdapter adapter = activity.adapter;
        for (ContactAddTaskActivity.ContactEntityWraper entity : adapter.dataList) {
            // Checking with an even mode leaves already-contacted entries unselected, while an odd
            // mode selects all; unchecking always clears all. Because mode rises only on a check,
            // the check after an even-mode check, with an uncheck between them, selects
            // everything.
            if (isChecked && adapter.mode % 2 == 0 && entity.getIs_contacted()) {
                entity.isSelect = false;
            } else {
                entity.isSelect = isChecked;
            }
        }
        adapter.notifyDataSetChanged();
        if (isChecked) {
            adapter.mode++;
        }
        ContactAddTaskActivity.updateSelectionUi(adapter.activity);
    }
}

/*
 * Pairs one task with the TextView that shows its name. It also offers a listener type that
 * carries the menu into AddTaskDialog, so a rename can reach both the task and the view.
 */
package app.task;

import android.widget.TextView;

import com.brilavio.lubantuoke.greendao.TaskEntity;

import app.contact.ui.dialog.AddTaskDialog;

/**
 * Menu of one task: its view holder is the task and the view that shows the task's name.
 */
public class TaskItemMenu {
    public final ViewHolder viewHolder;

    public TaskItemMenu(TaskEntity task, TextView tvName) {
        // The holder is created once and is final, so the menu always refers to the task and view
        // it was built with.
        viewHolder = new ViewHolder(task, tvName);
    }

    public static class ViewHolder {
        public final TaskEntity task;
        public final TextView tvName;

        public ViewHolder(TaskEntity task, TextView tvName) {
            this.task = task;
            this.tvName = tvName;
        }
    }

    /**
     * Handed to AddTaskDialog: its confirm renames menu's task and updates the name view.
     */
    public static class RenameListener implements AddTaskDialog.AddTaskListener {
        /**
         * Reaches the task and the name view through menu.viewHolder.
         */
        public final TaskItemMenu menu;

        public RenameListener(TaskItemMenu menu) {
            this.menu = menu;
        }
    }
}

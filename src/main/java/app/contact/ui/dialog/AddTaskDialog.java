/*
 * Centered, full-width dialog with a name field that renames the task behind a task item menu when
 * confirmed. The entered text is written to the view holder's TaskEntity, saved through the DAO,
 * and shown in the holder's name label. Callers set initialName and taskListener before the first
 * show, because onCreate reads them when the layout is inflated.
 */
package app.contact.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.TaskEntity;

import app.data.LocalDataManager;
import app.task.TaskItemMenu;
import lib.kit.user.track.event.AppLogger;
import app.common.ToastUtil;

import java.util.Objects;

public class AddTaskDialog extends Dialog {

    /**
     * Must be a TaskItemMenu.RenameListener, since the confirm handler casts it to reach the
     * menu's view holder; when null, confirm only dismisses and logs the text.
     */
    public AddTaskListener taskListener;
    public EditText nameInput;
    public Button cancelButton;
    public View confirmButton;
    /**
     * Prefills the name field. It is read once in onCreate, so changes made after the first show
     * are not applied.
     */
    public String initialName;

    public AddTaskDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_add_layout);

        nameInput = findViewById(R.id.et_task_name);
        nameInput.setText(initialName);

        cancelButton = findViewById(R.id.btn_cancel);
        if(!TextUtils.isEmpty(null)){
            cancelButton.setText(null);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first is harmless here because nameInput keeps its text after the
                // dialog hides.
                dismiss();
                String taskName = nameInput.getText().toString();
                AppLogger.log("新建任务："+ taskName);
                if(taskListener != null) {
                    // Rename the task shown by the menu and persist it
                    TaskItemMenu.RenameListener renameListener = (TaskItemMenu.RenameListener) taskListener;
                    renameListener.menu.viewHolder.task.setTask_name(taskName);
                    LocalDataManager dataManager = LocalDataManager.getInstance();
                    TaskEntity task = renameListener.menu.viewHolder.task;
                    // The entity name is set before the DAO write so the saved row carries the new
                    // name; the on-screen label is refreshed only after the save.
                    dataManager.daoSession.taskEntityDao.update(task);
                    renameListener.menu.viewHolder.tvName.setText(taskName);
                }
            }
        });
    }

    @Override
    public void show() {
        // Layout params are applied after super.show(). Width MATCH_PARENT plus 24 dp decor
        // padding on each side makes the content span the screen minus a 24 dp inset on the left
        // and right.
        super.show();
        Objects.requireNonNull(getWindow());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24.0F), 0, ToastUtil.dp2px(24.0F), 0);
        getWindow().setAttributes(params);
    }

    /**
     * Declares no methods; it only types taskListener, which the confirm handler casts to
     * TaskItemMenu.RenameListener.
     */
    public interface AddTaskListener{
    }
}

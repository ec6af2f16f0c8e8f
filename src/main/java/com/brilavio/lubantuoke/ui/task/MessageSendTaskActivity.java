/*
 * Lists the recipients stored for one message-send task, lets the user select and delete them, and
 * sends a chosen template as SMS through the phone's own messaging app. loadMessages shows a
 * loading dialog and runs MessageSendQueryTask with a MessageSendCallback, which hides the dialog
 * on failure and passes results to MessageSendCopyTask. Sending sets sentPending. When the
 * activity later restarts, a dialog asks whether the messages went out and, if so, marks the
 * selected rows as sent and reloads. Selection lives in each row wrapper's isSelect flag and is
 * read through ListAdapter.getSelectedItems.
 */
package com.brilavio.lubantuoke.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.MessageSendEntity;

import app.data.LocalDataManager;
import app.data.MessageSendQueryTask;
import app.task.listener.MessageSendCheckListener;
import app.task.listener.MessageTemplateLoadCallback;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSendTaskActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int MODE_DEFAULT = 0;
    /**
     * True from the moment the SMS app is opened until the user answers the receipt dialog. It
     * decides whether onRestart asks at all.
     */
    public boolean sentPending;

    public ListAdapter adapter;
    public CheckBox selectAllBox;
    public View deleteButton;
    public RecyclerView recyclerView;
    public TextLoadingDialog loadingDialog;
    public TextView templateName;
    public TextView templateContent;
    /**
     * The task whose rows are listed; it is -1 when the intent has no "extra_task_id".
     */
    public long taskId = -1L;
    /**
     * This activity, used as the context for the dialogs and the adapter.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message_task);

        StatusBarHelper.setup(this);

        taskId = getIntent().getLongExtra("extra_task_id", -1L);
        activity = this;
        loadingDialog = new TextLoadingDialog(activity);

        templateName = findViewById(R.id.tv_template_name);
        templateContent = findViewById(R.id.tv_template_content);
        LocalDataManager.getInstance().loadMessageTemplates(new MessageTemplateLoadCallback(this));

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_send_message).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_warming).setOnClickListener(this);
        findViewById(R.id.ll_select_message).setOnClickListener(this);

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);

        selectAllBox = findViewById(R.id.checkbox_select_all);
        // The select-all box has its own listener, while row checkboxes update the count through
        // updateSelectedCount.
        selectAllBox.setOnCheckedChangeListener(new MessageSendCheckListener(this));

        loadMessages();
    }

    public final void loadMessages() {
        // MessageSendCallback.onFailure dismisses this dialog. Without a login that happens at
        // once, before any query is queued.
        loadingDialog.show();
        LocalDataManager dataManager = LocalDataManager.getInstance();
        long taskId = this.taskId;
        MessageSendCallback callback = new MessageSendCallback(this);
        if (!AppUtils.isLogin()) {
            callback.onFailure("请先登录");
        } else {
            // With a login, the query for the current taskId is queued on the shared executor and
            // reports back through the callback.
            ThreadUtil2.executor.execute(new MessageSendQueryTask(dataManager, taskId, callback));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_warming) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.title = "温馨提醒";
            dialog.message = "短信发送是通过您自己的手机号进行发送，请咨询运营商是否可以发送，由此产生的一切后果用户自行承担！";
            dialog.negativeText = "取消";
            dialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            dialog.positiveText = "确定";
            dialog.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.btn_send_message) {
            ToastUtil.showToast("发送短信");
            // Non-VIP users get only the VIP dialog. The template text must be non-empty before
            // any phone number is collected.
            if (!UserUtils.isVip()) {
                new VipDialog(activity).show();
                return;
            }
            String templateStr = templateContent.getText().toString();
            if (TextUtils.isEmpty(templateStr)) {
                ToastUtil.showToast("请选择短信模板");
                return;
            }
            List<MessageSendEntityWraper> selectedItems = adapter.getSelectedItems();
            // Each selected phone is followed by ';', so 111 and 222 give "111;222;". Rows without
            // a phone are skipped, and an empty selection gives an empty string.
            StringBuilder phones = new StringBuilder();
            for (MessageSendEntityWraper item : selectedItems) {
                String phone = item.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    phones.append(phone).append(";");
                }
            }

            answerSystemSMSSendRequest(templateStr, phones.toString());
            // Set after the SMS app is launched so that onRestart asks for a send receipt when the
            // user returns.
            sentPending = true;
        } else if (v.getId() == R.id.ll_select_message) {

            // Writes the chosen template's name and content into the two text views; the send
            // button later reads the content view.
            MessageTemplateActivity.OnTemplateSelectedListener listener = new MessageTemplateActivity.OnTemplateSelectedListener() {
                @Override
                public void onTemplateSelected(String templateName, String templateContent) {
                    MessageSendTaskActivity.this.templateName.setText(templateName);

                    MessageSendTaskActivity.this.templateContent.setText(templateContent);
                }
            };

            if (!AppUtils.isLogin()) {
                ToastUtil.showToast("请先登录");
                return;
            }

            Intent intent = new Intent(activity, MessageTemplateActivity.class);
            activity.startActivity(intent);
            // The listener is handed over through a static field on MessageTemplateActivity rather
            // than the intent, and is assigned only once the login check has passed.
            MessageTemplateActivity.pendingTarget = listener;
        } else if (v.getId() == R.id.btn_delete) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.title = "删除提醒";
            dialog.message = "确定要删除吗？";
            dialog.positiveText = "确定";
            dialog.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    List<MessageSendEntityWraper> selectedItems = adapter.getSelectedItems();
                    // An empty selection is reported only after the user confirms, because the
                    // dialog opens regardless of the selection.
                    if (selectedItems.size() == 0) {
                        ToastUtil.showToast("请选择");
                    } else {
                        // Deletion uses detached entity copies; greenDAO deletes by key, so each
                        // row's id decides which record is removed. The list is then reloaded from
                        // the database.
                        for (MessageSendEntityWraper item : selectedItems) {
                            LocalDataManager.getInstance().daoSession.messageSendEntityDao.delete(item.getMessageSendEntity());
                        }

                        loadMessages();
                    }
                }
            };
            dialog.negativeText = "取消";
            dialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void answerSystemSMSSendRequest(String templateStr, String body) {
        // Recipients go into the smsto: URI and the template into the sms_body extra.
        // ACTION_SENDTO hands the send to the user's SMS app, which returns no result to this
        // activity.
        Uri uri = Uri.parse("smsto:" + body);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", templateStr);
        startActivity(it);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        if (sentPending) {
            // Ask whether the SMS app actually sent the messages
            MessageDialog dialog = new MessageDialog(activity);
            dialog.title = "发送回执";
            // Not cancelable, so the user has to choose one of the two buttons, and both of them
            // clear sentPending.
            dialog.cancelable = false;
            dialog.message = "是否已经发送？";
            dialog.positiveText = "已发送";
            dialog.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Marks the rows that are selected when the user answers, with one update by
                    // id per row, then reloads so the sent labels appear.
                    List<MessageSendEntityWraper> selectedItems = adapter.getSelectedItems();
                    for (MessageSendEntityWraper item : selectedItems) {
                        MessageSendEntity messageSendEntity = item.getMessageSendEntity();
                        messageSendEntity.setIs_sended(true);
                        LocalDataManager.getInstance().daoSession.messageSendEntityDao.update(messageSendEntity);
                    }

                    loadMessages();
                    sentPending = false;
                }
            };
            dialog.negativeText = "未发送";
            dialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sentPending = false;
                }
            };
            dialog.show();
        }
    }

    /**
     * Called on every row checkbox change. Puts the selected count into the select-all label and
     * shows the delete button only when at least one row is selected.
     */
    public static void updateSelectedCount(MessageSendTaskActivity activity) {
        int size = activity.adapter.getSelectedItems().size();
        activity.selectAllBox.setText("全选（" + size + "）");
        if (size > 0) {
            activity.deleteButton.setVisibility(View.VISIBLE);
        } else {
            activity.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing activity. copy fills this
     * object from a stored entity and returns it for chaining; getMessageSendEntity builds a fresh
     * entity with the same six fields and leaves out isSelect.
     */
    public class MessageSendEntityWraper extends MessageSendEntity {
        public boolean isSelect;

        public MessageSendEntityWraper copy(MessageSendEntity e) {
            setId(e.getId());
            setTask_id(e.getTask_id());
            setName(e.getName());
            setPhone(e.getPhone());
            setIs_sended(e.getIs_sended());
            setCreate_time(e.getCreate_time());
            return this;
        }

        public MessageSendEntity getMessageSendEntity() {
            MessageSendEntity entity = new MessageSendEntity();
            entity.setId(getId());
            entity.setTask_id(getTask_id());
            entity.setName(getName());
            entity.setPhone(getPhone());
            entity.setIs_sended(getIs_sended());
            entity.setCreate_time(getCreate_time());
            return entity;
        }
    }

    public class ListAdapter extends ListBaseAdapter<MessageSendEntityWraper> {
        public final MessageSendTaskActivity activity = MessageSendTaskActivity.this;
        public int clickCount;

        public int mode = MODE_DEFAULT;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_send_message;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            MessageSendEntityWraper item = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
            ((TextView) holder.getView(R.id.tv_phone)).setText(item.getPhone());
            TextView sendedLabel = (TextView) holder.getView(R.id.btn_sended);
            if (item.getIs_sended()) {
                sendedLabel.setVisibility(View.VISIBLE);
            } else {
                sendedLabel.setVisibility(View.GONE);
            }

            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
            // The listener is cleared before setChecked so that a recycled view's old listener
            // cannot fire and flip isSelect on the row it was bound to before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.isSelect = isChecked;
                    MessageSendTaskActivity.updateSelectedCount(MessageSendTaskActivity.this);
                }
            });
        }

        /**
         * Builds a new list of the selected rows in display order, which is empty when nothing is
         * selected.
         */
        public List<MessageSendEntityWraper> getSelectedItems() {
            List<MessageSendEntityWraper> rst = new ArrayList<>();
            for (MessageSendEntityWraper wraper : dataList) {
                if (wraper.isSelect) {
                    rst.add(wraper);
                }
            }
            return rst;
        }

    }
}

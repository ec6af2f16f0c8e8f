/*
 * Lists stored message templates and lets the user mark one as default, add or edit templates in a
 * dialog, and delete one by long press. onCreate shows a loading dialog and asks LocalDataManager
 * to load the templates into a MessageTemplateCallback built on this activity. The same load runs
 * again after every save from MessageTemplateDialog, so the list is refilled from storage. The
 * select button finds the row flagged as default and hands its name and content to the statically
 * set pendingTarget, then closes the screen.
 */
package com.brilavio.lubantuoke.ui.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntity;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import app.ui.dialog.TextLoadingDialog;
import app.data.LocalDataManager;
import app.company.dialog.MessageTemplateDialog;
import app.task.listener.MessageTemplateCallback;

public class MessageTemplateActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public TextLoadingDialog progressDialog;
    public RecyclerView recyclerView;
    public MessageTemplateActivity.ListAdapter listAdapter;
    /**
     * Static so the caller can set it before starting this screen; it is cleared when the screen
     * finishes, and kept when it is only recreated, so nothing is kept past this screen.
     */
    public static TemplateSelectTarget pendingTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message_template);
        StatusBarHelper.setup(this);
        activity = this;
        progressDialog = new TextLoadingDialog(activity);
        recyclerView = findViewById(R.id.recyclerView);
        listAdapter = new MessageTemplateActivity.ListAdapter(activity);
        recyclerView.setAdapter(listAdapter);
        findViewById(R.id.btn_select).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        progressDialog.show();
        LocalDataManager.getInstance().loadMessageTemplates(new MessageTemplateCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            pendingTarget = null;
        }
    }


    /**
     * Binds each template's name, content and default flag, and wires the row's radio button,
     * tap-to-edit and long-press-to-delete listeners to the template at that position.
     */
    public class ListAdapter extends ListBaseAdapter<MessageTemplateEntity> {

        //所属的Activity
        final MessageTemplateActivity outerActivity = MessageTemplateActivity.this;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_message_template;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final MessageTemplateEntity template = dataList.get(position);
            TextView tvName = holder.getView(R.id.tv_template_name);
            tvName.setText(template.getTemplate_name());
            TextView tvContent = holder.getView(R.id.tv_template_content);
            tvContent.setText(template.getTemplate_content());
            RadioButton radioButton = holder.getView(R.id.radioButton);
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // does not fire the handler and rewrite the stored defaults.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(template.getIs_default());
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checking does work; the unchecking of other rows comes from the rebind
                    // below, with listeners detached.
                    if (isChecked) {
                        //取消其他模板的默认状态
                        for (MessageTemplateEntity messageTemplateEntity : dataList) {
                            messageTemplateEntity.setIs_default(false);
                            LocalDataManager.getInstance().daoSession.messageTemplateEntityDao.update(messageTemplateEntity);
                        }
                        template.setIs_default(isChecked);
                        LocalDataManager.getInstance().updateMessageTemplate(template);
                        // A full rebind is needed because the other rows' radio buttons still show
                        // their old checked state.
                        notifyDataSetChanged();
                    }
                }
            });
            View itemView = holder.getView(R.id.itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageTemplateDialog dialog = new MessageTemplateDialog(activity);
                    dialog.listener = new MessageTemplateDialog.TemplateSavedListener() {

                        @Override
                        public void onSaved() {
                            progressDialog.show();
                            LocalDataManager.getInstance().loadMessageTemplates(new MessageTemplateCallback(MessageTemplateActivity.this));
                        }
                    };
                    // Unlike the add button's dialog, this one is given the row's template before
                    // it is shown.
                    dialog.template = template;
                    dialog.show();
                }
            });
            // The position is fixed at bind time, which is why DeleteConfirmListener rebinds the
            // rows after a removal.
            itemView.setOnLongClickListener(new LongPressListener(this, template, position));
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            MessageTemplateDialog dialog = new MessageTemplateDialog(activity);
            dialog.listener = new MessageTemplateDialog.TemplateSavedListener() {

                @Override
                public void onSaved() {
                    progressDialog.show();
                    LocalDataManager.getInstance().loadMessageTemplates(new MessageTemplateCallback(MessageTemplateActivity.this));
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.btn_select) {
            //选择
            if (pendingTarget != null) {
                MessageTemplateEntity selctTemplate = null;
                // The first template flagged as default wins; the radio handler keeps at most one
                // flagged, and if none is flagged the user is prompted instead.
                for (MessageTemplateEntity templateEntity : listAdapter.dataList) {
                    if (templateEntity.getIs_default()) {
                        selctTemplate = templateEntity;
                        break;
                    }
                }
                if (selctTemplate == null) {
                    ToastUtil.showToast("请选择");
                } else {
                    // pendingTarget must be an OnTemplateSelectedListener here, or the cast
                    // throws.
                    OnTemplateSelectedListener target = (OnTemplateSelectedListener) pendingTarget;
                    target.onTemplateSelected(selctTemplate.getTemplate_name(), selctTemplate.getTemplate_content());
                    // Finishing here makes onDestroy see isFinishing and clear pendingTarget.
                    finish();
                }
            }
        } else if (v.getId() == R.id.iv_back) {
            //返回
            finish();
        }
    }

    /**
     * Marker type for pendingTarget; select works only when the target also implements
     * OnTemplateSelectedListener.
     */
    public interface TemplateSelectTarget {}

    /**
     * A TemplateSelectTarget told the name and content of the template chosen with "select".
     */
    public interface OnTemplateSelectedListener extends TemplateSelectTarget {
        void onTemplateSelected(String templateName, String templateContent);
    }

}

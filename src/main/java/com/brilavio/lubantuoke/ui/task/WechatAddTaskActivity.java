/*
 * Shows the phone-number entries stored for one task and lets the user tick entries and act on the
 * ticked set. launch puts the task id into the Intent. onCreate reads it back, wires the views and
 * calls loadWechatEntities, which runs a WechatAddQueryTask on ThreadUtil2.executor; on success it
 * wraps each WechatAddEntity in a WechatAddEntityWraper carrying an isSelect flag and hands the
 * list to ListAdapter. Ticking a row calls refreshSelectionState, which recounts the selection and
 * shows or hides the action buttons. onClick dispatches the buttons by view id: delete removes the
 * selected rows through the DAO session and reloads, while copy and add put the selected phones on
 * the clipboard.
 */
package com.brilavio.lubantuoke.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;
import app.ui.dialog.TextLoadingDialog;
import lib.common.account.LoginHelper;
import app.data.LocalDataManager;
import app.data.WechatAddQueryTask;
import app.company.dialog.IntervalDialog;
import app.company.dialog.QuickMessageDialog;
import app.company.dialog.VipDialog;
import app.task.listener.WechatAddCheckListener;
import app.helper.AppConfigUtils;
import app.helper.UserUtils;

import java.util.ArrayList;
import java.util.List;

// 根据任务id查出所有号码
// 点击复制按钮，将选中的号码复制到剪切板
public class WechatAddTaskActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ListAdapter listAdapter;
    /**
     * Stays -1 when the Intent carries no "extra_task_id"; loadWechatEntities passes whatever
     * value is here to the query unchanged.
     */
    public long taskId = -1;

    /**
     * Subclass of the stored entity that adds a UI-only isSelect flag; getWechatAddEntity does not
     * copy the flag back, so the selection never reaches the DAO.
     */
    public class WechatAddEntityWraper extends WechatAddEntity {
        /**
         * False for every freshly wrapped entity, so each reload clears all selections.
         */
        public boolean isSelect;

        /**
         * Copies the six persisted fields from entity into this wrapper and returns this, so new
         * WechatAddEntityWraper().copy(item) works as one expression.
         */
        public WechatAddEntityWraper copy(WechatAddEntity entity) {
            this.setId(entity.getId());
            this.setTask_id(entity.getTask_id());
            this.setName(entity.getName());
            this.setPhone(entity.getPhone());
            this.setStatus(entity.getStatus());
            this.setCreate_time(entity.getCreate_time());
            return this;
        }

        /**
         * Builds a plain WechatAddEntity holding the same six fields; delete passes this object to
         * the DAO instead of the wrapper subclass.
         */
        public WechatAddEntity getWechatAddEntity() {
            WechatAddEntity entity = new WechatAddEntity();
            entity.setId(this.getId());
            entity.setTask_id(this.getTask_id());
            entity.setName(this.getName());
            entity.setPhone(this.getPhone());
            entity.setStatus(this.getStatus());
            entity.setCreate_time(this.getCreate_time());
            return entity;
        }
    }

    /**
     * Row adapter whose dataList comes from ListBaseAdapter; loadWechatEntities replaces it
     * wholesale through setDataList.
     */
    public class ListAdapter extends ListBaseAdapter<WechatAddEntityWraper> {
        /**
         * The outer Activity is kept here so that dialogs opened from rows use it as their
         * context.
         */
        public final WechatAddTaskActivity activity = WechatAddTaskActivity.this;
        public int spareCount = 0;

        public ListAdapter(Context context) {super(context);}

        @Override
        public int getLayoutId() {
            return R.layout.item_add_wechat_task;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Rows are rebound on reuse, so every listener below is replaced on each bind and
            // always refers to the current row's wraper.
            final WechatAddEntityWraper wraper = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_name)).setText(wraper.getName());
            ((TextView) holder.getView(R.id.tv_phone)).setText(wraper.getPhone());
            // Tapping btn_added opens a confirmation dialog. The positive button calls
            // markWechatAddFailed and sets status 2, and the negative button calls
            // markWechatAddAdded and sets status 1. Either choice then rebinds only this row, so
            // the visibility block below swaps the buttons.
            TextView tvAdded = (TextView) holder.getView(R.id.btn_added);
            tvAdded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.title = "二次确认";
                    messageDialog.message = "是否真的验证通过？";
                    messageDialog.positiveText = "验证通过";
                    messageDialog.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LocalDataManager.getInstance().markWechatAddFailed(wraper.getPhone());
                            wraper.setStatus(2);
                            notifyItemChanged(position);
                        }
                    };
                    messageDialog.negativeText = "等待验证";
                    messageDialog.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LocalDataManager.getInstance().markWechatAddAdded(wraper.getPhone());
                            wraper.setStatus(1);
                            notifyItemChanged(position);
                        }
                    };
                    messageDialog.show();
                }
            });
            // btn_add_wait offers the same dialog choices and status updates as btn_added. It also
            // calls notifyDataSetChanged before setting the status, and the status change is then
            // shown through notifyItemChanged.
            TextView tvAddWait = (TextView) holder.getView(R.id.btn_add_wait);
            tvAddWait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.title = "二次确认";
                    messageDialog.message = "是否是等待验证？";
                    messageDialog.positiveText = "验证通过";
                    messageDialog.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LocalDataManager.getInstance().markWechatAddFailed(wraper.getPhone());
                            WechatAddTaskActivity.ListAdapter.this.notifyDataSetChanged();
                            wraper.setStatus(2);
                            notifyItemChanged(position);
                        }
                    };
                    messageDialog.negativeText = "等待验证";
                    messageDialog.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LocalDataManager.getInstance().markWechatAddAdded(wraper.getPhone());
                            WechatAddTaskActivity.ListAdapter.this.notifyDataSetChanged();
                            wraper.setStatus(1);
                            notifyItemChanged(position);
                        }
                    };
                    messageDialog.show();
                }
            });
            // Status decides which marker is visible: 1 shows only btn_add_wait, 2 shows only
            // btn_added, and any other value, such as 0, hides both.
            if (wraper.getStatus()==1) {
                tvAdded.setVisibility(View.GONE);
                tvAddWait.setVisibility(View.VISIBLE);
            }else if(wraper.getStatus()==2){
                tvAdded.setVisibility(View.VISIBLE);
                tvAddWait.setVisibility(View.GONE);
            }else{
                tvAdded.setVisibility(View.GONE);
                tvAddWait.setVisibility(View.GONE);
            }
            // The old listener is cleared before setChecked; otherwise a recycled CheckBox would
            // fire its previous row's listener and overwrite that row's isSelect with this row's
            // value.
            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(wraper.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    wraper.isSelect = isChecked;
                    refreshSelectionState(WechatAddTaskActivity.this);
                }
            });
        }

        /**
         * Scans dataList and returns the selected wrappers in list order; the result is an empty
         * list when nothing is ticked or the list is empty.
         */
        public List<WechatAddEntityWraper> getSelectedEntities() {
            List<WechatAddEntityWraper> list = new ArrayList<>();
            for (WechatAddEntityWraper item : dataList) {
                if (item.isSelect) list.add(item);
            }
            return list;
        }
    }


    /**
     * Recounts the selected rows and labels the select-all box, for example "全选（3）". With 3
     * selected, the delete, copy and refresh buttons become VISIBLE; with 0 they become INVISIBLE,
     * which keeps their layout space. It reads view fields assigned in onCreate, so it must run
     * after those are set.
     */
    public static void refreshSelectionState(WechatAddTaskActivity activity) {
        int 選択数 = activity.listAdapter.getSelectedEntities().size();
        activity.selectAllCheckBox.setText("全选（" + 選択数 + "）");
        if (選択数 > 0) {
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.copyButton.setVisibility(View.VISIBLE);
            activity.refreshButton.setVisibility(View.VISIBLE);
        } else {
            activity.deleteButton.setVisibility(View.INVISIBLE);
            activity.copyButton.setVisibility(View.INVISIBLE);
            activity.refreshButton.setVisibility(View.INVISIBLE);
        }
    }

    public Activity activity;
    public CheckBox selectAllCheckBox;
    public View refreshButton;
    public View deleteButton;
    public View copyButton;
    public TextView intervalTextView;
    public TextView messageTextView;
    public TextLoadingDialog progressDialog;

    /**
     * Starts this screen for taskId; onCreate reads the id back under the same "extra_task_id"
     * key, so both keys must stay identical.
     */
    public static void launch(Context context, long taskId) {
        Intent intent = new Intent(context, WechatAddTaskActivity.class);
        intent.putExtra("extra_task_id", taskId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wechat_task);
        StatusBarHelper.setup(this);

        taskId = getIntent().getLongExtra("extra_task_id", -1);

        // progressDialog has to exist before the loadWechatEntities call at the end of onCreate,
        // because that call shows it at once.
        activity = this;
        progressDialog = new TextLoadingDialog(activity);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        listAdapter = new ListAdapter(activity);
        recyclerView.setAdapter(listAdapter);

        // 按钮
        findViewById(R.id.ll_select_message).setOnClickListener(this);
        findViewById(R.id.rl_select_interval).setOnClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_tips).setOnClickListener(this);
        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        // The select-all box gets its own listener object, built with this Activity.
        selectAllCheckBox.setOnCheckedChangeListener(new WechatAddCheckListener(this));

        // 各种text
        messageTextView = (TextView) findViewById(R.id.tv_hellow_message);
        intervalTextView = (TextView) findViewById(R.id.tv_interval);


        // These three buttons are kept in fields because refreshSelectionState toggles their
        // visibility.
        refreshButton = findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        copyButton = findViewById(R.id.btn_copy);
        copyButton.setOnClickListener(this);

        // Loading starts last, so the adapter and all views exist before any result is delivered.
        loadWechatEntities();
    }

    /**
     * Shows the loading dialog, then either fails at once when the user is not logged in or runs
     * the query on ThreadUtil2.executor. Both callback paths dismiss the dialog.
     */
    public final void loadWechatEntities() {
        progressDialog.show();
        // 从数据库查询出该任务下的号码
        LocalDataManager dataManager = LocalDataManager.getInstance();
        // The id is captured at call time and handed to the query task.
        long taskId = this.taskId;
        LocalDataManager.Callback callback = new LocalDataManager.Callback() {
            @Override
            public void onFailure(String message) {
                // 查询失败时提示
                progressDialog.dismiss();
                ToastUtil.showToast(message);
            }

            @Override
            public void onSuccess(Object obj) {
                // 初始化列表
                List<WechatAddEntity> list = (List<WechatAddEntity>) obj;
                List<WechatAddEntityWraper> wraperList = new ArrayList<>();
                long timeStart = System.currentTimeMillis();
                // Each entity is wrapped fresh, so isSelect starts false, and the new list
                // replaces the old one completely.
                for (WechatAddEntity item : list) {
                    wraperList.add(new WechatAddEntityWraper().copy(item));
                }
                progressDialog.dismiss();
                listAdapter.setDataList(wraperList);
            }
        };
        // When the user is not logged in, no query runs; the failure path closes the dialog and
        // shows "请先登录".
        if (!LoginHelper.isLogin()) {
            callback.onFailure("请先登录");
        } else {
            WechatAddQueryTask queryTask = new WechatAddQueryTask(dataManager, taskId, callback);
            ThreadUtil2.executor.execute(queryTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Each branch handles one button by view id; a click from any other view does nothing.
        if (v.getId() == R.id.iv_tips) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.title = "温馨提醒";
            messageDialog.message = "自动加微信请设置好时间间隔，并尽量切换多个微信进行添加，以防被封号！";
            messageDialog.negativeText = "取 消";
            messageDialog.negativeListener = (dialog, which) -> {
                dialog.dismiss();
            };
            messageDialog.positiveText = "知道了";
            messageDialog.positiveListener = (dialog, which) -> {
                dialog.dismiss();
            };
            messageDialog.show();
        } else if (v.getId() == R.id.btn_delete) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.title = "删除提醒";
            messageDialog.message = "确定要删除选中的数据吗？";
            messageDialog.negativeText = "取消";
            messageDialog.negativeListener = (dialog, which) -> {
                dialog.dismiss();
                ToastUtil.showToast("操作完毕");
            };
            messageDialog.positiveText = "确定";
            messageDialog.positiveListener = (dialog, which) -> {
                dialog.dismiss();
                List<WechatAddEntityWraper> lst = listAdapter.getSelectedEntities();
                for (WechatAddEntityWraper item : lst) {
                    LocalDataManager.getInstance().daoSession.wechatAddEntityDao.delete(item.getWechatAddEntity());
                }
                loadWechatEntities();
            };
            messageDialog.show();

        } else if (v.getId() == R.id.btn_refresh) {
            // Re-queries the task's entries and rebuilds every wrapper, so all checkboxes are
            // cleared.
            loadWechatEntities();
        } else if (v.getId() == R.id.btn_copy) {
            // Non-VIP users see VipDialog and nothing else happens. Otherwise the selected phones
            // are joined one per line with a trailing newline (two numbers a and b give "a\nb\n"),
            // copied, and counted in a toast. With nothing selected, an empty string is copied,
            // the toast reports 0, and "请选择数据" follows. openWechatPlugin is only reached when at
            // least one number was copied.
            if (!UserUtils.isVip()) {
                VipDialog dialog = new VipDialog(activity);
                dialog.show();
                return;
            }
            StringBuilder copyContent = new StringBuilder();
            List<WechatAddEntityWraper> lst = listAdapter.getSelectedEntities();
            for (WechatAddEntityWraper item : lst) {
                copyContent.append(item.getPhone()).append("\n");
            }
            ToastUtil.copyToClipboard(activity, copyContent.toString());
            ToastUtil.showToast("共复制了 " + lst.size() + " 个手机号");
            if (lst.size() == 0) {
                ToastUtil.showToast("请选择数据");
                return;
            }
            AppConfigUtils.openWechatPlugin(activity);

        } else if (v.getId() == R.id.ll_select_message) {
            // The chosen quick message is only shown in messageTextView; nothing in this class
            // reads it back.
            QuickMessageDialog dialog = new QuickMessageDialog(activity);
            dialog.listener = new WechatAddTaskActivityMessageListener() {

                @Override
                public void onMessageSelected(String message) {
                    messageTextView.setText(message);
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.rl_select_interval) {
            IntervalDialog dialog = new IntervalDialog(activity);
            dialog.listener = new WechatAddTaskActivityIntervalListener() {
                @Override
                public void onIntervalSelected(int interval) {
                    // Shows the chosen interval in seconds, for example 30 becomes "30 秒"; it is
                    // only displayed here.
                    intervalTextView.setText(interval + " 秒");
                }
            };
            dialog.show();

        } else if (v.getId() == R.id.btn_add) {
            // btn_add repeats the btn_copy steps exactly: VIP check, clipboard copy of the
            // selected phones, count toast, empty check, then opening the plugin.
            if (!UserUtils.isVip()) {
                VipDialog dialog = new VipDialog(activity);
                dialog.show();
                return;
            }
            StringBuilder copyContent = new StringBuilder();
            List<WechatAddEntityWraper> lst = listAdapter.getSelectedEntities();
            for (WechatAddEntityWraper item : lst) {
                copyContent.append(item.getPhone()).append("\n");
            }
            ToastUtil.copyToClipboard(activity, copyContent.toString());
            ToastUtil.showToast("共复制了 " + lst.size() + " 个手机号");
            if (lst.size() == 0) {
                ToastUtil.showToast("请选择数据");
                return;
            }
            AppConfigUtils.openWechatPlugin(activity);
        } else if (v.getId() == R.id.iv_back) {
            // The back arrow closes this screen.
            finish();
        }
    }
}

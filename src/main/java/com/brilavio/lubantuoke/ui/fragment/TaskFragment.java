/*
 * Shows the logged-in user's tasks in a refreshable list and sends each row to the screen for its
 * task type. loadTasks shows a loading dialog, then either fails at once when no user is logged in
 * or runs LoadTasksRunnable on ThreadUtil2.executor. That job reports back through a
 * TaskListCallback, which fills the adapter. Tapping a row opens the activity that matches the
 * task's type string and passes the task id. Long-pressing a row starts the delete flow through
 * LongClickListener. recyclerView and adapter are set in onViewCreated, and the success callback
 * uses both.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.TaskEntity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;
import com.brilavio.lubantuoke.ui.task.MessageSendTaskActivity;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import lib.common.account.LoginHelper;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.util.ThreadUtil2;
import app.data.LoadTasksRunnable;
import app.data.LocalDataManager;
import app.fragment.listener.FooterStatusRunnable;
import app.fragment.listener.TaskRefreshListener;

import java.util.List;

public class TaskFragment extends Fragment {
    public View rootView;
    public RefreshNewRecyclerView recyclerView;
    public ListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView because onViewCreated looks up the recycler view
        // through this field, not through its view parameter.
        rootView = inflater.inflate(R.layout.fragment_task, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        adapter = new ListAdapter(getContext());
        // The adapter is bound together with a LinearLayoutManager, which lays items out
        // vertically by default.
        recyclerView.bindAdapter(adapter,
                new LinearLayoutManager(getContext()));
        // Pull-to-refresh is handled by TaskRefreshListener, which receives this fragment.
        recyclerView.setOnRefreshListener(new TaskRefreshListener(this));

        // The first load runs on every view creation, so a recreated view fetches the list again.
        loadTasks();


    }



    public final void loadTasks() {

        // Each call creates its own dialog. Both callback paths dismiss it, so it closes only
        // after onSuccess or onFailure runs.
        TextLoadingDialog loadingDialog=new TextLoadingDialog(getContext());
        loadingDialog.show();

        LocalDataManager manager = LocalDataManager.getInstance();
        // An anonymous TaskListCallback is used so that the callback carries this fragment in its
        // outer field.
        LocalDataManager.Callback callback = new TaskListCallback() {
            @Override
            public void onFailure(String error) {
                loadingDialog.dismiss();
                ToastUtil.showToast(error);
            }

            @Override
            public void onSuccess(Object data) {
                // The result is cast to a raw List and handed to the adapter. A result that is not
                // a List throws ClassCastException here.
                List list = (List) data;
                loadingDialog.dismiss();
                // Load-more is enabled on every successful load.
                recyclerView.setLoadMoreEnabled(true);

                adapter.setDataList(list);
                // FooterStatusRunnable runs 100 ms later. It receives this callback rather than
                // the fragment, and the callback's outer field leads back to the fragment.
                ThreadUtil2.postDelayed(new FooterStatusRunnable(this),100L);
            }
        };
        // Tasks are only loaded for a logged-in user
        if (!LoginHelper.isLogin()) {
            // When no user is logged in, onFailure runs at once on the calling thread. It
            // dismisses the dialog just shown and shows the message as a toast.
            callback.onFailure("请先登录");
        } else {
            // Loading runs on the shared executor. LoadTasksRunnable receives the data manager and
            // reports through the callback.
            ThreadUtil2.executor.execute(new LoadTasksRunnable(manager, callback));
        }
    }

    public static final int ZERO_CODE=0;

    /**
     * Load callback of loadTasks; outer is the fragment whose list it fills.
     */
    public abstract class TaskListCallback implements LocalDataManager.Callback {
        /**
         * Captured when each callback is created, which happens inside loadTasks.
         */
        public final TaskFragment outer = TaskFragment.this;
    }

    /**
     * Binds TaskEntity items from the inherited dataList and sets up each row's tap and long-press
     * handling.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<TaskEntity> {

        public ListAdapter(Context mContext) {
            super(mContext);

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tuoke_task;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TaskEntity entity=dataList.get(position);
            ((TextView)holder.getView(R.id.tv_task_name)).setText(entity.getTask_name());
            ((TextView)holder.getView(R.id.tv_task_time)).setText(entity.getCreate_time());

            ImageView iv_forward=(ImageView)holder.getView(R.id.iv_task_arrow);
            ImageView iv_flag=(ImageView)holder.getView(R.id.iv_flag);
            TextView tv_task_type=(TextView)holder.getView(R.id.tv_task_type);

            // Each known type string maps to a label and a matching colour for the flag and arrow
            // icons. An unknown type leaves these three views as they were, which for a reused
            // holder means the previously bound row's label and icons.
            if ("add_contact".equals(entity.getTask_type())) {
                tv_task_type.setText("导入通讯录任务");
                iv_flag.setImageResource(R.drawable.icon_bq_green);
                iv_forward.setImageResource(R.drawable.icon_arrow_circle_forward_green_line);
            }else if ("add_wechat".equals(entity.getTask_type())) {
                tv_task_type.setText("自动加微信任务");
                iv_flag.setImageResource(R.drawable.icon_bq_black);
                iv_forward.setImageResource(R.drawable.icon_arrow_circle_forward_black_line);
            }else if ("auto_dial".equals(entity.getTask_type())){
                tv_task_type.setText("自动外呼任务");
                iv_flag.setImageResource(R.drawable.icon_bq_blue);
                iv_forward.setImageResource(R.drawable.icon_arrow_circle_forward_blue_line);
            }else if ("dial_back".equals(entity.getTask_type())){
                tv_task_type.setText("电话回拨任务");
                iv_flag.setImageResource(R.drawable.icon_bq_orange);
                iv_forward.setImageResource(R.drawable.icon_arrow_circle_forward_orange_line);
            }else if ("send_message".equals(entity.getTask_type())){
                tv_task_type.setText("批量发短信任务");
                iv_flag.setImageResource(R.drawable.icon_bq_pink);
                iv_forward.setImageResource(R.drawable.icon_arrow_circle_forward_pink_line);
            }


            // A new listener is set on every bind, replacing the one left by the holder's previous
            // item. It uses the entity from this bind.
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each task type opens its own activity with the task id. send_message builds
                    // its Intent directly and passes the id under the extra key extra_task_id.
                    if ("add_contact".equals(entity.getTask_type())){
                        // 导入通讯录
                        ContactAddTaskActivity.start(TaskFragment.this.getContext(),entity.getId());

                    }else if ("add_wechat".equals(entity.getTask_type())){

                        WechatAddTaskActivity.launch(TaskFragment.this.getContext(),entity.getId());

                    }else if ("auto_dial".equals(entity.getTask_type())){

                      DialTaskActivity.start(TaskFragment.this.getContext(),entity.getId());

                    }else if ("dial_back".equals(entity.getTask_type())){
                        AiStepAccessibiltyActivity.start(TaskFragment.this.getContext(),entity.getId());
                    }else if ("send_message".equals(entity.getTask_type())){
                        Context context = TaskFragment.this.getContext();
                        long taskId = entity.getId();
                        Intent intent = new Intent(context, MessageSendTaskActivity.class);
                        intent.putExtra("extra_task_id", taskId);
                        context.startActivity(intent);
                    }
                }
            });


            // The long-press listener captures the position at bind time. DeleteConfirmListener
            // later passes that position to adapter.remove.
            holder.getView(R.id.item_view).setOnLongClickListener(new LongClickListener(TaskFragment.this,ListAdapter.this, entity, position));

        }
    }


}

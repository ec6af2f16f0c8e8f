/*
 * Lists the dial records for a phone number passed as extra_phone, loaded off the main thread into
 * a pull-to-refresh list. onCreate shows a loading dialog, queues LoadRecordsByPhoneRunnable with
 * a CallRecordLoadCallback tied to this activity, and asks for storage permissions if they are
 * missing. Each row shows order, name, phone, completion time, duration and a recording icon.
 * Tapping the row opens the call dialog, tapping the icon plays the recording for VIP users, and a
 * long press offers copy or delete, where delete removes both the row and the stored record.
 */
package com.brilavio.lubantuoke.ui.task;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;

import app.data.LoadRecordsByPhoneRunnable;
import app.data.LocalDataManager;
import app.helper.UserUtils;
import app.task.listener.CallRecordBackListener;
import app.task.listener.CallRecordLoadCallback;
import app.task.listener.CallRecordRefreshListener;
import app.contact.ui.dialog.AudioPlayerDialog;
import app.company.dialog.VipDialog;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;
import app.util.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * @des 拨号记录
 */
public class CallRecordActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0x00;
    /**
     * Alias of this used by the inner adapter, its dialogs and the listeners created here.
     */
    public CallRecordActivity activity;
    public String phone;

    public RefreshNewRecyclerView recordList;
    public ListAdapter adapter;

    public TextLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_record);
        activity = this;
        phone = getIntent().getStringExtra("extra_phone");
        loadingDialog = new TextLoadingDialog(activity);

        // 返回
        View btn_back = findViewById(R.id.iv_back);
        btn_back.setOnClickListener(new CallRecordBackListener(activity));
        TextView tv_title = findViewById(R.id.tv_title);

        recordList = (RefreshNewRecyclerView) findViewById(R.id.refreshNewRecyclerView);
        adapter = new ListAdapter(activity);
        recordList.bindAdapter(adapter, new LinearLayoutManager(activity));
        recordList.setOnRefreshListener(new CallRecordRefreshListener(activity));

        // 更新下
        String phone_key = null;
        // phone_key ends up equal to phone in both branches, so a missing extra is passed on as
        // null.
        phone_key = (phone == null) ? null : phone;
        loadingDialog.show();
        // The loader runs on ThreadUtil2's executor and reports back through
        // CallRecordLoadCallback, which holds this activity.
        ThreadUtil2.executor.execute(new LoadRecordsByPhoneRunnable(LocalDataManager.getInstance(), phone_key, new CallRecordLoadCallback(activity)));


        // Loading has already been queued above and does not wait for the user's answer to this
        // request, which uses request code 3.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!ToastUtil.hasPermission(CallRecordActivity.this, perms)) {
            ActivityCompat.requestPermissions(CallRecordActivity.this, perms, 3);
        }
    }


    /**
     * Rows are bound from dataList. Within this class, only the long-press delete changes the
     * list, by removing one item.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<DialTaskActivity.RecordEntityWrapper> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // The order column shows position + 1, so the first row reads 1.
            final DialTaskActivity.RecordEntityWrapper wrapper = dataList.get(position);

            ((TextView) holder.getView(R.id.tv_order)).setText(String.valueOf(position + 1));
            ((TextView) holder.getView(R.id.tv_name)).setText(wrapper.getName());
            TextView phoneView = (TextView) holder.getView(R.id.tv_phone);
            phoneView.setText(wrapper.getPhone());

            /// 拨号完成时间
            TextView dateTimeView = ((TextView) holder.getView(R.id.tv_datetime));
            // The stored datetime string is turned into epoch milliseconds by
            // AppUtils.parseTimeMillis, then formatted as MM/dd HH:mm:ss in the device's default
            // time zone. A null or empty string hides the view.
            if (!TextUtils.isEmpty(wrapper.getDatetime())) {
                dateTimeView.setVisibility(View.VISIBLE);
                long mil = AppUtils.parseTimeMillis(wrapper.getDatetime());
                SimpleDateFormat formdate = new SimpleDateFormat("MM/dd HH:mm:ss");
                String datetime = formdate.format(mil);
                dateTimeView.setText(datetime);
            } else {
                dateTimeView.setVisibility(View.GONE);
            }

            TextView durationView = ((TextView) holder.getView(R.id.tv_duration));
            // The duration is shown with the seconds suffix appended, so 35 appears as 35秒; a null
            // duration hides the view.
            if (wrapper.getDuration() != null) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(wrapper.getDuration() + "秒");
            } else {
                durationView.setVisibility(View.GONE);
            }

            ImageView recordFileView = (ImageView) holder.getView(R.id.iv_call_record_file);
            final File recordFile =  wrapper.getRecordFile();
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not a
            // recording exists.
            recordFileView.setVisibility(recordFile == null ? View.INVISIBLE : View.VISIBLE);
            recordFileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Non-VIP users get the VIP dialog instead of playback. Playback receives the
                    // recording's absolute path.
                    if (!UserUtils.isVip()) {
                        new VipDialog(activity).show();
                    } else {
                        AudioPlayerDialog dialog = new AudioPlayerDialog(activity);
                        dialog.listener = new AudioPlayerDialog.AudioPlayerListener() {

                        };
                        dialog.path = recordFile.getAbsolutePath();
                        dialog.show();
                    }
                }
            });

            if (wrapper.getDuration() != null) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(wrapper.getDuration() + "秒");
            } else {
                durationView.setVisibility(View.GONE);
            }


            holder.getView(R.id.ll_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row hands the number to
                    // AppUtils.showPhoneCallDialog.
                    AppUtils.showPhoneCallDialog(activity, wrapper.getPhone());
                }
            });
            // The long-press listener captures the record and its position as they were when this
            // row was bound.
            holder.getView(R.id.ll_rootview).setOnLongClickListener(new RecordLongClickListener(this, wrapper, position));
        }
        /**
         * Keeps the adapter, record and position so the dialog buttons can act on them after the
         * press. onLongClick returns true, which consumes the press so no click follows it.
         */
        private class RecordLongClickListener implements View.OnLongClickListener {
            ListAdapter adapter;
            DialTaskActivity.RecordEntityWrapper wrapper;
            int position;
            public RecordLongClickListener(ListAdapter adapter, DialTaskActivity.RecordEntityWrapper wrapper, int position) {
                this.adapter = adapter;
                this.wrapper = wrapper;
                this.position = position;
            }

            @Override
            public boolean onLongClick(View v) {
                // The negative button copies the number and the positive button deletes the
                // record, both through the listeners built below.
                MessageDialog dialog = new MessageDialog(activity );
                dialog.title = "长按删除";
                dialog.message = "是否删除此条？";
                CopyPhoneListener copyListener = new CopyPhoneListener(this);
                dialog.negativeText = "复制";
                dialog.negativeListener = copyListener;
                DeleteConfirmListener deleteListener = new DeleteConfirmListener(this);
                dialog.positiveText = "删除";
                dialog.positiveListener = deleteListener;
                dialog.show();
                return true;
            }
            /**
             * Puts the record's phone number on the clipboard and confirms with a toast. The
             * wrapper read here is the enclosing listener's field, the same record as
             * listener.wrapper.
             */
            private class CopyPhoneListener implements DialogInterface.OnClickListener {
                private RecordLongClickListener listener;
                public CopyPhoneListener(RecordLongClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ToastUtil.copyToClipboard(activity, wrapper.getPhone());
                    ToastUtil.showToast("号码已复制");
                }
            }
            /**
             * Removes the row from the adapter at the position captured at bind time, then deletes
             * the same record through LocalDataManager.
             */
            private class DeleteConfirmListener implements DialogInterface.OnClickListener {
                private RecordLongClickListener listener;
                public DeleteConfirmListener(RecordLongClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    this.listener.adapter.remove(this.listener.position);
                    LocalDataManager.getInstance().deleteDialRecord(this.listener.wrapper);
                }
            }
        }
    }
}

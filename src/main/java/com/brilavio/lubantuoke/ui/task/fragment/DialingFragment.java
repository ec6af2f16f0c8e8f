/*
 * Shows the records of one dial task as a refreshable list and dials them one after another
 * through SimCallManager. loadRecords stores the task id and, once the view exists, loads the
 * records on ThreadUtil2's executor, wraps them and hands them to ListAdapter. Tapping a row sets
 * currentIndex and dials that row; when a dial fails, the dialog can advance currentIndex and call
 * dialNext, which walks the adapter's list until its end. Each bound row also looks up earlier
 * calls to the same number, showing a recent-call badge that can bulk-delete rows with the same
 * badge, and an icon that opens the call records.
 */
package com.brilavio.lubantuoke.ui.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.task.CallRecordActivity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;
import app.ui.dialog.TextLoadingDialog;
import app.data.LoadTaskRecordsAscRunnable;
import app.data.LocalDataManager;
import app.contact.ui.dialog.AutoDialDialog;
import app.task.call.SimCallManager;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class DialingFragment extends Fragment {

    /**
     * Inflated in onCreateView and searched for the list view in onViewCreated.
     */
    public View rootView;
    public RefreshNewRecyclerView recyclerView;
    /**
     * Created in onViewCreated; dialNext reads its dataList as the queue of records to dial.
     */
    public ListAdapter adapter;

    public AutoDialDialog dialHelper;
    public DialRecordEntity currentRecord = null;
    /**
     * Index into adapter.dataList of the record being dialed: a row tap sets it to that row, and
     * choosing to dial the next record after a failure adds one.
     */
    public int currentIndex = 0;
    // 是否正在拨打中
    public boolean dialing = false;
    /**
     * Last number reported by SimCallManager's onDialing callback.
     */
    public String dialedNumber = null;

    /**
     * Non-VIP users only get the VIP dialog and nothing is dialed. Otherwise the call manager
     * singleton's listener is replaced with one bound to this record, so its callbacks refer to
     * this record until the next dial replaces it.
     */
    public final void dialRecord(DialRecordEntity record) {
        if (!UserUtils.isVip()) {
            VipDialog dialog = new VipDialog(getContext());
            dialog.show();
            return;
        }
        SimCallManager instance = SimCallManager.getInstance();
        instance.listener = new SimCallManager.DialListener() {
            @Override
            public void onDialing(String number) {
                dialedNumber = number;
                dialing = true;
                // The toast naming the callee appears only when the record has a name.
                if (!TextUtils.isEmpty(record.getName())) {
                    ToastUtil.showToast(new StringBuilder().append("正在拨打 【").append(record.getName()).append("】 的电话").toString());
                }
            }

            @Override
            public void onDialFailed(String content) {
                MessageDialog dialog = new MessageDialog(getContext());
                dialog.title = new StringBuilder().append("提醒 ").append(record.getPhone()).toString();
                // Not cancelable, so the user must choose between stopping and dialing the next
                // record.
                dialog.cancelable = false;
                dialog.message = content;
                dialog.negativeText = "停止";
                // Stop only closes the dialog: currentIndex stays put and dialNext is not called,
                // so sequential dialing halts here.
                dialog.negativeListener = (dialog1, which) -> {
                    dialog1.dismiss();
                };
                dialog.positiveText = "拨打下一个";
                dialog.positiveListener = (dialog1, which) -> {
                    dialog1.dismiss();
                    // Advancing before dialNext skips the failed record; for example a failure at
                    // index 2 dials index 3 next.
                    currentIndex++;
                    dialNext();
                };
                dialog.show();
            }


        };
        instance.dial(getActivity(), record.getPhone());
    }

    /**
     * Dials the record at currentIndex while it lies within the adapter's list; with 5 rows and
     * currentIndex 5 it shows the end-of-list toast and clears dialing instead. Exceptions, such
     * as an adapter not yet created, are printed rather than thrown.
     */
    public void dialNext() {
        try {
            if (currentIndex < adapter.dataList.size()) {
                dialRecord(adapter.dataList.get(currentIndex));
            } else {
                ToastUtil.showToast("已经顺序拨打到底部了");
                dialing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each entity in a RecordEntityWrapper in the same order; a null or empty input gives an
     * empty list, never null.
     */
    public static List<DialTaskActivity.RecordEntityWrapper> wrapRecords(DialingFragment instance, List<DialRecordEntity> datalist) {
        List<DialTaskActivity.RecordEntityWrapper> wrapperlist = new ArrayList<>();
        if (datalist != null && datalist.size() > 0) {
            for (DialRecordEntity recordEntity : datalist) {
                wrapperlist.add(new DialTaskActivity.RecordEntityWrapper(recordEntity));
            }
        }
        return wrapperlist;
    }

    public Long taskId;

    /**
     * The id is stored before the view check so a call made before onViewCreated still takes
     * effect when onViewCreated runs its own load with this id. Refresh and load-more both run
     * this same full load, which replaces the adapter's data.
     */
    public void loadRecords(Long taskId) {
        DialingFragment.this.taskId = taskId;
        if (recyclerView == null) return;
        long start = System.currentTimeMillis();
        LocalDataManager manager = LocalDataManager.getInstance();
        LocalDataManager.Callback callback = new LocalDataManager.Callback() {
            @Override
            public void onSuccess(Object result) {
                // An empty or null result still passes through wrapRecords, which turns it into an
                // empty list for the adapter.
                List<DialRecordEntity> dataList = (List<DialRecordEntity>) result;
                long end = System.currentTimeMillis();
                long cost = (System.currentTimeMillis() - end) / 1000;
                // Times use integer division by 1000, so anything under one second logs as 0.
                Logger.log("获取列表耗费时间：" + (end - start) / 1000 + "秒");
                long end2;
                if (dataList != null && dataList.size() > 0) {
                    // Load-more stays enabled only when records came back; the empty branch below
                    // turns it off.
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.finishRefresh();
                    recyclerView.setFooterStatus(3);
                    List<DialTaskActivity.RecordEntityWrapper> wrapperlist = wrapRecords(DialingFragment.this, dataList);
                    end2 = System.currentTimeMillis();
                    Logger.log("获取wrapper耗费时间：" + (end2 - end) / 1000 + "秒");
                    adapter.setDataList(wrapperlist);
                } else {
                    List<DialTaskActivity.RecordEntityWrapper> wrapperlist = wrapRecords(DialingFragment.this, dataList);
                    end2 = System.currentTimeMillis();
                    Logger.log("获取wrapper耗费时间：" + (end2 - end) / 1000 + "秒");
                    adapter.setDataList(wrapperlist);
                    recyclerView.setLoadMoreEnabled(false);
                    recyclerView.finishRefresh();
                    recyclerView.setFooterStatus(3);
                }
                long end3 = System.currentTimeMillis();
                Logger.log("刷新界面耗费时间：" + (end3 - end2) / 1000 + "秒");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(msg);
            }
        };
        // Loading runs on ThreadUtil2's shared executor instead of the calling thread.
        LoadTaskRecordsAscRunnable runnable = new LoadTaskRecordsAscRunnable(manager, taskId, callback);
        ThreadUtil2.executor.execute(runnable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_dialing, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RefreshNewRecyclerView) rootView.findViewById(R.id.refreshNewRecyclerView);//初始化Recycler View Container
        // A new adapter is bound each time the view is created, so the fields adapter and
        // recyclerView always refer to the current view.
        recyclerView.bindAdapter(adapter = new ListAdapter(getContext()), new LinearLayoutManager(getContext()));//开始初始化
        recyclerView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshListener() {
            @Override
            public void onLoadMore() {//加载更多监听器
                loadRecords(taskId);
            }

            @Override
            public void onRefresh() {//刷新监听器
                loadRecords(taskId);
            }

        });
        // Initial load, using whatever task id loadRecords stored earlier.
        loadRecords(taskId);
    }

    /**
     * Binds RecordEntityWrapper rows into item_dial layouts and wires each row's tap, long-press,
     * recent-call badge and call-record actions.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<DialTaskActivity.RecordEntityWrapper> {

        // 所属的 Fragment，供条目监听器使用
        final DialingFragment fragment = DialingFragment.this;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_dial;

        }

        /**
         * Counts every bind over this adapter's life, used only for the log line below.
         */
        public int bindCount = 0;

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            bindCount++;
            Logger.log("onBindItemHolder 创建了 " + bindCount + " 次");
            // The displayed order number is position + 1, so the first row shows 1.
            DialTaskActivity.RecordEntityWrapper wrapper = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_order)).setText(String.valueOf(position + 1));
            ((TextView) holder.getView(R.id.tv_name)).setText(wrapper.getName());
            ((TextView) holder.getView(R.id.tv_phone)).setText(wrapper.getPhone());
            // Stored records for this phone are looked up synchronously on every bind and replace
            // the wrapper's recent-call info, so the badge reflects the store at bind time rather
            // than at load time.
            List<DialRecordEntity> allRecentCallRecords = LocalDataManager.getInstance().loadRecordsByPhone(wrapper.getPhone());
            ((DialTaskActivity.RecordEntityWrapper) wrapper).setRecentCallDO(new DialTaskActivity.RecentCallInfo(allRecentCallRecords));
            // 最近的拨号情况
            TextView tv_recent_call = (TextView) holder.getView(R.id.tv_recent_call);
            DialTaskActivity.RecentCallInfo recentCallDO = wrapper.getRecentCallDO();
            // An empty tag hides the badge; each of the four known tags sets its own label and
            // background.
            if (!TextUtils.isEmpty(recentCallDO.tag)) {
                tv_recent_call.setVisibility(View.VISIBLE);
                if ("called_in_1_days".equals(recentCallDO.tag)) {
                    tv_recent_call.setText("今天拨打过");
                    tv_recent_call.setBackgroundResource(R.drawable.bg_recent_call_in_1_day);
                } else if (
                        "called_in_3_days".equals(recentCallDO.tag)
                ) {
                    tv_recent_call.setText("3天内拨打过");
                    tv_recent_call.setBackgroundResource(R.drawable.bg_recent_call_in_3_day);
                } else if (
                        "called_in_7_days".equals(recentCallDO.tag)
                ) {
                    tv_recent_call.setText("一周内拨打过");
                    tv_recent_call.setBackgroundResource(R.drawable.bg_recent_call_in_7_day);
                } else if (
                        "called_in_30_days".equals(recentCallDO.tag)
                ) {
                    tv_recent_call.setText("30天内拨打过");
                    tv_recent_call.setBackgroundResource(R.drawable.bg_recent_call_in_30_day);
                }
                tv_recent_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageDialog dialog = new MessageDialog(mContext);
                        dialog.title = "最近拨打情况";
                        dialog.message = tv_recent_call.getText().toString();
                        dialog.negativeText = "取消";
                        dialog.negativeListener = (dialog1, which) -> {
                            dialog1.dismiss();
                        };
                        dialog.positiveText = "删除此类型号码";
                        // Deletes, on the executor, every listed row whose recent-call tag equals
                        // this row's tag; this row's tag is non-empty here, so the equals call
                        // cannot fail on it, and rows with a null wrapper or null recent-call info
                        // are skipped.
                        dialog.positiveListener = (dialog1, which) -> {
                            dialog1.dismiss();
                            TextLoadingDialog loadingDialog = new TextLoadingDialog(mContext);
                            loadingDialog.show();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    List<DialTaskActivity.RecordEntityWrapper> items = DialingFragment.ListAdapter.this.dataList;
                                    for (DialTaskActivity.RecordEntityWrapper wrapper1 : items) {
                                        if (wrapper1 != null && wrapper1.getRecentCallDO() != null) {
                                            if (wrapper.getRecentCallDO().tag.equals(wrapper1.getRecentCallDO().tag)) {
                                                //删除
                                                LocalDataManager.getInstance().deleteDialRecord(wrapper1.getRecordEntity());
                                            }
                                        }
                                    }
                                    // Closing the loading dialog and reloading touch views, so
                                    // they go back to the UI thread; the reload drops the deleted
                                    // rows from the list.
                                    ThreadUtil2.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.dismiss();
                                            loadRecords(taskId);
                                        }
                                    });

                                }
                            };
                            ThreadUtil2.executor.execute(runnable);
                        };
                        dialog.show();
                    }
                });

            } else {
                tv_recent_call.setVisibility(View.GONE);
            }
            //拨打
            holder.getView(R.id.ll_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembering the tapped position lets dialing the next record after a failure
                    // continue from the row below it.
                    currentIndex = position;
                    // The wrapper is passed as the record itself, so RecordEntityWrapper is
                    // accepted as a DialRecordEntity.
                    dialRecord(wrapper);
                }
            });
            //长按删除
            holder.getView(R.id.ll_rootview).setOnLongClickListener(new ItemLongClickListener(this, wrapper, position));
            //通话记录
            ImageView iv_call_record = (ImageView) holder.getView(R.id.iv_call_record);
            // The icon shows only when stored calls to this number exist, using the records found
            // by the lookup earlier in this bind.
            List<DialRecordEntity> records = wrapper.getRecentCallDO().records;
            iv_call_record.setVisibility(records != null && records.size() > 0 ? View.VISIBLE : View.GONE);
            iv_call_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = DialingFragment.this.getContext();
                    String phone = wrapper.getPhone();
                    Intent intent = new Intent(context, CallRecordActivity.class);
                    // CallRecordActivity receives the number under the extra_phone key.
                    intent.putExtra("extra_phone", phone);
                    context.startActivity(intent);
                }
            });
        }
    }
}

/*
 * Shows one task's dialed records in a refreshable list and lets the user call a number again.
 * loadRecords stores taskId. Once onViewCreated has bound the list and adapter, it reads the
 * records on ThreadUtil2.executor and hands them to the adapter through a callback. A row tap goes
 * through dialRecord, which points SimCallManager's shared listener at a DialedCallListener for
 * this fragment and record before dialing. Refresh, load-more and the first view creation all
 * reload the full list for the stored taskId.
 */
package com.brilavio.lubantuoke.ui.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.common.ToastUtil;
import app.common.util.ThreadUtil2;
import app.company.dialog.VipDialog;
import app.contact.ui.dialog.AutoDialDialog;
import app.data.LoadTaskRecordsDescRunnable;
import app.data.LocalDataManager;
import app.helper.UserUtils;
import app.task.call.SimCallManager;
import app.task.dial.DialedCallListener;

import java.util.List;

/**
 * Lists a task's dialed records, newest call first. Tapping a row calls that number again; when
 * the user comes back, DialTaskActivity shows the auto-dial dialog for selectedRecord and
 * DialedRecordTask stores the new call.
 */
public class DialedFragment extends Fragment {

    public View rootView;
    public RefreshNewRecyclerView recyclerView;
    public ListAdapter adapter;

    public AutoDialDialog dialHelper;
    // The record being called again and the number dialed, set by DialedCallListener.onDialing
    public DialRecordEntity selectedRecord;
    public String keyword;
    // True from onDialing until DialedRecordTask has stored the call
    public boolean loading = false;

    /**
     * Kept so that refresh and load-more can reload without being passed the id again. It may be
     * set before the view exists.
     */
    public Long taskId;

    /**
     * Like DialingFragment.dialRecord: non-VIP users only see the VIP dialog.
     */
    public final void dialRecord(DialRecordEntity record) {
        if (!UserUtils.isVip()) {
            new VipDialog(getContext()).show();
            return;
        }
        // The listener is set on the SimCallManager singleton before dial, so that the call's
        // events reach this fragment together with the tapped record. It replaces whatever
        // listener was set before.
        SimCallManager instance = SimCallManager.getInstance();
        instance.listener = new DialedCallListener(this, record);
        instance.dial(getActivity(), record.getPhone());
    }

    /**
     * taskId is stored even before the view exists; onViewCreated loads it then.
     */
    public void loadRecords(Long taskId) {
        this.taskId = taskId;
        // Before onViewCreated the list does not exist yet, so only the id is kept. onViewCreated
        // later calls this again with it.
        if (recyclerView == null) return;
        LocalDataManager.Callback<List<DialRecordEntity>> callback = new LocalDataManager.Callback<List<DialRecordEntity>>() {
            @Override
            public void onSuccess(List<DialRecordEntity> dataList) {
                adapter.setDataList(dataList);
                // Load-more stays enabled only while the list has rows; a null or empty result
                // turns it off.
                recyclerView.setLoadMoreEnabled(dataList != null && dataList.size() > 0);
                recyclerView.finishRefresh();
                recyclerView.setFooterStatus(3);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(msg);
            }
        };
        // Records are read off the main thread on the shared executor, and
        // LoadTaskRecordsDescRunnable hands the result to the callback above.
        ThreadUtil2.executor.execute(new LoadTaskRecordsDescRunnable(LocalDataManager.getInstance(), taskId, callback));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the fragment_dialing layout, which must contain refreshNewRecyclerView for
        // onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_dialing, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RefreshNewRecyclerView) rootView.findViewById(R.id.refreshNewRecyclerView);
        // The adapter is created here together with the list, so it exists whenever recyclerView
        // is non-null, which loadRecords relies on.
        recyclerView.bindAdapter(adapter = new ListAdapter(getContext()), new LinearLayoutManager(getContext()));
        recyclerView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more does not page: like refresh, it reloads the whole list for taskId.
                loadRecords(taskId);
            }

            @Override
            public void onRefresh() {
                loadRecords(taskId);
            }
        });
        loadRecords(taskId);
    }

    /**
     * Rows show name, phone and the call time with its duration.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<DialRecordEntity> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_dial;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Rows are numbered from 1, so position 0 shows "1". Both click listeners below
            // capture this record, so each tap acts on the record bound to that row.
            DialRecordEntity record = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_order)).setText(String.valueOf(position + 1));
            ((TextView) holder.getView(R.id.tv_name)).setText(record.getName());
            ((TextView) holder.getView(R.id.tv_phone)).setText(record.getPhone());
            TextView callText = (TextView) holder.getView(R.id.tv_recent_call);
            // Without a datetime the call line is hidden. Otherwise it shows the datetime, two
            // spaces, then the duration with 秒, so a duration of 35 ends in "35秒".
            if (TextUtils.isEmpty(record.getDatetime())) {
                callText.setVisibility(View.GONE);
            } else {
                callText.setVisibility(View.VISIBLE);
                callText.setText(record.getDatetime() + "  " + record.getDuration() + "秒");
            }
            // A tap anywhere on the row redials through dialRecord, including its VIP check.
            holder.getView(R.id.ll_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialRecord(record);
                }
            });
            holder.getView(R.id.iv_call_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call-record icon instead opens CallRecordActivity for this number,
                    // passed as extra_phone.
                    Intent intent = new Intent(getContext(), CallRecordActivity.class);
                    intent.putExtra("extra_phone", record.getPhone());
                    startActivity(intent);
                }
            });
        }
    }
}

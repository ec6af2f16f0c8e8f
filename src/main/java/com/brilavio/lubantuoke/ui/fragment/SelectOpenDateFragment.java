package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.OpenDateDO;

import app.fragment.listener.OpenDateConfirmClickListener;
import app.fragment.listener.OpenDateResetClickListener;

import java.util.List;

/**
 * 成立时间：起始和截止两列，每列单选。两个列表由 CompanySearchCallback 填入；确定和重置由
 * OpenDateConfirmClickListener / OpenDateResetClickListener 处理。
 */
public class SelectOpenDateFragment extends Fragment {
    public View rootView;
    public List<OpenDateDO> startList;
    public List<OpenDateDO> endList;
    public DateAdapter startDateAdapter;
    public DateAdapter endDateAdapter;
    public Listener listener;

    /**
     * Carries no methods. The confirm button casts it to CompanyOpenDateListener.
     */
    public interface OnDateSelectListener {
    }

    /**
     * The type the search activity's listener implements.
     */
    public interface Listener extends OnDateSelectListener {
    }

    public class DateAdapter extends ListBaseAdapter<OpenDateDO> {
        /**
         * The rows themselves (the same list as dataList), read by the confirm and reset listeners.
         */
        public final List<OpenDateDO> items = dataList;

        public DateAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View rootView = holder.getView(R.id.root_view);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            final OpenDateDO data = dataList.get(position);
            tvName.setText(data.desc);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 单选：点击已选中的一项会取消选择
                    boolean select = !data.isSelect;
                    for (OpenDateDO item : items) {
                        item.isSelect = false;
                    }
                    data.isSelect = select;
                    notifyDataSetChanged();
                }
            });
            if (data.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvName.setTextColor(Color.parseColor("#2E6DF1"));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                tvName.setTextColor(Color.parseColor("#aa000000"));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_two_options, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView startRecycler = rootView.findViewById(R.id.recyclerview_first);
        startRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        startDateAdapter = new DateAdapter(getContext());
        startRecycler.setAdapter(startDateAdapter);
        startDateAdapter.setDataList(startList);

        RecyclerView endRecycler = rootView.findViewById(R.id.recyclerview_second);
        endRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        endDateAdapter = new DateAdapter(getContext());
        endRecycler.setAdapter(endDateAdapter);
        endDateAdapter.setDataList(endList);

        rootView.findViewById(R.id.btn_reset).setOnClickListener(new OpenDateResetClickListener(this));
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new OpenDateConfirmClickListener(this));
    }
}

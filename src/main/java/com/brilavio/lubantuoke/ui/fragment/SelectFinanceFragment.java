package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.FinanceDO;
import com.brilavio.lubantuoke.api.FilterParamJsonDO;

import app.ui.callback.CompanyFinanceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资信息：多选列表，显示在搜索页的侧滑抽屉里。dataList 由 CompanySearchCallback 填入（financeInformationList），
 * 选中状态记在每条数据的 isSelect 上。
 */
public class SelectFinanceFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public List<FinanceDO> dataList;
    public Listener onSelectResultListener;

    /**
     * Carries no methods. The confirm button casts it to CompanyFinanceListener.
     */
    public interface Listener {
    }

    public class ListAdapter extends ListBaseAdapter<FinanceDO> {

        public ListAdapter(Context context) {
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
            final FinanceDO data = dataList.get(position);
            tvName.setText(data.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.isSelect = !data.isSelect;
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
        rootView = inflater.inflate(R.layout.fragment_select_options, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setDataList(dataList);

        rootView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FinanceDO item : adapter.dataList) {
                    item.isSelect = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectResultListener == null) {
                    return;
                }
                CompanyFinanceListener listener = (CompanyFinanceListener) onSelectResultListener;
                List<String> names = new ArrayList<>();
                for (FinanceDO item : adapter.dataList) {
                    if (item.isSelect) {
                        names.add(item.name);
                    }
                }
                // 未选择时清除该条件
                if (names.isEmpty()) {
                    listener.activity.filterParamJsonDO.finance = null;
                    listener.activity.financeView.setText("选择");
                } else {
                    FilterParamJsonDO.Finance finance = new FilterParamJsonDO.Finance();
                    finance.list = names;
                    listener.activity.filterParamJsonDO.finance = finance;
                    listener.activity.financeView.setText(TextUtils.join(" | ", names));
                }
                listener.activity.drawerLayout.closeDrawer(listener.activity.slideRightLayout, true);
            }
        });
    }
}

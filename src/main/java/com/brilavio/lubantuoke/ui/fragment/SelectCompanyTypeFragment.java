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
import com.brilavio.lubantuoke.api.CompanyTypeDO;
import com.brilavio.lubantuoke.api.FilterParamJsonDO;

import app.ui.callback.CompanyTypeSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业类型：多选列表，显示在搜索页的侧滑抽屉里。dataList 由 CompanySearchCallback 填入，选中状态记在
 * 每条数据的 isSelect 上。
 */
public class SelectCompanyTypeFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public List<CompanyTypeDO> dataList;
    public OnTypeSelectListener onSelectResultListener;

    /**
     * Carries no methods. The confirm button casts it to CompanyTypeSelectListener.
     */
    public interface OnTypeSelectListener {
    }

    public class ListAdapter extends ListBaseAdapter<CompanyTypeDO> {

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
            final CompanyTypeDO data = dataList.get(position);
            tvName.setText(data.company_type);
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
                for (CompanyTypeDO item : adapter.dataList) {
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
                CompanyTypeSelectListener listener = (CompanyTypeSelectListener) onSelectResultListener;
                List<String> types = new ArrayList<>();
                for (CompanyTypeDO item : adapter.dataList) {
                    if (item.isSelect) {
                        types.add(item.company_type);
                    }
                }
                // 未选择时清除该条件
                if (types.isEmpty()) {
                    listener.activity.filterParamJsonDO.company_type = null;
                    listener.activity.companyTypeView.setText("选择");
                } else {
                    FilterParamJsonDO.CompanyType companyType = new FilterParamJsonDO.CompanyType();
                    companyType.list = types;
                    listener.activity.filterParamJsonDO.company_type = companyType;
                    listener.activity.companyTypeView.setText(TextUtils.join(" | ", types));
                }
                listener.activity.drawerLayout.closeDrawer(listener.activity.slideRightLayout, true);
            }
        });
    }
}

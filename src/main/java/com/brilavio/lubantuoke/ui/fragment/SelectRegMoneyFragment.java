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
import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.api.RegMoneyDO;

import app.ui.callback.RegMoneySelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册资金：人民币和美元两列，每列单选。两个列表由 CompanySearchCallback 填入。
 */
public class SelectRegMoneyFragment extends Fragment {
    public View rootView;
    public List<RegMoneyDO> rmbList;
    public List<RegMoneyDO> dollarList;
    public MoneyAdapter rmbAdapter;
    public MoneyAdapter dollarAdapter;
    public OnRegMoneySelectListener onSelectResultListener;

    /**
     * Carries no methods. The confirm button casts it to RegMoneySelectListener.
     */
    public interface OnRegMoneySelectListener {
    }

    public class MoneyAdapter extends ListBaseAdapter<RegMoneyDO> {

        public MoneyAdapter(Context context) {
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
            final RegMoneyDO data = dataList.get(position);
            tvName.setText(data.desc);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 单选：点击已选中的一项会取消选择
                    boolean select = !data.isSelect;
                    for (RegMoneyDO item : dataList) {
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

        public RegMoneyDO getSelectItem() {
            for (RegMoneyDO item : dataList) {
                if (item.isSelect) {
                    return item;
                }
            }
            return null;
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
        RecyclerView rmbRecycler = rootView.findViewById(R.id.recyclerview_first);
        rmbRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rmbAdapter = new MoneyAdapter(getContext());
        rmbRecycler.setAdapter(rmbAdapter);
        rmbAdapter.setDataList(rmbList);

        RecyclerView dollarRecycler = rootView.findViewById(R.id.recyclerview_second);
        dollarRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        dollarAdapter = new MoneyAdapter(getContext());
        dollarRecycler.setAdapter(dollarAdapter);
        dollarAdapter.setDataList(dollarList);

        rootView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RegMoneyDO item : rmbAdapter.dataList) {
                    item.isSelect = false;
                }
                for (RegMoneyDO item : dollarAdapter.dataList) {
                    item.isSelect = false;
                }
                rmbAdapter.notifyDataSetChanged();
                dollarAdapter.notifyDataSetChanged();
            }
        });
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectResultListener == null) {
                    return;
                }
                RegMoneySelectListener listener = (RegMoneySelectListener) onSelectResultListener;
                RegMoneyDO rmb = rmbAdapter.getSelectItem();
                RegMoneyDO dollar = dollarAdapter.getSelectItem();
                List<String> descs = new ArrayList<>();
                FilterParamJsonDO.RegMoney regMoney = new FilterParamJsonDO.RegMoney();
                if (rmb != null) {
                    regMoney.rmb = new FilterParamJsonDO.RMB();
                    regMoney.rmb.value = rmb.value;
                    regMoney.rmb.desc = rmb.desc;
                    descs.add(rmb.desc);
                }
                if (dollar != null) {
                    regMoney.dollor = new FilterParamJsonDO.Dollor();
                    regMoney.dollor.value = dollar.value;
                    regMoney.dollor.desc = dollar.desc;
                    descs.add(dollar.desc);
                }
                // 未选择时清除该条件
                listener.activity.filterParamJsonDO.reg_money = descs.isEmpty() ? null : regMoney;
                listener.activity.regMoneyView.setText(descs.isEmpty() ? "选择" : TextUtils.join(" | ", descs));
                listener.activity.drawerLayout.closeDrawer(listener.activity.slideRightLayout, true);
            }
        });
    }
}

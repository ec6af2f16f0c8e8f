/*
 * Shows a multi-pick panel of financing stages and turns the picks into the finance filter of the
 * search page. Rows are the FinanceDO items in dataList, labelled by name. On confirm the picked
 * names become FilterParamJsonDO.Finance.list, the search page's finance field shows them joined
 * with " | ", and the drawer closes. Reset uses the default from SelectOptionsFragment.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.api.FinanceDO;

import app.ui.callback.CompanyFinanceListener;

import java.util.List;

/**
 * 融资信息：多选列表，显示在搜索页的侧滑抽屉里。dataList 由 CompanySearchCallback 填入（financeInformationList），
 * 选中状态记在每条数据的 isSelect 上。
 */
public class SelectFinanceFragment extends SelectOptionsFragment<FinanceDO> {
    public RecyclerView recyclerView;
    public OptionAdapter adapter;
    public List<FinanceDO> dataList;
    /**
     * Set by the search page; while it is null the confirm button does nothing, not even closing
     * the drawer.
     */
    public Listener onSelectResultListener;

    /**
     * Carries no methods. The confirm button casts it to CompanyFinanceListener.
     */
    public interface Listener {
    }

    public SelectFinanceFragment() {
        super(R.layout.fragment_select_options);
    }

    @Override
    protected String getName(FinanceDO item) {
        return item.name;
    }

    @Override
    protected boolean isSelect(FinanceDO item) {
        return item.isSelect;
    }

    @Override
    protected void setSelect(FinanceDO item, boolean select) {
        item.isSelect = select;
    }

    @Override
    protected void showLists() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // false makes the list multi-pick, so each row toggles on its own.
        adapter = showList(recyclerView, new OptionAdapter(getContext(), false), dataList);
    }

    @Override
    protected View.OnClickListener getConfirmListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectResultListener == null) {
                    return;
                }
                // The listener must actually be a CompanyFinanceListener, otherwise this cast
                // throws ClassCastException; its activity field gives access to the search page's
                // filter, field and drawer.
                CompanyFinanceListener listener = (CompanyFinanceListener) onSelectResultListener;
                List<String> names = adapter.getSelectNames();
                // 未选择时清除该条件
                if (names.isEmpty()) {
                    listener.activity.filterParamJsonDO.finance = null;
                    listener.activity.financeView.setText("选择");
                } else {
                    FilterParamJsonDO.Finance finance = new FilterParamJsonDO.Finance();
                    finance.list = names;
                    listener.activity.filterParamJsonDO.finance = finance;
                    // For picks A and B the field reads "A | B", in list order rather than tap
                    // order.
                    listener.activity.financeView.setText(TextUtils.join(" | ", names));
                }
                // This runs after either branch, so confirming with nothing picked still closes
                // the drawer.
                listener.activity.drawerLayout.closeDrawer(listener.activity.slideRightLayout, true);
            }
        };
    }
}

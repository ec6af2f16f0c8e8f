/*
 * Shows a multi-pick panel of company types and turns the picks into the company_type filter of
 * the search page. Rows are the CompanyTypeDO items in dataList, labelled by company_type. On
 * confirm the picked labels become FilterParamJsonDO.CompanyType.list, the search page field shows
 * them joined with " | ", and the drawer closes. Reset uses the default from
 * SelectOptionsFragment.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CompanyTypeDO;
import com.brilavio.lubantuoke.api.FilterParamJsonDO;

import app.ui.callback.CompanyTypeSelectListener;

import java.util.List;

/**
 * 企业类型：多选列表，显示在搜索页的侧滑抽屉里。dataList 由 CompanySearchCallback 填入，选中状态记在
 * 每条数据的 isSelect 上。
 */
public class SelectCompanyTypeFragment extends SelectOptionsFragment<CompanyTypeDO> {
    public RecyclerView recyclerView;
    public OptionAdapter adapter;
    public List<CompanyTypeDO> dataList;
    /**
     * Set by the search page; while it is null the confirm button does nothing, and does not close
     * the drawer either.
     */
    public OnTypeSelectListener onSelectResultListener;

    /**
     * Carries no methods. The confirm button casts it to CompanyTypeSelectListener.
     */
    public interface OnTypeSelectListener {
    }

    public SelectCompanyTypeFragment() {
        super(R.layout.fragment_select_options);
    }

    @Override
    protected String getName(CompanyTypeDO item) {
        return item.company_type;
    }

    @Override
    protected boolean isSelect(CompanyTypeDO item) {
        return item.isSelect;
    }

    @Override
    protected void setSelect(CompanyTypeDO item, boolean select) {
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
                // The listener must actually be a CompanyTypeSelectListener, otherwise this cast
                // throws ClassCastException; the listener's activity field gives access to the
                // search page's filter, field and drawer.
                CompanyTypeSelectListener listener = (CompanyTypeSelectListener) onSelectResultListener;
                List<String> types = adapter.getSelectNames();
                // 未选择时清除该条件
                if (types.isEmpty()) {
                    listener.activity.filterParamJsonDO.company_type = null;
                    listener.activity.companyTypeView.setText("选择");
                } else {
                    FilterParamJsonDO.CompanyType companyType = new FilterParamJsonDO.CompanyType();
                    companyType.list = types;
                    listener.activity.filterParamJsonDO.company_type = companyType;
                    // For picks A and B the field reads "A | B", in list order rather than tap
                    // order.
                    listener.activity.companyTypeView.setText(TextUtils.join(" | ", types));
                }
                // This runs after either branch, so confirming with nothing picked also closes the
                // drawer.
                listener.activity.drawerLayout.closeDrawer(listener.activity.slideRightLayout, true);
            }
        };
    }
}

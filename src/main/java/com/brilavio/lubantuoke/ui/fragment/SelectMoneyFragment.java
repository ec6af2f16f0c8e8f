/*
 * Serves as the base for the capital panels. On confirm, the one pick in each column, if there is
 * one, becomes a FilterParamJsonDO.RMB or Dollor carrying that row's value and text, and both are
 * handed to the subclass's applyMoney. Subclasses supply getValue, getName, isSelect and
 * setSelect. Reset uses the default, which clears both columns.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.view.View;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.FilterParamJsonDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册资金 / 实缴资金：人民币和美元两列，每列单选。两个列表由 CompanySearchCallback 填入。
 */
public abstract class SelectMoneyFragment<T> extends SelectOptionsFragment<T> {
    public List<T> rmbList;
    public List<T> dollarList;
    public OptionAdapter rmbAdapter;
    public OptionAdapter dollarAdapter;

    public SelectMoneyFragment() {
        super(R.layout.fragment_select_two_options);
    }

    /**
     * The value sent with the filter, as opposed to getName, which gives the text shown and stored
     * in desc.
     */
    protected abstract String getValue(T item);

    /**
     * Hands the picks to the search page; descs holds the picked texts, empty when nothing is
     * picked. Does nothing without a listener.
     */
    protected abstract void applyMoney(FilterParamJsonDO.RMB rmb, FilterParamJsonDO.Dollor dollor, List<String> descs);

    @Override
    protected void showLists() {
        // true makes each column single-pick, so getSelectItem returns that column's only pick or
        // null.
        rmbAdapter = showList(rootView.findViewById(R.id.recyclerview_first), new OptionAdapter(getContext(), true), rmbList);
        dollarAdapter = showList(rootView.findViewById(R.id.recyclerview_second), new OptionAdapter(getContext(), true), dollarList);
    }

    @Override
    protected View.OnClickListener getConfirmListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T rmb = rmbAdapter.getSelectItem();
                T dollar = dollarAdapter.getSelectItem();
                // For example, with nothing picked in RMB and one row picked in dollars, rmbParam
                // is null, dollorParam is set, and descs holds only the dollar text; when both are
                // picked the RMB text comes first.
                List<String> descs = new ArrayList<>();
                FilterParamJsonDO.RMB rmbParam = null;
                FilterParamJsonDO.Dollor dollorParam = null;
                if (rmb != null) {
                    rmbParam = new FilterParamJsonDO.RMB();
                    rmbParam.value = getValue(rmb);
                    rmbParam.desc = getName(rmb);
                    descs.add(rmbParam.desc);
                }
                if (dollar != null) {
                    dollorParam = new FilterParamJsonDO.Dollor();
                    dollorParam.value = getValue(dollar);
                    dollorParam.desc = getName(dollar);
                    descs.add(dollorParam.desc);
                }
                applyMoney(rmbParam, dollorParam, descs);
            }
        };
    }
}

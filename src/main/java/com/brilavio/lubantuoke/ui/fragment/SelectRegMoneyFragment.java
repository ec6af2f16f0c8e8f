/*
 * Backs the registered capital filter's two single-choice columns with RegMoneyDO items through
 * the accessor overrides. On confirm it puts the chosen amounts into the search screen's reg_money
 * filter, its label and its drawer.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.text.TextUtils;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.api.RegMoneyDO;

import app.ui.callback.RegMoneySelectListener;

import java.util.List;

/**
 * 注册资金：人民币和美元两列，每列单选。两个列表由 CompanySearchCallback 填入。
 */
public class SelectRegMoneyFragment extends SelectMoneyFragment<RegMoneyDO> {
    public OnRegMoneySelectListener onSelectResultListener;

    /**
     * Carries no methods. The confirm button casts it to RegMoneySelectListener.
     */
    public interface OnRegMoneySelectListener {
    }

    @Override
    protected String getName(RegMoneyDO item) {
        return item.desc;
    }

    @Override
    protected String getValue(RegMoneyDO item) {
        return item.value;
    }

    @Override
    protected boolean isSelect(RegMoneyDO item) {
        return item.isSelect;
    }

    @Override
    protected void setSelect(RegMoneyDO item, boolean select) {
        item.isSelect = select;
    }

    @Override
    protected void applyMoney(FilterParamJsonDO.RMB rmb, FilterParamJsonDO.Dollor dollor, List<String> descs) {
        if (onSelectResultListener == null) {
            return;
        }
        RegMoneySelectListener listener = (RegMoneySelectListener) onSelectResultListener;
        FilterParamJsonDO.RegMoney regMoney = new FilterParamJsonDO.RegMoney();
        regMoney.rmb = rmb;
        regMoney.dollor = dollor;
        // 未选择时清除该条件
        listener.activity.filterParamJsonDO.reg_money = descs.isEmpty() ? null : regMoney;
        // Empty selections show "选择". Otherwise the descriptions are joined, so two choices X and
        // Y show "X | Y".
        listener.activity.regMoneyView.setText(descs.isEmpty() ? "选择" : TextUtils.join(" | ", descs));
        // The drawer closes animated on every apply, including when the selection was cleared.
        listener.activity.drawerLayout.closeDrawer(listener.activity.slideRightLayout, true);
    }
}

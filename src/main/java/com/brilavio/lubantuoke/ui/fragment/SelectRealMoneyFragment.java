/*
 * Backs the paid-in capital filter's two single-choice columns with RealMoneyDO items through the
 * accessor overrides. On confirm it writes the chosen amounts into the search screen's filter, its
 * label and its drawer.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.text.TextUtils;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.api.RealMoneyDO;

import app.ui.callback.CompanyRealMoneyListener;

import java.util.List;

/**
 * 实缴资金：人民币和美元两列，每列单选。两个列表由 CompanySearchCallback 填入。
 */
public class SelectRealMoneyFragment extends SelectMoneyFragment<RealMoneyDO> {
    public Listener onSelectResultListener;

    /**
     * Carries no methods. The confirm button casts it to CompanyRealMoneyListener.
     */
    public interface Listener {
    }

    @Override
    protected String getName(RealMoneyDO item) {
        return item.desc;
    }

    @Override
    protected String getValue(RealMoneyDO item) {
        return item.value;
    }

    @Override
    protected boolean isSelect(RealMoneyDO item) {
        return item.isSelect;
    }

    @Override
    protected void setSelect(RealMoneyDO item, boolean select) {
        item.isSelect = select;
    }

    @Override
    protected void applyMoney(FilterParamJsonDO.RMB rmb, FilterParamJsonDO.Dollor dollor, List<String> descs) {
        if (onSelectResultListener == null) {
            return;
        }
        CompanyRealMoneyListener listener = (CompanyRealMoneyListener) onSelectResultListener;
        FilterParamJsonDO.RealMoney realMoney = new FilterParamJsonDO.RealMoney();
        realMoney.rmb = rmb;
        realMoney.dollor = dollor;
        // 未选择时清除该条件
        listener.activity.filterParamJsonDO.real_money = descs.isEmpty() ? null : realMoney;
        // The label joins every chosen description with " | ", so choices A and B read "A | B".
        // With none chosen it falls back to "选择".
        listener.activity.realMoneyView.setText(descs.isEmpty() ? "选择" : TextUtils.join(" | ", descs));
        // The drawer closes with animation after every apply, whether or not anything was chosen.
        listener.activity.drawerLayout.closeDrawer(listener.activity.slideRightLayout, true);
    }
}

/*
 * Shows a multi-pick panel of licenses. Unlike the company type and finance panels, confirm passes
 * the picked LicenseDO items themselves to applyLicenses. It changes no search page state here and
 * does not close the drawer.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.LicenseDO;

import java.util.List;

/**
 * 许可资质：多选列表，显示在搜索页的侧滑抽屉里。dataList 由 CompanySearchCallback 填入（licenseList），
 * 选中状态记在每条数据的 isSelect 上。
 */
public class SelectLicenseFragment extends SelectOptionsFragment<LicenseDO> {
    public RecyclerView recyclerView;
    public OptionAdapter adapter;
    public List<LicenseDO> dataList;
    /**
     * Set by the search page; while it is null the confirm button does nothing.
     */
    public LicenseSelectListener onSelectResultListener;

    /**
     * Receives the checked licenses on confirm; an empty selection gives an empty list.
     */
    public interface LicenseSelectListener {
        void applyLicenses(List<LicenseDO> list);
    }

    public SelectLicenseFragment() {
        super(R.layout.fragment_select_options);
    }

    @Override
    protected String getName(LicenseDO item) {
        return item.name;
    }

    @Override
    protected boolean isSelect(LicenseDO item) {
        return item.isSelect;
    }

    @Override
    protected void setSelect(LicenseDO item, boolean select) {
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
                // The items come in list order, not tap order, and each one still has isSelect
                // set.
                onSelectResultListener.applyLicenses(adapter.getSelectItems());
            }
        };
    }
}

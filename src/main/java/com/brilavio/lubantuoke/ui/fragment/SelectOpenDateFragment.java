/*
 * Shows start and end columns of OpenDateDO rows, labelled by desc, with the pick stored in each
 * row's isSelect. Unlike the other panels, it replaces both buttons with separate listener classes
 * that receive this fragment and read startDateAdapter, endDateAdapter and listener from it.
 * onViewCreated builds the two columns before it asks for those listeners, so the adapters already
 * exist when the listeners are made.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.view.View;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.OpenDateDO;

import app.fragment.listener.OpenDateConfirmClickListener;
import app.fragment.listener.OpenDateResetClickListener;

import java.util.List;

/**
 * 成立时间：起始和截止两列，每列单选。两个列表由 CompanySearchCallback 填入；确定和重置由
 * OpenDateConfirmClickListener / OpenDateResetClickListener 处理。
 */
public class SelectOpenDateFragment extends SelectOptionsFragment<OpenDateDO> {
    public List<OpenDateDO> startList;
    public List<OpenDateDO> endList;
    public DateAdapter startDateAdapter;
    public DateAdapter endDateAdapter;
    /**
     * Set by the search page and read by the confirm listener, not by this class.
     */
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

    public class DateAdapter extends OptionAdapter {
        /**
         * The rows themselves (the same list as dataList), read by the confirm and reset listeners.
         */
        public final List<OpenDateDO> items = dataList;

        public DateAdapter(Context context) {
            // true makes each column single-pick.
            super(context, true);
        }
    }

    public SelectOpenDateFragment() {
        super(R.layout.fragment_select_two_options);
    }

    @Override
    protected String getName(OpenDateDO item) {
        return item.desc;
    }

    @Override
    protected boolean isSelect(OpenDateDO item) {
        return item.isSelect;
    }

    @Override
    protected void setSelect(OpenDateDO item, boolean select) {
        item.isSelect = select;
    }

    @Override
    protected void showLists() {
        // The adapters are kept in public fields so that the separate reset and confirm listener
        // classes can reach them.
        startDateAdapter = showList(rootView.findViewById(R.id.recyclerview_first), new DateAdapter(getContext()), startList);
        endDateAdapter = showList(rootView.findViewById(R.id.recyclerview_second), new DateAdapter(getContext()), endList);
    }

    @Override
    protected View.OnClickListener getResetListener() {
        return new OpenDateResetClickListener(this);
    }

    @Override
    protected View.OnClickListener getConfirmListener() {
        return new OpenDateConfirmClickListener(this);
    }
}

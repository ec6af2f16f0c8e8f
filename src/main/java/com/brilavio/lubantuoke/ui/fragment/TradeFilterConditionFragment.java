/*
 * Filter panel for trade search with three tabs: all, mobile-phone and plane-phone, tracked in
 * filterType as 0, 1 and 2. Tab clicks restyle the three tabs and set filterType. Cancel, the top
 * and bottom areas, and confirm all close the panel through
 * TradeSearchActivity.dismissFilterFragment. On confirm, filterType picks one of three background
 * jobs, and each job gets the activity and a new loading dialog and runs on ThreadUtil2.executor.
 * filterType must be set before the view is created to take effect there, and listener must be set
 * for the closing buttons to do anything.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.ui.dialog.TextLoadingDialog;
import app.common.util.ThreadUtil2;
import app.ui.callback.TradeFilterListener;
import app.ui.callback.TradePhoneFilterTask;
import app.ui.callback.TradePhoneResetRunnable;
import app.ui.callback.TradePhoneFilterRunnable;

/**
 * 筛选
 */

public class TradeFilterConditionFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    public TextView allTab;

    public TextView mobilePhoneTab;
    public TextView planePhoneTab;


    /**
     * 0 is the all tab, 1 the mobile-phone tab and 2 the plane-phone tab. The value is read in
     * onViewCreated to restore the selection and on confirm to pick the job.
     */
    public int filterType = 0;

    /**
     * An empty marker interface. The code casts listener to TradeFilterListener to reach the
     * activity, so any other implementation set here throws ClassCastException on cancel or
     * confirm.
     */
    public interface FilterCallback {
    }

    public FilterCallback listener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_filter_condition, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        allTab = rootView.findViewById(R.id.tv_keep_all);
        allTab.setOnClickListener(this);

        mobilePhoneTab = rootView.findViewById(R.id.tv_keep_mobilephone);
        mobilePhoneTab.setOnClickListener(this);

        planePhoneTab = rootView.findViewById(R.id.tv_keep_planephone);
        planePhoneTab.setOnClickListener(this);


        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);

        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.view_top).setOnClickListener(this);
        rootView.findViewById(R.id.view_bottom).setOnClickListener(this);

        // performClick goes through onClick, so the tab styles and filterType are set the same way
        // as by a user tap. A value outside 0 to 2 leaves every tab with its layout styling and
        // leaves filterType unchanged.
        if (filterType ==0 ){
            allTab.performClick();
        }else if (filterType ==1){
            mobilePhoneTab.performClick();
        }else if (filterType ==2){
            planePhoneTab.performClick();
        }

    }



    /**
     * A selected tab gets white text on the select background. An unselected tab gets black text
     * at alpha 0x66 (102/255, about 40% opacity) on the normal background.
     */
    public void setTabSelected(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackgroundResource(R.drawable.bg_area_trade_filter_condition_select);

        } else {
            textView.setTextColor(Color.parseColor("#66000000"));
            textView.setBackgroundResource(R.drawable.bg_area_trade_filter_condition);
        }
    }


    @Override
    public void onClick(View v) {
        // Each tab branch styles all three tabs, so exactly one tab ends up shown as selected.
        if (v.getId() == R.id.tv_keep_mobilephone) {
            setTabSelected(mobilePhoneTab, true);
            setTabSelected(planePhoneTab, false);
            setTabSelected(allTab, false);
            filterType =1;
        } else if (v.getId() == R.id.tv_keep_planephone) {
            setTabSelected(mobilePhoneTab, false);
            setTabSelected(planePhoneTab, true);
            setTabSelected(allTab, false);
            filterType =2;
        }else if (v.getId() == R.id.tv_keep_all) {
            setTabSelected(mobilePhoneTab, false);
            setTabSelected(planePhoneTab, false);
            setTabSelected(allTab, true);
            filterType =0;
        }
        else if (v.getId() == R.id.btn_cancel || v.getId() == R.id.view_bottom || v.getId() == R.id.view_top) {
            if (listener != null) {
                TradeSearchActivity.dismissFilterFragment(((TradeFilterListener)listener).activity);
            }
        } else if (v.getId() == R.id.btn_confirm) {
            if (listener != null) {
                // filterType 0 runs TradePhoneResetRunnable, 1 runs TradePhoneFilterTask and 2
                // runs TradePhoneFilterRunnable. Each job receives the dialog, and nothing in this
                // method dismisses it after showing it.
                if (filterType==0){
                    TradeFilterListener filterListener = (TradeFilterListener)listener;
                    TradeSearchActivity.dismissFilterFragment(filterListener.activity);
                    TradeSearchActivity activity = filterListener.activity;
                    TextLoadingDialog loadingDialog = new TextLoadingDialog(activity);
                    loadingDialog.show();
                    ThreadUtil2.executor.execute(new TradePhoneResetRunnable(activity, loadingDialog));
                }else if ( filterType ==1 ){
                    TradeFilterListener filterListener = (TradeFilterListener)listener;
                    TradeSearchActivity.dismissFilterFragment(filterListener.activity);
                    TradeSearchActivity activity = filterListener.activity;
                    TextLoadingDialog loadingDialog = new TextLoadingDialog(activity);
                    loadingDialog.show();
                    ThreadUtil2.executor.execute(new TradePhoneFilterTask(activity, loadingDialog));
                }else if (filterType==2){
                    TradeFilterListener filterListener = (TradeFilterListener)listener;
                    TradeSearchActivity.dismissFilterFragment(filterListener.activity);
                    TradeSearchActivity activity = filterListener.activity;
                    TextLoadingDialog loadingDialog = new TextLoadingDialog(activity);
                    loadingDialog.show();
                    ThreadUtil2.executor.execute(new TradePhoneFilterRunnable(activity, loadingDialog));
                }
            }
        }
    }
}

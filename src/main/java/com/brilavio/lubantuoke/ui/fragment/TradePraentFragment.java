/*
 * Builds the trade categories screen: a tab indicator over a ViewPager whose pages come from
 * TradePagerAdapter, plus a more button handled by TradeSelectClickListener. The view is built
 * once and kept in rootView, so the trade list request in onCreateView runs only on the first
 * build. The request is made through StringHelper with a loading dialog, and TradeListCallback
 * receives this fragment and that same dialog.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.TradeDO;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.ui.dialog.TextLoadingDialog;
import app.api.StringHelper;
import app.fragment.listener.TradeListCallback;
import app.fragment.listener.TradePagerAdapter;
import app.fragment.listener.TradeSelectClickListener;

import java.util.List;

public class TradePraentFragment extends Fragment {
    public List<TradeDO> trades;
    public View rootView;
    public ViewPager viewPager;
    public ScrollIndicatorView indicator;
    public IndicatorViewPager pagerHelper;
    public Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trade_parent, container, false);
            context = getContext();
            //初始化各控件
            indicator = rootView.findViewById(R.id.fragment_tab_main_indicator);
            viewPager = rootView.findViewById(R.id.fragment_tab_main_viewPager);

            //设置指示器
            indicator.setScrollBar(new DrawableBar(getContext(), R.drawable.scrollbar_rounded));
            // The selected tab text is #333333 at size 16. Unselected tabs use the same colour at
            // alpha 0x99, at size 14.
            OnTransitionTextListener transitionListener = new OnTransitionTextListener();
            transitionListener.setColor(Color.parseColor("#333333"),
                    Color.parseColor("#99333333"));
            transitionListener.setSize(16.0F, 14.0F);
            indicator.setOnTransitionListener(transitionListener);

            pagerHelper = new IndicatorViewPager(indicator, viewPager);
            // The child fragment manager is used because the pages are fragments nested in this
            // one. TradePagerAdapter also receives this fragment.
            pagerHelper.setAdapter(new TradePagerAdapter(this, getChildFragmentManager()));

            rootView.findViewById(R.id.iv_more).setOnClickListener(new TradeSelectClickListener(this));

            TextLoadingDialog loadingDialog = new TextLoadingDialog(context);
            // The same loading dialog goes to both StringHelper and TradeListCallback.
            StringHelper.showDialogAndCreateApi(loadingDialog).fetchTradeList(new TradeListCallback(this, loadingDialog));
        }


        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


}

/*
 * Trade list screen. A scrolling tab indicator is bound to a ViewPager through IndicatorViewPager,
 * with tab pages supplied by TradeTabPagerAdapter. A loading dialog is shown and the trade list is
 * requested. The dialog itself is handed to TradeListCallback, so nothing in this class dismisses
 * it.
 */
package com.brilavio.lubantuoke.ui;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.TradeDO;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.ui.callback.TradeCloseClickListener;
import app.ui.callback.TradeListCallback;
import app.ui.callback.TradeTabPagerAdapter;
import app.ui.callback.TradeTypeSelectClickListener;
import app.ui.dialog.TextLoadingDialog;

import java.util.List;

public class TradeActivity extends AppCompatActivity {

	public ScrollIndicatorView indicator;
	public ViewPager viewPager;
	public IndicatorViewPager tabHelper;

	public List<TradeDO> trades;
	public TradeActivity activity;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade);
		this.activity = this;
		this.findViewById(R.id.iv_back).setOnClickListener(new TradeCloseClickListener(this));
		indicator = (ScrollIndicatorView) findViewById(R.id.fragment_tab_main_indicator);
		viewPager = (ViewPager) findViewById(R.id.fragment_tab_main_viewPager);
		indicator.setScrollBar(new DrawableBar(this, R.drawable.scrollbar_rounded));
		OnTransitionTextListener colorTrackTabTitleBar = new OnTransitionTextListener();
		// The selected tab title is drawn in #333333 at size 16 and the others in #666666 at 14,
		// with the listener blending between them while swiping.
		colorTrackTabTitleBar.setColor(Color.parseColor("#333333"), Color.parseColor("#666666"));
		colorTrackTabTitleBar.setSize(16,14);
		indicator.setOnTransitionListener(colorTrackTabTitleBar);

		// The indicator and the pager must both be configured before this pairing, which the
		// adapter then drives.
		tabHelper = new IndicatorViewPager(indicator, viewPager);
		tabHelper.setAdapter(new TradeTabPagerAdapter(this, this.getSupportFragmentManager()));
		this.findViewById(R.id.iv_more).setOnClickListener(new TradeTypeSelectClickListener(this));
		// Shown before the request starts, so it covers the whole fetch.
		TextLoadingDialog dialog = new TextLoadingDialog(this);
		dialog.show();

		Api api = new Api();
		api.fetchTradeList(new TradeListCallback(this, dialog));

	}
}

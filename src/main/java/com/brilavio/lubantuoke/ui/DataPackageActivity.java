/*
 * Shows data packages as swipeable tabs, one per tag name, with a scrolling indicator bound to a
 * ViewPager. The tab adapter reads tagNames, and the tab count stays zero while tagNames is null.
 * The tag request is started at the end of onCreate with a DataPackageLoadCallback that is given
 * this activity and the loading dialog. Fragments are cached per tag name, and the more-types
 * button opens a tag picker that can switch tabs here.
 */
package com.brilavio.lubantuoke.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.fragment.DatapackageFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.ui.callback.DataPackageLoadCallback;
import app.ui.tabs.TabFragmentAdapter;
import app.api.StringHelper;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import app.ui.dialog.TextLoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataPackageActivity extends AppCompatActivity {

	public ScrollIndicatorView tabIndicator;
	public ViewPager viewPager;
	/**
	 * Tab titles in display order; they are also the keys of the fragment cache.
	 */
	public List<String> tagNames;
	/**
	 * Binds the indicator to the pager; selecting a tab by index goes through this helper.
	 */
	public IndicatorViewPager tabHelper;

	public DataPackageActivity self;
	public static final int DEFAULT_INT = 0;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_packetage);
		StatusBarHelper.setup(this);
		self = this;

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.iv_more_types).setOnClickListener(new MoreTypesClickListener(this));

		// Holds one fragment per tag name for the life of this screen, so returning to a tab
		// reuses its fragment. Tag names that repeat would share a single fragment.
		final Map<String,DatapackageFragment> fragmentCache = new HashMap<>();
		tabIndicator = (ScrollIndicatorView) findViewById(R.id.fragment_tab_main_indicator);
		viewPager = (ViewPager) findViewById(R.id.fragment_tab_main_viewPager);
		// Indicator bar in the blue color resource, 1.5 dp thick.
		ColorBar scrollBar = new ColorBar(this, getResources().getColor(R.color.blue_1646D5), ToastUtil.dp2px(1.5f));
		tabIndicator.setScrollBar(scrollBar);
		OnTransitionTextListener transitionListener = new OnTransitionTextListener();
		transitionListener.setColor(Color.parseColor("#333333"), Color.parseColor("#99666666"));
		transitionListener.setSize(16,14);
		tabIndicator.setOnTransitionListener(transitionListener);
		tabHelper = new IndicatorViewPager(tabIndicator, viewPager);

		tabHelper.setAdapter(new TabFragmentAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount2() {
				// Zero until tagNames is set, so the pager shows no tabs before the tags are
				// assigned.
				return tagNames == null ? 0 : tagNames.size();
			}

			@Override
			public Fragment createFragment(int position) {
				String tagName = tagNames.get(position);
				DatapackageFragment fragment = fragmentCache.get(tagName);
				if (fragment != null) {
					return fragment;
				} else {
					fragment = new DatapackageFragment(tagName);
					fragmentCache.put(tagName, fragment);
					return fragment;
				}
			}

			@Override
			public View createView(int position, View convertView, ViewGroup container) {
				TextView textView;
				if (convertView == null) {
					convertView = LayoutInflater.from(self).inflate(R.layout.tab_top2, container, false);
				}
				textView = (TextView) convertView;
				textView.setText(tagNames.get(position));
				Rect bounds = new Rect();
				String text = textView.getText().toString();
				textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
				// The width is the text's right edge scaled by 1.3, plus 8 dp. For a title whose
				// bounds start at 0 and are 100 px wide, this gives 130 px plus dp2px(8).
				textView.setWidth((int) ((bounds.left + bounds.width()) *1.3f) + ToastUtil.dp2px(8));

				return convertView;
			}
		});

		/**
		 * 初始化数据
		 */
		TextLoadingDialog dialog = new TextLoadingDialog(self);
		// The same loading dialog is passed both to StringHelper.showDialogAndCreateApi and to the
		// callback, which also receives this activity.
		StringHelper.showDialogAndCreateApi(dialog).fetchDataPackagesTags(new DataPackageLoadCallback(this,dialog));

	}

}

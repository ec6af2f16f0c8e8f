/*
 * Shows a list of banner details as swipeable tabs. The launching Intent supplies the list in
 * "detail_list" and the start index in "position". Each banner becomes one
 * TuokeBannerDetailFragment titled with its title, and the TabLayout mirrors the ViewPager. The
 * back button and the customer-service view get listeners that receive this activity; the
 * customer-service listener also gets the first banner's contact_phone.
 */
package com.privevia.user.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privevia.user.adapter.MyFragmentPagerAdapter;
import com.privevia.user.api.domain.TuokeBannerDO;
import com.privevia.user.ui.fragment.TuokeBannerDetailFragment;
import com.brilavio.lubantuoke.R;
import com.google.android.material.tabs.TabLayout;

import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.banner.BannerFinishListener;
import app.banner.BannerServiceClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:图+文的详情
 */
public class TuokeBannerDetailActivity extends AppCompatActivity {
    public TuokeBannerDetailActivity activity;
    public List<TuokeBannerDO> detailList;
    public int position;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MyFragmentPagerAdapter pagerAdapter;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuoke_banner_detail);
        StatusBarHelper.setup(TuokeBannerDetailActivity.this);
        activity = this;
        // The extra is cast unchecked to a list of TuokeBannerDO, and the loop below needs it to
        // be present.
        detailList = (List<TuokeBannerDO>) getIntent().getSerializableExtra("detail_list");
        // Without a position extra the pager opens on the first tab (0).
        position = getIntent().getIntExtra("position", DEFAULT_POSITION);
        Logger.log("111");

        findViewById(R.id.iv_back).setOnClickListener(new BannerFinishListener(activity));

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        ArrayList<Fragment> fragments=new ArrayList<>();
        ArrayList<String> titles=new ArrayList<>();

        // Fragments and titles are filled in the same order, so tab i shows banner i under its own
        // title.
        for (TuokeBannerDO tbdo:detailList){
            fragments.add(new TuokeBannerDetailFragment(tbdo));//tab - 切换
            titles.add(tbdo.title);
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds its tabs from the adapter's page titles, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);//将Pager与tab进行关联
        // The current item is set after linking so that the selected tab follows the chosen page.
        viewPager.setCurrentItem(position);

        // Only the first banner's contact_phone is used, which needs at least one banner in the
        // list.
        String contact_phone = detailList.get(0).contact_phone;
        kefuView = (View) findViewById(R.id.tv_kefu);
        kefuView.setOnClickListener(new BannerServiceClickListener(activity, contact_phone));
    }

    public View kefuView;
}

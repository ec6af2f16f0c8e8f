/*
 * Hosts the VIP activation screen as two tabs, one to activate membership and one listing the
 * user's codes, in a ViewPager tied to a TabLayout. onCreate sets a dark-font status bar, wires
 * the back button to finish the activity, and builds the pager from matching fragment and title
 * lists.
 */
package com.privevia.user.vipcode;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privevia.user.adapter.MyFragmentPagerAdapter;
import com.brilavio.lubantuoke.R;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 功能描述:VIP激活码
 */
public class UserVipCodeActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MyFragmentPagerAdapter pagerAdapter;
    public static final int DEFAULT_TAB = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vip_code);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(com.amap.api.navi.R.color.bg_ea)
                .fitsSystemWindows(false)
                .init();

        findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserVipCodeActivity.this.finish();
                    }
                });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Fragment order must match title order: index 0 is UseVipCodeFragment under 激活会员, and
        // index 1 is MyVipCodeFragment under 我的激活码.
        ArrayList<Fragment> fragments=new ArrayList<>();
        fragments.add(new UseVipCodeFragment());//tab - 激活会员
        fragments.add(new MyVipCodeFragment());//tab - 激活码

        ArrayList<String> titles=new ArrayList<>();
        titles.add("激活会员");
        titles.add("我的激活码");

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Linking comes after setAdapter so that the tabs take their labels from the adapter's
        // titles.
        tabLayout.setupWithViewPager(viewPager);//将Pager与tab进行关联
        // This listener is added after linking, so it is notified on every tab change alongside
        // the pager sync that setupWithViewPager installs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}

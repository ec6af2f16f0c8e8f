/*
 * Two-tab feedback screen. onCreate builds a FeedbackFragment and a ReplyListFragment with
 * matching titles and passes both lists to MyFragmentPagerAdapter. TabLayout then takes its tabs
 * from the pager.
 */
package com.privevia.user.feedback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privevia.user.adapter.MyFragmentPagerAdapter;
import com.privevia.user.feedback.fargs.FeedbackFragment;
import com.privevia.user.feedback.fargs.ReplyListFragment;
import com.brilavio.lubantuoke.R;
import com.google.android.material.tabs.TabLayout;

import app.common.core.util.StatusBarHelper;

import java.util.ArrayList;

/**
 * 意见反馈：提交反馈，以及查看自己提交过的反馈和回复
 */
public class FeedbackActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MyFragmentPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        StatusBarHelper.setup(this);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FeedbackFragment());
        fragments.add(new ReplyListFragment());
        // Titles must follow the same order as the fragments, since the adapter pairs them by
        // index.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("问题反馈");
        titles.add("我的反馈");

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter, because TabLayout builds its tabs from the adapter's page
        // titles and rebuilds them when the adapter reports a change.
        tabLayout.setupWithViewPager(viewPager);
    }
}

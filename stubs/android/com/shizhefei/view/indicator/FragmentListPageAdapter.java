// Stand-in for ViewPagerIndicator's FragmentListPageAdapter (com.shizhefei.view.indicator): hands on to androidx FragmentPagerAdapter.
package com.shizhefei.view.indicator;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class FragmentListPageAdapter extends FragmentPagerAdapter {

    public FragmentListPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}

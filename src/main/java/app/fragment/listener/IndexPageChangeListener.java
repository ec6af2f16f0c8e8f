/*
 * Page-change listener of IndexFragment's pager that writes one AppLogger entry per selected page
 * and ignores scroll events.
 */
package app.fragment.listener;

import androidx.viewpager.widget.ViewPager;

import com.brilavio.lubantuoke.ui.fragment.IndexFragment;

import lib.kit.user.track.event.AppLogger;

/**
 * Logs which home tab the user turns to.
 */
public class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IndexFragment fragment;

    public IndexPageChangeListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes fragment.titles, so that array needs one title per pager page; the
        // entry is the prefix 首页： followed by the title.
        AppLogger.log("首页：" + fragment.titles[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

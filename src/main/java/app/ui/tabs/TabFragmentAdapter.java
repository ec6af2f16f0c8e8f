/*
 * Joins a tab indicator to a ViewPager of fragments. Subclasses supply the page count through
 * getCount2, the fragments through createFragment and the tab views through createView. The
 * indicator adapter and the pager adapter both ask getCount2 for their size, so tabs and pages
 * stay the same in number. refresh notifies both adapters after the subclass's data changes.
 */
package app.ui.tabs;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.shizhefei.view.indicator.FragmentListPageAdapter;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

public abstract class TabFragmentAdapter implements IndicatorViewPager.IndicatorPagerAdapter {
    public FragmentListPageAdapter pagerAdapter;
    /**
     * The indicator side has one tab per page, and each tab view comes from the subclass's
     * createView.
     */
    public Indicator.IndicatorAdapter contentAdapter = new Indicator.IndicatorAdapter() {
        @Override
        public int getCount() {
            return getCount2();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            return createView(position, convertView, container);
        }
    };

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        pagerAdapter = new FragmentListPageAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // The position is reduced modulo the count; with 3 tabs, position 4 maps to
                // fragment 1.
                return createFragment(position % getCount2());
            }

            @Override
            public int getCount() {
                // When there are no tabs, the pager reports no pages.
                if (getCount2() == 0) {
                    return 0;
                }
                return getCount2();
            }

            @Override
            public float getPageWidth(int position) {
                position %= getCount2();
                // Every page fills the full pager width.
                return 1.0F;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_UNCHANGED makes the ViewPager keep its existing fragments when
                // notifyDataSetChanged is called, so refresh does not recreate pages that are
                // already built.
                return PagerAdapter.POSITION_UNCHANGED;
            }

            @Override
            public Parcelable saveState() {
                // Returning null means the pager adapter saves no state of its own.
                return null;
            }
        };
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public Indicator.IndicatorAdapter getIndicatorAdapter() {
        return contentAdapter;
    }

    /**
     * Both adapters are notified so that the tab strip and the pages pick up a new getCount2
     * together.
     */
    public void refresh() {
        contentAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    public abstract Fragment createFragment(int position);

    public abstract int getCount2();

    public abstract View createView(int position, View convertView, ViewGroup container);
}

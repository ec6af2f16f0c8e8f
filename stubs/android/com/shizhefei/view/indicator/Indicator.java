// Stand-in for ViewPagerIndicator's Indicator (com.shizhefei.view.indicator): the tab row's adapter type.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public interface Indicator {

    abstract class IndicatorAdapter {
        Runnable onChanged;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup container);

        /** Rebuilds the tabs of the indicator this adapter is set on. */
        public void notifyDataSetChanged() {
            if (onChanged != null) {
                onChanged.run();
            }
        }
    }
}

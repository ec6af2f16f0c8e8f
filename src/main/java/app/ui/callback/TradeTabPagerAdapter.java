/*
 * Tab adapter for the trade screen, with one tab and one TradeFragment for each entry in
 * activity.trades; each tab label shows its trade's title and is sized to fit that text.
 */
package app.ui.callback;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.ui.TradeActivity;
import com.brilavio.lubantuoke.ui.fragment.TradeFragment;

import app.common.ToastUtil;
import app.ui.tabs.TabFragmentAdapter;

public class TradeTabPagerAdapter extends TabFragmentAdapter {
    public final TradeActivity activity;

    public TradeTabPagerAdapter(TradeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }


    @Override
    public int getCount2() {
        // A null trades list gives zero tabs instead of throwing.
        return activity.trades == null ? 0 : activity.trades.size();
    }

    @Override
    public Fragment createFragment(int i) {
        return new TradeFragment(activity.trades.get(i));
    }

    @Override
    public View createView(int pos, View v, ViewGroup container) {
        // A passed-in view is reused, and inflation happens only when none is given; the cast
        // below assumes the root of tab_top2 is a TextView.
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.tab_top2, container, false);
        }
        TextView textView = (TextView) v;
        TradeDO tradeDO = activity.trades.get(pos);
        textView.setText(tradeDO.title);
        // 标签宽度取文字宽度的1.3倍再加8dp
        Rect bounds = new Rect();
        String ctabName = textView.getText().toString();
        textView.getPaint().getTextBounds(ctabName, 0, ctabName.length(), bounds);
        int textWidth = bounds.left + bounds.width();
        textWidth = (int) (textWidth * 1.3f);
        textWidth += ToastUtil.dp2px(8f);
        textView.setWidth(textWidth);
        return v;
    }

}

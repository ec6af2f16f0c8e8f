/*
 * Tab adapter for TradePraentFragment that builds one TradeFragment page and one text tab for each
 * entry in trades. The count, pages and tab views read trades when called, so a refresh after
 * replacing the list rebuilds the tabs.
 */
package app.fragment.listener;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.ui.fragment.TradeFragment;
import com.brilavio.lubantuoke.ui.fragment.TradePraentFragment;

import app.common.ToastUtil;
import app.ui.tabs.TabFragmentAdapter;

import java.util.List;

public class TradePagerAdapter extends TabFragmentAdapter {

    public final TradePraentFragment fragment;

    public TradePagerAdapter(TradePraentFragment tradePraentFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragment = tradePraentFragment;
    }

    @Override
    public int getCount2() {
        List<TradeDO> list = fragment.trades;
        // A null trades list, before any list is stored, gives zero tabs.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Each call builds a new TradeFragment for the trade at that position.
        return new TradeFragment(fragment.trades.get(position));
    }

    @Override
    public View createView(int position, View view, ViewGroup viewGroup) {
        // A given view is reused; otherwise tab_top2 is inflated, and its root must be a TextView
        // for the cast below.
        if (view == null) {
            view = LayoutInflater.from(fragment.context).inflate(R.layout.tab_top2, viewGroup, false);
        }
        TextView textView = (TextView) view;
        textView.setText(fragment.trades.get(position).title);
        // Size the tab to its text plus some padding
        Rect rect = new Rect();
        String charSequence = textView.getText().toString();
        textView.getPaint().getTextBounds(charSequence, 0, charSequence.length(), rect);
        int left = rect.left;
        // Width is 1.3 × (text width + left bound) + 8dp. Example: width 100 and left 2 give
        // (int)132.6 = 132; with dp2px(8) = 16 this makes 148px.
        textView.setWidth(ToastUtil.dp2px(8.0f) + ((int) ((rect.width() + left) * 1.3f)));
        return view;
    }
}

/*
 * Tapping the bound view calls filterCodes(1) on the adapter of the my-codes fragment;
 * ShowUnusedTabListener passes 0 instead.
 */
package app.vipcode;

import android.view.View;

import com.privevia.user.vipcode.MyVipCodeFragment;

public class ShowUsedTabListener implements View.OnClickListener {
    public final MyVipCodeFragment fragment;

    public ShowUsedTabListener(MyVipCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.filterCodes(1);
    }
}

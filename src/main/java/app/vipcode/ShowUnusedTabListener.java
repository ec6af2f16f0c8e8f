/*
 * Tapping the bound view calls filterCodes(0) on the adapter of the my-codes fragment;
 * ShowUsedTabListener passes 1 instead.
 */
package app.vipcode;

import android.view.View;

import com.privevia.user.vipcode.MyVipCodeFragment;

public class ShowUnusedTabListener implements View.OnClickListener {
    public final MyVipCodeFragment fragment;

    public ShowUnusedTabListener(MyVipCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.filterCodes(0);
    }
}

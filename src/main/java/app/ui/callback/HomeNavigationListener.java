/*
 * Maps bottom-navigation taps in HomeActivity to fragment indices: business 0, task 1, gongxu 2
 * and my 3. Each case calls HomeActivity.switchFragment from currentIndex to the target and then
 * records the target. Both steps are skipped when that tab is already showing. Returning true
 * marks the item as selected; unknown ids return false.
 */
package app.ui.callback;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The case order does not follow index order. For example, tapping tab_task while on
        // tab_my calls switchFragment(activity, 3, 1).
        switch (menuItem.getItemId()) {
            case R.id.tab_business:
                HomeActivity homeActivity = this.activity;
                int i = homeActivity.currentIndex;
                if (i != 0) {
                    HomeActivity.switchFragment(homeActivity, i, 0);
                    // currentIndex must be updated after the switch, because the next tap uses it
                    // as the from index.
                    this.activity.currentIndex = 0;
                }
                return true;
            case R.id.tab_gongxu:
                HomeActivity homeActivity2 = this.activity;
                int i2 = homeActivity2.currentIndex;
                if (i2 != 2) {
                    HomeActivity.switchFragment(homeActivity2, i2, 2);
                    this.activity.currentIndex = 2;
                }
                return true;
            case R.id.tab_my:
                HomeActivity homeActivity3 = this.activity;
                int i3 = homeActivity3.currentIndex;
                if (i3 != 3) {
                    HomeActivity.switchFragment(homeActivity3, i3, 3);
                    this.activity.currentIndex = 3;
                }
                return true;
            case R.id.tab_task:
                HomeActivity homeActivity4 = this.activity;
                int i4 = homeActivity4.currentIndex;
                if (i4 != 1) {
                    HomeActivity.switchFragment(homeActivity4, i4, 1);
                    this.activity.currentIndex = 1;
                }
                return true;
            default:
                return false;
        }
    }
}

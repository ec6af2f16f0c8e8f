/*
 * Search button handler for the nearby-map screen. It reads the keyword, picks a POI category
 * filter and takes the city from the last location if one exists. It then shows the loading
 * dialog, starts a search from page 0 and hides the keyboard one second later.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

import app.common.ToastUtil;
import app.common.util.ThreadUtil2;

/**
 * 搜索按钮
 */
public class MapSearchClickListener implements View.OnClickListener{

    public final MapNearbySelectActivity activity;

    public MapSearchClickListener(MapNearbySelectActivity mapNearbySelectActivity) {
        this.activity = mapNearbySelectActivity;
    }

    @Override
    public void onClick(View v) {
        activity.searchKeyword = activity.keywordEdit.getText().toString();
        if (TextUtils.isEmpty(activity.searchKeyword)){
            // With no keyword, the search falls back to three default categories joined by '|'.
            // With a keyword, the category filter is cleared so only the keyword applies.
            activity.poiCategory = "餐饮服务|商务住宅|生活服务";
        }else {
            activity.poiCategory = "";
        }
        // When there is no known location, searchCity keeps whatever value it had before.
        if (activity.lastLocation != null){
            activity.searchCity = activity.lastLocation.getCityCode();
        }
        activity.loadingDialog.show();
        // Reset so that a new search doesn't continue from a page reached by load-more.
        activity.pageNum = 0;
        MapNearbySelectActivity.searchNearby(activity);
        // 隐藏软键盘
        ThreadUtil2.postDelayed(() -> ToastUtil.hideKeyboard(activity.activityRef), 1000L);
    }
}

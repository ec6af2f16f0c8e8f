/*
 * Starts a fresh nearby search on every text change in the map screen's keyword field; the before
 * and after hooks do nothing.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

import app.common.ToastUtil;

public class MapNearbySearchTextWatcher implements TextWatcher {
    public final MapNearbySelectActivity activity;

    public MapNearbySearchTextWatcher(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is read from the field itself, not from s. Empty text toasts and returns, so
        // clearing the field shows the toast on each change.
        this.activity.searchKeyword = this.activity.keywordEdit.getText().toString();
        if (TextUtils.isEmpty(activity.searchKeyword)) {
            ToastUtil.showToast("请输入关键词");
            return;
        }
        // A typed search clears the POI category, takes the city code from the last location when
        // there is one, and restarts at page 0 before searching.
        this.activity.poiCategory = "";
        if (this.activity.lastLocation != null) {
            this.activity.searchCity = this.activity.lastLocation.getCityCode();
        }
        this.activity.pageNum = 0;
        MapNearbySelectActivity.searchNearby(this.activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

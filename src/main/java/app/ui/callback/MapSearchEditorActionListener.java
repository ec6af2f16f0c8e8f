/*
 * Starts a place search from the map search input when the keyboard search action or Enter fires,
 * then hides the keyboard and logs the search. The log line combines the selected region with the
 * typed keyword. It writes the activity's searchType counter the same way MapSearchRefreshListener
 * does on refresh.
 */
package app.ui.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brilavio.lubantuoke.ui.MapSearchActivity;

import lib.kit.user.track.event.AppLogger;
import app.common.ToastUtil;
import app.api.StringHelper;

public class MapSearchEditorActionListener implements TextView.OnEditorActionListener{

    public final MapSearchActivity activity;

    public MapSearchEditorActionListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
            // Acts on the keyboard search action and on plain Enter, once per key press (on key
            // down). searchType goes back to 0 before a fresh search, as on refresh; returning
            // false leaves default handling in place.
            if(keyEvent==null || keyEvent.getAction()==KeyEvent.ACTION_DOWN){
                activity.searchType=0;
                activity.searchPlaces(false);
                ToastUtil.hideKeyboard(activity.activityContext);
                // Region parts default to empty strings and are read only when regionSelected is
                // true. A missing province, city or county object also yields an empty part.
                String province="", city="", area="";
                if(activity.regionSelected){
                    province = activity.province!=null?activity.province.name:"";
                    city = activity.city!=null?activity.city.name:"";
                    area = activity.county!=null?activity.county.name:"";
                }
                // The keyword is read after searchPlaces has been called and is used only for the
                // log line.
                String searchKey = activity.searchInput.getText().toString();
                // The log text is the prefix, province, "-", city, "-", area, the keyword label
                // and the keyword. For example, no selected region and keyword K give the prefix,
                // then "--", then the label and K.
                StringBuilder builder2 = StringHelper.builderOfFive(
                        "地图搜索：",
                        province,
                        "-",
                        city,
                        "-"
                );
                String info =builder2
                        .append(area)
                        .append("， keyword：")
                        .append(searchKey)
                        .toString();
                AppLogger.log(info);
            }
        }
        return false;
    }
}

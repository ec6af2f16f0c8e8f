package app.ui.callback;

import com.amap.api.services.poisearch.PoiSearchV2;
import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

/**
 * 地图POI搜索监听
 */
public class PoiSearchListener implements PoiSearchV2.a_2 {

    /**
     * Keeps the activity for POI search results; no callback is overridden here.
     */
    public final MapNearbySelectActivity activity;

    public PoiSearchListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }
}

/*
 * Holds the POI items a search returned, together with the search bound it used.
 */
package app.search.poi;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiSearchV2;

import java.util.ArrayList;

public class PoiSearchResult {
    public ArrayList<PoiItemV2> poiItems = new ArrayList<>();
    public PoiSearchV2.SearchBound query;

    /**
     * The given list is stored by reference and replaces the empty default, so later changes the
     * caller makes to it show here.
     */
    public PoiSearchResult(PoiSearchV2.Query poiSearchResult, PoiSearchV2.SearchBound query, int code, ArrayList<PoiItemV2> searchResult) {
        this.query = query;
        this.poiItems = searchResult;
    }
}

/*
 * Callback that receives the result of an AMap district search.
 */
package app.search.district;

import com.amap.api.services.district.DistrictResult;

public interface DistrictSearchListener {
    public void onDistrictSearched(DistrictResult paramDistrictResult);
}

/*
 * Base for panels that bind to a view and refresh. Subclasses also get a dp-to-pixel conversion
 * that uses the host activity's density when one is set.
 */
package app.map;

import android.view.View;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class OfflineMapPanel {
    public OfflineMapActivity activity = null;
    public abstract void bindView(View view);
    public abstract void refresh();

    public final int dpToPx(float dp){
        if(activity != null){
            float density = activity.getResources().getDisplayMetrics().densityDpi;
            // Scales by densityDpi/160 and rounds half up; e.g. 480 dpi and 10 dp give 3*10+0.5,
            // which is 30 px.
            return (int) ((density / 160) * dp + 0.5f);
        }else{
            return (int)dp;
        }
    }
}

/*
 * Callback that receives the AMap input tips found for a query, along with a code.
 */
package app.search.tip;

import com.amap.api.services.help.Tip;

import java.util.List;

public interface TipSearchListener {

    void onTipsSearched(List<Tip> list, int code);
}

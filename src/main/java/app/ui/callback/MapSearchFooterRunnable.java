/*
 * When run, sets the map search list's footer status to 2; being a Runnable, it can be handed to
 * code that runs it later.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MapSearchActivity;

/**
 * 设置地图搜索列表底部加载状态
 */
public class MapSearchFooterRunnable implements Runnable {
    private final MapSearchActivity activity;

    public MapSearchFooterRunnable(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recyclerView.setFooterStatus(2);
    }
}

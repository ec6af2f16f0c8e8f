/*
 * Combines Credentials and bz with lifecycle controls and descriptive getters; implementations
 * decide what start, stop and reset do.
 */
package app.navi.ui;

import com.amap.api.col._3nl.bz;

public interface TaskSpec extends Credentials, bz {
    String getSummary();

    String getTitle();

    String getUrl();

    boolean isEnabled();

    void reset();

    void setInterval(long interval);

    void setTag(String tag);

    void start();

    void stop();
}

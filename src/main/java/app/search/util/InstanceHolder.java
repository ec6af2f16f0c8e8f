/*
 * Lazily creates one shared instance on the first getInstance call and returns that same object on
 * every later call.
 */
package app.search.util;

public class InstanceHolder {
    public static InstanceHolder instance;
    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }
}

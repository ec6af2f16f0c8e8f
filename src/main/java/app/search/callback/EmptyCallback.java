/*
 * Marker interface with no methods, usable as a callback type that needs no implementation.
 */
package app.search.callback;

public interface EmptyCallback {
    // 定义一个空的回调接口
}

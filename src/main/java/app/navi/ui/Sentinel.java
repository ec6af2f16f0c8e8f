/*
 * Declares no members, so implementing it adds only a type.
 */
package app.navi.ui;

public interface Sentinel {
}

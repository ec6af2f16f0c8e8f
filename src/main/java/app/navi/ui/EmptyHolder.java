/*
 * Declares an empty final class with no fields or methods.
 */
package app.navi.ui;

public final class EmptyHolder {
}

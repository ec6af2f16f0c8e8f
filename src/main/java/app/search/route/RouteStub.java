/*
 * Empty route-package class with nothing declared inside it.
 */
package app.search.route;

public class RouteStub {
}

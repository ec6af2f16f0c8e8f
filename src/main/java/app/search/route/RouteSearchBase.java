/*
 * Route-package class with no members of its own.
 */
package app.search.route;

public class RouteSearchBase {
}

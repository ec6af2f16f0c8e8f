/*
 * Empty route-package class that declares no members.
 */
package app.search.route;

public class RouteResultStub {
}

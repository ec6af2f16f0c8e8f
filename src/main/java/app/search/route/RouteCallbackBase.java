/*
 * Empty class in the route search package, with no fields or methods.
 */
package app.search.route;

public class RouteCallbackBase {
}

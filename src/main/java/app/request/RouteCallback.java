package app.request;

/**
 * Told the outcome of each request of a route: 0 pending, 1 found, 2 not found or failed.
 */
public interface RouteCallback {
    void accept(RequestBuilder2 request, int status);
}

// Stand-in for the ad SDK's page router request (not in the tree): the router's pages are not part of this build,
// so a request holds its route, data and params and starts nothing.
package com.bytedance.sdk.component.router.request.builder;

import java.util.Map;

public class RouteRequestBuilder {
    public final String route;
    public Object data;
    public Map<String, Object> params;

    public RouteRequestBuilder(String route) {
        this.route = route;
    }

    public RouteRequestBuilder setData(Object data) {
        this.data = data;
        return this;
    }

    public RouteRequestBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public RouteRequestBuilder build() {
        return this;
    }

    public boolean start() {
        return false;
    }
}

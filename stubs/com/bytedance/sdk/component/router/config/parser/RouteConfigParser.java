// Stand-in for the ad SDK's page router config (not in the tree): keeps the route config the caller hands in.
package com.bytedance.sdk.component.router.config.parser;

import org.json.JSONObject;

public class RouteConfigParser {
    public static JSONObject config;

    public static void parse(JSONObject routeConfig) {
        config = routeConfig;
    }
}

// Stand-in for the server addresses of the Kuaishou ad SDK (com.kwad), which is not served: the ad
// server is not rebuilt, so it names none.
package com.kwad.sdk;

public final class ApiUrls {
    private ApiUrls() {
    }

    public static String getAdUrl() {
        return "";
    }

    public static String getAdListUrl() {
        return "";
    }
}

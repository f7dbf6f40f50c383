/*
 * Decides whether a URL's host belongs to a list of allowed domains, taken from a built-in array
 * and from HostProvider.getConfigHosts. Matching ignores case and accepts the domain itself or any
 * subdomain of it.
 */
package com.kwad.sdk.core.config;

import android.text.TextUtils;

import java.net.URI;
import java.util.Locale;

public final class UrlHostMatcher {
    private static final String[] staticHosts = {
    };

    public static boolean isUrlInHostList(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            // A URL that fails to parse, has no host, or makes matching throw yields false.
            return matchesStaticHosts(host) || matchesConfigHosts(host);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean matchesStaticHosts(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String staticHost : staticHosts) {
            if (hostMatches(host, staticHost)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesConfigHosts(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String configHost : HostProvider.getConfigHosts()) {
            if (hostMatches(host, configHost)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hostMatches(String host, String domain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        // A leading dot is stripped, so ".example.com" and "example.com" behave alike.
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        if (d.isEmpty()) {
            return false;
        }
        // Requiring the dot lets "api.example.com" match "example.com" while "badexample.com" does
        // not.
        return h.equals(d) || h.endsWith("." + d);
    }
}

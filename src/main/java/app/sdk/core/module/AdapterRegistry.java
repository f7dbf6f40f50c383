package app.sdk.core.module;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The router's table of registered modules, keyed by module class or class name.
 * Nothing is generated into it at build time; modules are added as they are first asked for,
 * and routes as they are registered.
 */
public final class AdapterRegistry {
    public static final Map<Object, Binding> bindings = new ConcurrentHashMap<>();
    public static final Set<Binding> routes = new CopyOnWriteArraySet<>();

    private AdapterRegistry() {
    }

    public static void init() {
    }

    /** The routes whose scheme, host and path match the uri. */
    public static List<Binding> lookup(Uri uri) {
        List<Binding> found = new ArrayList<>();
        for (Binding route : routes) {
            if (route.matchesPart(0, route.scheme, uri.getScheme(), null) && route.matchesPart(1, route.host, uri.getHost(), null)
                    && route.matchesPart(2, route.path, uri.getPath(), null)) {
                found.add(route);
            }
        }
        return found;
    }
}

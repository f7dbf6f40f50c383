package app.sdk.core.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The router's table of registered modules, keyed by module class or class name.
 * Nothing is generated into it at build time; modules are added as they are first asked for.
 */
public final class AdapterRegistry {
    public static final Map<Object, Binding> bindings = new ConcurrentHashMap<>();

    private AdapterRegistry() {
    }

    public static void init() {
    }
}

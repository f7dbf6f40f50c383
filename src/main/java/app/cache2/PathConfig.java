package app.cache2;

/**
 * Prefix of the fallback meta-data keys that {@link ResourceLoader} builds; the manifest names
 * its keys without one.
 */
final class PathConfig {
    static final String PREFIX = "";

    private PathConfig() {
    }
}

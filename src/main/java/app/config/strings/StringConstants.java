package app.config.strings;

/**
 * The value that {@link app.net.http.ConfigManager} answers when none was stored.
 */
public final class StringConstants {
    public static final String defaultValue = "";

    private StringConstants() {
    }
}

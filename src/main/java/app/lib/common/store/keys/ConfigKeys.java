package app.lib.common.store.keys;

/**
 * Preference keys of the config refresher's settings.
 */
public final class ConfigKeys {
    public static final ConfigKeys keys = new ConfigKeys();

    private ConfigKeys() {
    }

    public String getPrimaryKey() {
        return "config_primary";
    }

    public String getFlagCKey() {
        return "config_pending_fetch";
    }
}

/*
 * A singleton wrapper that reads and writes three boolean flags and one long timestamp in
 * PrefsStore. Each value uses a fixed key computed once when the class initializes. Two keys come
 * from ConfigKeys and three from StringDecoder.
 */
package app.config.sync;

import com.shield.text.codec.StringDecoder;

import app.lib.common.store.keys.ConfigKeys;
import app.cache.store.impl.PrefsStore;

public final class SettingsStore {

    private static final String primaryKey = ConfigKeys.keys.getPrimaryKey();
    private static final String flagCKey = ConfigKeys.keys.getFlagCKey();
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, 9);
    private static final String flagAKey = StringDecoder.decode(new byte[]{}, 188);
    private static final String flagBKey = StringDecoder.decode(new byte[]{}, 146);

    /**
     * The instance is created eagerly, and the private constructor below prevents any other
     * instance.
     */
    public static final SettingsStore instance = new SettingsStore();

    private SettingsStore() {
    }

    public final void setFlagA(boolean isOpen) {
        PrefsStore.INSTANCE.putBoolean(flagAKey, isOpen);
    }

    public final void setFlagB(boolean flagB) {
        PrefsStore.INSTANCE.putBoolean(flagBKey, flagB);
    }

    public final void setLastTimestamp(long timestamp) {
        PrefsStore.INSTANCE.putLong(timestampKey, timestamp);
    }

    /**
     * Passes -1 as the default, so callers can treat a negative result as meaning no timestamp has
     * been recorded.
     */
    public final long getLastTimestamp() {
        return PrefsStore.INSTANCE.getLong00(timestampKey, -1L);
    }

    /**
     * Flag B is the only flag whose default is true; flags A and C default to false.
     */
    public final boolean isFlagB() {
        return PrefsStore.INSTANCE.getBoolean(flagBKey, true);
    }

    public final boolean isFlagC() {
        return PrefsStore.INSTANCE.getBoolean(flagCKey, false);
    }

    public final boolean isFlagA() {
        return PrefsStore.INSTANCE.getBoolean(flagAKey, false);
    }

    public final void setFlagC(boolean isActive) {
        PrefsStore.INSTANCE.putBoolean(flagCKey, isActive);
    }
}

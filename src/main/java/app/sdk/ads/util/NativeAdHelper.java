package app.sdk.ads.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.manager.AdRequest;

/** Keeps, for each ad entry, the native ad that was last loaded for it. */
public final class NativeAdHelper {
    private static final Map<String, AdRequest> LOADED = new ConcurrentHashMap<>();

    private NativeAdHelper() {
    }

    public static void onLoaded(AdRequest request) {
        LOADED.put(request.getEntryKey(), request);
    }

    public static AdRequest loadedFor(String entryKey) {
        return entryKey != null ? LOADED.get(entryKey) : null;
    }
}

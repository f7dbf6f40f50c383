package app.ads;

import java.util.HashMap;

import app.ad.tracking.DelegatingSender;
import app.cache2.PrefsStore;

/** Reports the event that the ad core gives for a position that could not be opened. */
public final class BoxAdUtil {
    private BoxAdUtil() {
    }

    public static void sendAdEvent(String posId, String message) {
        HashMap<String, String> params = PrefsStore.parseStringMap(message);
        DelegatingSender.getInstance().reportEvent(posId, params);
    }
}

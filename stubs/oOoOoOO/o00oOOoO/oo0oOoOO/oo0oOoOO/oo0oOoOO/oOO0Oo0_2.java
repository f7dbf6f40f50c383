// Stand-in for the security SDK's entry point (not served; the SDK is not rebuilt): keeps the configuration it is
// started with and hands out a client per app id. It makes no token.
package oOoOoOO.o00oOOoO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class oOO0Oo0_2 {
    private static volatile oo0oOoOO.oo0oOoOO_2 config;
    private static final Map<String, oOoOoOO_2> clients = new ConcurrentHashMap<>();

    public static void oOoOoOO(Context context, oo0oOoOO.oo0oOoOO_2 startConfig) {
        config = startConfig;
    }

    public static void oOO0Oo0(String scene) {
    }

    public static oOoOoOO_2 oo0oOoOO(String appId) {
        if (config == null) {
            return null;
        }
        return clients.computeIfAbsent(appId, k -> new oOoOoOO_2());
    }
}

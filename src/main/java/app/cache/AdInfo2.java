package app.cache;

import android.content.Context;

/** Tells the HTTP client's cache interceptor when to leave a response's caching as the server sent it. */
public final class AdInfo2 {
    private AdInfo2() {
    }

    /** Online, responses keep the server's caching; offline, the client keeps them longer. */
    public static boolean shouldBypass(Context context) {
        return ConnectivityChecker.INSTANCE.isNetworkAvailable(context);
    }
}

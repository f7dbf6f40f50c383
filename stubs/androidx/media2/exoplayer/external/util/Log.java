// Stand-in for the log of the ExoPlayer that media2 bundles (androidx.media2:media2-exoplayer is not served):
// writes to Android's log.
package androidx.media2.exoplayer.external.util;

public final class Log {
    private Log() {
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}

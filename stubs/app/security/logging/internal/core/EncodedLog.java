// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs or tracks goes to android.util.Log for now.
package app.security.logging.internal.core;

import android.util.Log;

import hidden.HiddenStrings;

public final class EncodedLog extends HiddenStrings {

    private EncodedLog() {
    }

    public static void debug(byte[] data, int index, String tag, String message) {
        Log.d(tag, decode(data, index) + message);
    }

    public static void info(byte[] data, int index, String tag, String message) {
        Log.i(tag, decode(data, index) + message);
    }
}

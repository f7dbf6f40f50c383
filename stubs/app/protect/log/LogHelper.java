// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs or tracks goes to android.util.Log for now.
package app.protect.log;

import android.util.Log;

import hidden.HiddenStrings;

public final class LogHelper extends HiddenStrings {

    private LogHelper() {
    }

    public static void print(byte[] data, int index, String tag, String message) {
        Log.i(tag, decode(data, index) + message);
    }

    public static void printError(byte[] data, int index, String tag, String message) {
        Log.e(tag, decode(data, index) + message);
    }
}

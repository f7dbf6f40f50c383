// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs or tracks goes to android.util.Log for now.
package lib.protect.text.util;

import android.util.Log;

import hidden.HiddenStrings;

public final class StringProcessor extends HiddenStrings {

    private StringProcessor() {
    }

    public static void process(byte[] data, int index, String key, String eventName) {
        Log.i(eventName, key + "=" + decode(data, index));
    }
}

/*
 * Static helpers that build log text. One describes an error by its HTTP status code, and one
 * wraps a message in decoded prefix and suffix text. A static debug flag, set from Dispatcher2's
 * constructor, decides whether formatMessage also appends the message with its first and last
 * characters removed.
 */
package com.bytedance.sdk.component.cache3;

import android.text.TextUtils;

import com.text.encoded.util.StringDecoder;

import app.util.codec.strings.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

public class LogHelper {
    private static boolean debugEnabled = false;

    public static String getTag() {
        return "";
    }

    public static String describeError(Throwable e) {
        // Errors other than HttpException are reported with status code 0.
        int statusCode = (e instanceof HttpException) ? ((HttpException) e).statusCode : 0;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 234)).append(statusCode);
        return MiscHelper.appendDecodedToString(new byte[]{}, 121, builder);
    }

    public static String formatMessage(String string) {

        if (TextUtils.isEmpty(string)) {
            return StringDecoder.decode(new byte[]{}, 17);
        }
        // Example with debug on: "xabcx" gives "abc". A one-character input throws
        // StringIndexOutOfBoundsException. A two-character input gives an empty string and takes
        // the else branch.
        String url = debugEnabled ? string.substring(1, string.length() - 1) : "";
        String namespace = new StringBuilder(TextDecoder.decode(new byte[]{}, 13)).append(string).toString();
        if (!url.isEmpty()) {
            StringBuilder unused = MiscHelper.newBuilder(namespace);
            MiscHelper.appendDecodedTextQuiet(new byte[]{-84}, 204, unused, url);
            namespace = MiscHelper.appendDecodedOnlyResult(new byte[]{-93}, 207, unused);
        } else {
            StringBuilder unused = MiscHelper.newBuilder(namespace);
            namespace = MiscHelper.appendDecodedOnlyResult(new byte[]{-51}, 38, unused);
        }
        return namespace;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}

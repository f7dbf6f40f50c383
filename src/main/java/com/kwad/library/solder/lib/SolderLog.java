/*
 * Formats plugin-loader log messages and forwards them to Logs. Each e overload builds its text
 * with buildMessage; the String-only one logs at info level, and the two throwable ones pass the
 * throwable on through wtfWithThrowable.
 */
package com.kwad.library.solder.lib;

import app.logging2.Logs;

import app.util.text.helper.TextBuilder;

import com.OO.OoOO.o.OO;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class SolderLog {
    /**
     * Places str and str2 between fixed text pieces and ends the message with the suffix from
     * emptyString.
     */
    private static String buildMessage(String str, String str2) {
        StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 204));
        sb.append(str);
        TextBuilder.appendDecodedTextQuiet(new byte[]{}, 244, sb, str2);
        sb.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 239));
        sb.append(emptyString());
        return sb.toString();
    }

    public static void e(String str, String str2) {
        Logs.info(oo0oOoOO.oo0oOoOO(new byte[]{}, 194), buildMessage(str, str2));
    }

    public static void e(String str, Throwable th) {
        // The empty detail leaves only str between the fixed pieces.
        Logs.wtfWithThrowable(oo0oOoOO.oo0oOoOO(new byte[]{}, 5), buildMessage(str, ""), th);
    }

    public static void e(String str, String str2, Throwable th) {
        Logs.wtfWithThrowable(OO.oo0oOoOO(new byte[]{}, 171), buildMessage(str, str2), th);
    }

    // Suffix appended to every log message; currently empty.
    private static String emptyString() {
        return "";
    }
}

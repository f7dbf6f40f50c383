// Stand-in for the string helpers of the Kuaishou ad SDK (com.kwad), which is not served. Only
// the members that the tree calls.
package com.kwad.sdk.utils;

import android.text.TextUtils;

public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Whether both are null or hold the same text. */
    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** Whether the text is missing or empty. */
    public static boolean isNullString(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Whether the text is missing or holds only white space. */
    public static boolean isBlankText(String s) {
        return s == null || s.trim().isEmpty();
    }
}

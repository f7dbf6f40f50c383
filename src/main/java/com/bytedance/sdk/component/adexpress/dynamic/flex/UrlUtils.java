/*
 * Builds a string made of a fixed prefix followed by the input. JsonUtils.resolveUrl uses it when
 * AdContext is not enabled.
 */
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import android.text.TextUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class UrlUtils {

    public static String addPrefix(String str) {
        // Null or empty input is returned unchanged, without the prefix.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 110));
        // Only a match after index 0 counts. If the marker is absent or sits at the very start,
        // the extra helper step below is applied.
        if (str.indexOf(oo0oOoOO.oo0oOoOO(new byte[]{}, 36)) > 0) {
            return sb.append(str).toString();
        }
        return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oOOo00o(new byte[]{}, 113, sb.append(str));
    }
}

/*
 * String checks: isNotMatchingPattern is true only for a non-null string that does not fully match
 * a fixed regular expression, and isEmpty treats null and zero-length sequences as empty.
 */
package app.sdk.core.util;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.common.text.codec.impl.StringCodec;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StringUtils {
    public static boolean isNotMatchingPattern(String pattern) {
        // String.matches needs the whole string to match, not just a substring.
        return pattern != null && !pattern.matches(StringCodec.decode(new byte[]{}, 120));
    }

    public static boolean isEmpty(@Nullable CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}

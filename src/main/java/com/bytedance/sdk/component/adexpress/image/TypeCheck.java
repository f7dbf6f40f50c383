/*
 * Decides whether a view type string is handled by comparing it with two decoded constants, with
 * an optional gate on the global AdContext switch.
 */
package com.bytedance.sdk.component.adexpress.image;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.AdContext;

import strings.protect.runtime.codec.text.StringDecoder;

public class TypeCheck {
    public static boolean isEnabledType(String notificationViewType) {
        // The AdContext check runs first, so isMatchType is skipped while that switch is off.
        return AdContext.isEnabled() &&
                isMatchType(notificationViewType);
    }

    public static boolean isMatchType(String notificationViewType) {
        return TextUtils.equals(notificationViewType, StringDecoder.decode(new byte[]{}, 51)) ||
                TextUtils.equals(notificationViewType, com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 26));
    }

}

/*
 * Loads a class by name and calls a method on it by reflection, passing the context, and returns
 * the result as the identifier, or an empty string when lookup or invocation throws.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;

import com.obfuscated.strings.runtime.StringDecoder;
import com.kwad.sdk.utils.ReflectUtils;

import obfuscated.strings.runtime.decode.internal.SecondaryStringDecoder;

public final class ReflectOaidFetcher {
    private Context mContext;

    public ReflectOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        try {
            // If the reflected method returns null, null is returned rather than the empty string.
            String str2 = (String) ReflectUtils.callMethod(ReflectUtils.forName(SecondaryStringDecoder.decode(new byte[]{}, 25)), StringDecoder.decode(new byte[]{}, 207), this.mContext);
            try {
                // Log message is built but never used.
                new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 209)).append(str2);
                return str2;
            } catch (Exception unused) {
                str = str2;
                return str;
            }
        } catch (Exception unused2) {
            return str;
        }
    }
}

/*
 * Fetches an OAID by calling a named method on a content provider and reading the returned Bundle;
 * the ID is taken only when the bundle's status code is 0. Any failure, including a provider that
 * cannot be acquired, returns the empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.strings.obfuscation.runtime.StringDecoder;

import protect.strings.codec.runtime.util.StringCipher;

public final class OaidProviderClient {
    // OAID内容提供者客户端
    private Context mContext;

    public OaidProviderClient(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            Uri parse = Uri.parse(StringCipher.decode(new byte[]{}, 8));
            // acquireContentProviderClient returns null when no provider matches the URI; the next
            // line then throws, and the outer catch turns that into the empty result.
            ContentProviderClient acquireContentProviderClient = this.mContext.getContentResolver().acquireContentProviderClient(parse);
            Bundle call = acquireContentProviderClient.call(StringDecoder.decode(new byte[]{}, 77), null, null);
            // Closed right after the call, before the Bundle is read, since only the Bundle is
            // needed afterwards.
            acquireContentProviderClient.close();
            if (call != null) {
                // A missing status key gives the default -1, so only an explicit 0 selects the ID;
                // for example status 1 keeps oaid empty.
                if (call.getInt(StringCipher.decode(new byte[]{}, 222), -1) == 0) {
                    oaid = call.getString(StringCipher.decode(new byte[]{}, 108));
                }
                String string = call.getString(StringDecoder.decode(new byte[]{}, 209));
                StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 152));
                sb2.append(oaid);
                sb2.append(StringDecoder.decode(new byte[]{}, 181));
                sb2.append(string);
            }
        } catch (Exception e) {
        }
        return oaid;
    }
}

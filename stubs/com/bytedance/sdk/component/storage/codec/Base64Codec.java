// Stand-in for the ad SDK's store codec (not served): decodes Base64-encoded keys and values of a legacy store.
package com.bytedance.sdk.component.storage.codec;

import android.util.Base64;

public class Base64Codec {
    public String decode(Object value) {
        return value == null ? null : new String(Base64.decode(String.valueOf(value), Base64.NO_WRAP));
    }
}

// Stand-in for the missing part of the ad SDK: the event log relays' value codec, which makes an event, an address or
// a list of them safe to carry in a relay address and reads it back (URL-safe Base64 of the UTF-8 text).
package com.bytedance.sdk.component.ei.s.vf.storage;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class RelayCodec {
    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return text == null ? null : new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}

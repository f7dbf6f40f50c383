// Stand-in for the missing part of the ad SDK: MapProcessor, with the members the tree's files use.
package com.bytedance.sdk.component.storage.codec;

public class MapProcessor {
    public MapProcessor() {
    }
    public java.util.Map process(java.util.Map p0, com.bytedance.sdk.component.encoding.codec.Codec p1, boolean p2) {
        return null;
    }
    public java.util.Map<String, Object> decode(java.util.Map p0, com.bytedance.sdk.component.security.cipher.Codec p1, boolean p2) {
        return null;
    }
    public java.util.Map<String, Object> encode(java.util.Map p0, com.bytedance.sdk.component.security.cipher.Codec p1, boolean p2) {
        return null;
    }
}

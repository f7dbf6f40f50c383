// Stand-in for the missing part of the ad SDK: ApkBufferReader, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.apksig.signing.parser.buffer;

public class ApkBufferReader {
    public java.nio.ByteBuffer buffer;
    public static java.nio.ByteBuffer readPrefixedBuffer(java.nio.ByteBuffer p0) {
        return null;
    }
    public static byte[] readBytes(java.nio.ByteBuffer p0) {
        return null;
    }
    public static com.bytedance.sdk.component.panglearmor.apksig.signing.parser.buffer.ApkBufferReader readSignatureSection(com.bytedance.sdk.component.panglearmor.apk.ZipArchive p0, com.bytedance.sdk.component.panglearmor.apksig.signing.model.EocdRecord p1, int p2) {
        return null;
    }
}

// Stand-in for the missing part of the ad SDK: SigningBlockReader, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.verify.signing.block;

public class SigningBlockReader {
    public static com.bytedance.sdk.component.panglearmor.apksig.signing.model.EocdRecord read(com.bytedance.sdk.component.panglearmor.apk.ZipArchive p0) {
        return null;
    }
}

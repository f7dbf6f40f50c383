// Stand-in for the missing part of the ad SDK: CertEntry, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.apk;

public class CertEntry {
    public CertEntry(String p0, byte[] p1) {
    }
    public CertEntry() {
    }
    public byte[] getEncoded() {
        return null;
    }
    public boolean getSubject() {
        return false;
    }
}

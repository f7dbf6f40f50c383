// Stand-in for the plugin framework's APK signature verifiers (not served): hands on to the served apksig, which
// verifies the v1, v2 and v3 signatures of an APK.
package com.bytedance.pangle.signature;

import com.android.apksig.ApkVerifier;
import com.android.apksig.util.DataSources;

import java.io.RandomAccessFile;
import java.util.List;

class ApkVerification {
    static ApkVerifier.Result verify(RandomAccessFile apk) throws Exception {
        return new ApkVerifier.Builder(DataSources.asDataSource(apk)).build().verify();
    }

    // A scheme whose signers are there but don't verify is an error; one with no signers is absent.
    static void check(List<?> signers, boolean verified, ApkVerifier.Result result, int scheme)
            throws SignatureSchemeException {
        if (signers.isEmpty()) {
            throw new SignatureSchemeException("No APK Signature Scheme v" + scheme + " signature");
        }
        if (!verified) {
            throw new SecurityException("APK Signature Scheme v" + scheme + " failed: " + result.getAllErrors());
        }
    }
}

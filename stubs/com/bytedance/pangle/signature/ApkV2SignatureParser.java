// Stand-in for the plugin framework's APK Signature Scheme v2 parser (not served): hands on to the served apksig.
package com.bytedance.pangle.signature;

import com.android.apksig.ApkVerifier;

import java.io.RandomAccessFile;
import java.security.cert.Certificate;
import java.util.List;

public class ApkV2SignatureParser {
    public static Certificate[][] parseCertificates(RandomAccessFile apk, String path) throws Exception {
        ApkVerifier.Result result = ApkVerification.verify(apk);
        List<ApkVerifier.Result.V2SchemeSignerInfo> signers = result.getV2SchemeSigners();
        ApkVerification.check(signers, result.isVerifiedUsingV2Scheme(), result, 2);
        Certificate[][] certificates = new Certificate[signers.size()][];
        for (int i = 0; i < certificates.length; i++) {
            certificates[i] = signers.get(i).getCertificates().toArray(new Certificate[0]);
        }
        return certificates;
    }
}

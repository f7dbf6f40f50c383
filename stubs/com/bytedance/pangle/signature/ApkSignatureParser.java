// Stand-in for the plugin framework's APK Signature Scheme v3 parser (not served): hands on to the served apksig.
package com.bytedance.pangle.signature;

import com.android.apksig.ApkVerifier;
import com.android.apksig.SigningCertificateLineage;

import java.io.RandomAccessFile;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class ApkSignatureParser {
    public static ParsedSignatureBlock parse(RandomAccessFile apk, String path) throws Exception {
        ApkVerifier.Result result = ApkVerification.verify(apk);
        List<ApkVerifier.Result.V3SchemeSignerInfo> signers = result.getV3SchemeSigners();
        ApkVerification.check(signers, result.isVerifiedUsingV3Scheme(), result, 3);
        ParsedSignatureBlock block = new ParsedSignatureBlock();
        block.certificates = signers.get(0).getCertificates().toArray(new Certificate[0]);
        SigningCertificateLineage lineage = result.getSigningCertificateLineage();
        if (lineage != null) {
            block.signerInfo = new SignerLineage();
            for (X509Certificate certificate : lineage.getCertificatesInLineage()) {
                SigningCertificateLineage.SignerCapabilities caps = lineage.getSignerCapabilities(certificate);
                block.signerInfo.certificates.add(certificate);
                block.signerInfo.signatureAlgorithms.add((caps.hasInstalledData() ? 1 : 0) | (caps.hasSharedUid() ? 2 : 0)
                        | (caps.hasPermission() ? 4 : 0) | (caps.hasRollback() ? 8 : 0) | (caps.hasAuth() ? 16 : 0));
            }
        }
        return block;
    }

    public static class ParsedSignatureBlock {
        public Certificate[] certificates;
        public SignerLineage signerInfo;
    }

    // The certificates that the signing key was rotated through, each with its capability flags.
    public static class SignerLineage {
        public final List<X509Certificate> certificates = new ArrayList<>();
        public final List<Integer> signatureAlgorithms = new ArrayList<>();
    }
}

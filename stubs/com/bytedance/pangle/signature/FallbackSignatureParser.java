// Stand-in for the plugin framework's JAR (v1) signature parser (not served): hands on to the served apksig.
package com.bytedance.pangle.signature;

import com.android.apksig.ApkVerifier;

import java.io.RandomAccessFile;
import java.security.cert.Certificate;
import java.util.List;

public class FallbackSignatureParser {
    public static SignatureResult parseFallback(String path, boolean verifyFull) throws PackageParseException {
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            ApkVerifier.Result result = ApkVerification.verify(apk);
            List<ApkVerifier.Result.V1SchemeSignerInfo> signers = result.getV1SchemeSigners();
            ApkVerification.check(signers, result.isVerifiedUsingV1Scheme(), result, 1);
            Certificate[][] certificates = new Certificate[signers.size()][];
            for (int i = 0; i < certificates.length; i++) {
                certificates[i] = signers.get(i).getCertificateChain().toArray(new Certificate[0]);
            }
            return new SignatureResult(ApkSignatureCollector.toSignatures(certificates), 1);
        } catch (PackageParseException e) {
            throw e;
        } catch (Exception e) {
            throw new PackageParseException(4, "Failed to collect certificates from " + path, e);
        }
    }
}

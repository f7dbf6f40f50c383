/*
 * Collects an APK's signing certificates as Android Signature objects, trying signature schemes
 * from the newest down. parseSignatures opens the file once and hands the same RandomAccessFile to
 * a format check, then to the scheme 3 parser, then to the scheme 2 parser, and finally to a
 * fallback parser. It returns at the first parser that succeeds. minSignatureScheme sets how far
 * down it may fall: a scheme-specific failure at or above that floor becomes a
 * PackageParseException, while any other failure aborts at once. toSignatures turns certificate
 * rows into Signature objects for both the scheme 3 and scheme 2 paths.
 */
package com.bytedance.pangle.signature;

import android.content.pm.Signature;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.strings.codec.decoder.StringDecoder;
import com.bytedance.pangle.reflect.ReflectHelper;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import textguard.runtime.append.helper.DecodingAppender;
import textguard.runtime.decode.helper.TextDecoder;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ApkSignatureCollector {

    public static SignatureResult parseSignatures(String path, int minSignatureScheme)
            throws PackageParseException {
        // No parser here handles a scheme above 3, so a request for one is rejected with code 4
        // before the file is opened.
        if (minSignatureScheme > 3) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 109))
                    .append(minSignatureScheme);
            throw new PackageParseException(4,
                    DecodingAppender.appendDecoded(new byte[]{}, 177, builder, path));
        }
        RandomAccessFile randomAccessFile = null;
        try {
            try {
                randomAccessFile = new RandomAccessFile(path, TextDecoder.decode(new byte[]{}, 102));
            } catch (Exception e) {
                // Failure to open the file is reported with code 6; the other failures in this
                // method use code 4.
                throw new PackageParseException(6,
                        StringDecoder.decode(new byte[]{}, 92) + minSignatureScheme
                                + TextDecoder.decode(new byte[]{}, 246) + path);
            }
            try {
                // The file must pass this check before any signature block is read; any exception
                // from it aborts with code 4 instead of falling through to an older scheme.
                ApkFormatValidator.validate(path, randomAccessFile, -262969152, 1896449818);
            } catch (Exception e) {
                throw new PackageParseException(4,
                        StringDecoder.decode(new byte[]{}, 177) + path + StringDecoder.decode(new byte[]{}, 2), e);
            }

            ApkSignatureParser.ParsedSignatureBlock signatureBlock;
            try {
                signatureBlock = ApkSignatureParser.parse(randomAccessFile, path);
                // The scheme 3 block yields one signer, so its certificates are wrapped as a
                // single row, giving a one-element result array.
                Signature[] signatures = toSignatures(
                        new Certificate[][]{signatureBlock.certificates});
                Signature[] pastSignerSigs = null;
                int[] pastSignerSigAlgos = null;
                // When signerInfo is null, both past-signer arrays stay null in the returned
                // result.
                if (signatureBlock.signerInfo != null) {
                    int totalCertNum = signatureBlock.signerInfo.certificates.size();
                    pastSignerSigs = new Signature[totalCertNum];
                    pastSignerSigAlgos = new int[
                            signatureBlock.signerInfo.signatureAlgorithms.size()];
                    // Entry i of the certificate list and entry i of the algorithm list are paired
                    // at the same index of the two arrays.
                    for (int i = 0; i < totalCertNum; i++) {
                        byte[] encoded = signatureBlock.signerInfo.certificates
                                .get(i).getEncoded();
                        pastSignerSigs[i] = new Signature(encoded);
                        pastSignerSigAlgos[i] = signatureBlock.signerInfo.signatureAlgorithms
                                .get(i);
                    }
                }
                return new SignatureResult(signatures, 3, pastSignerSigs,
                        pastSignerSigAlgos);
            } catch (SignatureSchemeException e) {
                // Only a SignatureSchemeException may fall through to scheme 2, and only when the
                // caller accepts a lower scheme; for example, minSignatureScheme 3 throws here,
                // while 2 continues.
                if (minSignatureScheme >= 3) {
                    throw new PackageParseException(4,
                            StringDecoder.decode(new byte[]{}, 90)
                                    + path, e);
                }
            } catch (Exception e) {
                throw new PackageParseException(4,
                        StringDecoder.decode(new byte[]{}, 185) + path
                                + TextDecoder.decode(new byte[]{}, 128), e);
            }
            if (minSignatureScheme > 2) {
                throw new PackageParseException(4,
                        TextDecoder.decode(new byte[]{}, 249) + minSignatureScheme
                                + TextDecoder.decode(new byte[]{}, 211) + path);
            }

            try {
                Certificate[][] certs = ApkV2SignatureParser.parseCertificates(
                        randomAccessFile, path);
                Signature[] signatures = toSignatures(certs);
                // Scheme 2 can report several signers, and each row of certificates becomes one
                // Signature.
                return new SignatureResult(signatures, 2);
            } catch (SignatureSchemeException e) {
                // With minSignatureScheme 1 or lower, a missing scheme 2 block falls through to
                // the fallback parser.
                if (minSignatureScheme >= 2) {
                    throw new PackageParseException(4,
                            TextDecoder.decode(new byte[]{}, 40) + path, e);
                }
            } catch (Exception e) {
                throw new PackageParseException(4,
                        TextDecoder.decode(new byte[]{}, 44) + path +
                                TextDecoder.decode(new byte[]{}, 121), e);
            }

            if (minSignatureScheme > 1) {
                throw new PackageParseException(4,
                        StringDecoder.decode(new byte[]{}, 183)
                                + minSignatureScheme +
                                StringDecoder.decode(new byte[]{}, 172) + path);
            }
            // Reached only when minSignatureScheme is at most 1 and neither newer block was
            // usable; the fallback parser is given the path, not the open file.
            return FallbackSignatureParser.parseFallback(path, true);
        } finally {
            // The file is closed on every exit, including returns and thrown exceptions; a failure
            // to close is swallowed so it cannot replace the result or the original exception.
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Produces one Signature per row of certificates, in row order.
     */
    public static Signature[] toSignatures(Certificate[][] certificates)
            throws CertificateEncodingException {
        Signature[] signatures = new Signature[certificates.length];
        for (int i = 0; i < certificates.length; i++) {
            if (VersionUtils.isSupported()) {
                // Signature(Certificate[]) is not public, so it is reached through reflection
                Constructor constructor = ReflectHelper.findConstructor(Signature.class,
                        Certificate[].class);
                if (constructor != null) {
                    constructor.setAccessible(true);
                }
                // If the constructor is missing or not accessible, or if construction throws (the
                // error is reported), the slot is left null and the loop goes on.
                if (constructor != null && constructor.isAccessible()) {
                    try {
                        signatures[i] = (Signature) constructor.newInstance(
                                (Object) certificates[i]);
                    } catch (InstantiationException e) {
                        ErrorReporter.report(e);
                    } catch (IllegalAccessException e) {
                        ErrorReporter.report(e);
                    } catch (InvocationTargetException e) {
                        ErrorReporter.report(e);
                    }
                }
            } else {
                // Otherwise only the first certificate of each row is encoded, so the rest of that
                // row is not kept.
                signatures[i] = new Signature(certificates[i][0].getEncoded());
            }
        }
        return signatures;
    }
}

// Stand-in for the plugin framework's signature parse result (not served): the signers' signatures, the scheme that
// gave them, and the certificates of the signing lineage with their capability flags.
package com.bytedance.pangle.signature;

import android.content.pm.Signature;

public class SignatureResult {
    public final Signature[] signatures;
    public final int signatureSchemeVersion;
    public final Signature[] pastSigningCertificates;
    public final int[] pastSigningCertificatesFlags;

    public SignatureResult(Signature[] signatures, int signatureSchemeVersion) {
        this(signatures, signatureSchemeVersion, null, null);
    }

    public SignatureResult(Signature[] signatures, int signatureSchemeVersion, Signature[] pastSigningCertificates,
                           int[] pastSigningCertificatesFlags) {
        this.signatures = signatures;
        this.signatureSchemeVersion = signatureSchemeVersion;
        this.pastSigningCertificates = pastSigningCertificates;
        this.pastSigningCertificatesFlags = pastSigningCertificatesFlags;
    }
}

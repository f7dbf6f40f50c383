/*
 * Pulls signer certificates out of one section of the signing block. loadCertificates fetches the
 * section with the given id and passes its buffer to parseCertificates. parseCertificates walks
 * the length-prefixed signer list and calls parseCertificate on each signer. A failure reading any
 * length prefix makes the whole result null. A certificate that fails to decode becomes a null
 * entry in the list.
 */
package com.bytedance.sdk.component.panglearmor.signing.certificate;

import com.protect.strings.decoder.StringDecoder;
import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.panglearmor.apk.CertEntry;
import com.bytedance.sdk.component.panglearmor.apk.ZipArchive;
import com.bytedance.sdk.component.panglearmor.apksig.signing.model.EocdRecord;
import com.bytedance.sdk.component.panglearmor.apksig.signing.parser.buffer.ApkBufferReader;

import java.io.ByteArrayInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class ApkCertificateParser {
    @DungeonFlag
    private static CertEntry parseCertificate(ByteBuffer byteBuffer) throws Exception {
        ByteBuffer signerBuffer = ApkBufferReader.readPrefixedBuffer(byteBuffer);
        // Reading every byte and then flipping leaves the limit unchanged and returns the position
        // to zero, so the signer is read again from its start.
        signerBuffer.get(new byte[signerBuffer.remaining()]);
        ((Buffer) signerBuffer).flip();
        ((Buffer) signerBuffer).position(0);
        // The first prefixed field of the signer is read and discarded.
        ApkBufferReader.readPrefixedBuffer(signerBuffer);
        // The next prefixed field supplies the bytes that are decoded as an X.509 certificate and
        // kept raw in the entry.
        byte[] certBytes = ApkBufferReader.readBytes(ApkBufferReader.readPrefixedBuffer(signerBuffer));
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(certBytes);
        X509Certificate certificate;
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance(StringDecoder.decode(new byte[0], 112)).generateCertificate(byteArrayInputStream);
        } catch (Exception e) {
            // parseCertificates adds this null to the list unchanged.
            return null;
        }
        return new CertEntry(String.valueOf(certificate.getSubjectDN()), certBytes);
    }

    public static List<CertEntry> loadCertificates(ZipArchive zipArchive, EocdRecord eocdRecord) throws Exception {
        return parseCertificates(ApkBufferReader.readSignatureSection(zipArchive, eocdRecord, 1896449818).buffer);
    }

    public static List<CertEntry> parseCertificates(ByteBuffer buffer) {
        ByteBuffer signers;
        try {
            signers = ApkBufferReader.readPrefixedBuffer(buffer);
        } catch (Exception e) {
            return null;
        }
        if (!signers.hasRemaining()) {
            // An empty signer list yields null, not an empty list.
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // Each signer is a length-prefixed entry
        while (signers.hasRemaining()) {
            try {
                arrayList.add(parseCertificate(ApkBufferReader.readPrefixedBuffer(signers)));
            } catch (Exception e) {
                // A single bad prefix discards every signer already parsed.
                return null;
            }
        }
        return arrayList;
    }
}

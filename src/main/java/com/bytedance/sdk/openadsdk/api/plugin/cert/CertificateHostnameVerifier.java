/*
 * Checks that a TLS peer certificate matches the hostname being connected to. verify takes the
 * first peer certificate and passes it to verifyHostname. Names matching IP_PATTERN go to an IP
 * comparison against subject alternative names, and all others go to DNS-name matching. DNS
 * matching tries each dNSName entry through matchDnsName and falls back to a value read from the
 * subject DN by DnParser only when the certificate lists no DNS entries. The one INSTANCE holds no
 * state besides the compiled pattern, so it can be shared.
 */
package com.bytedance.sdk.openadsdk.api.plugin.cert;

import com.encoded.strings.runtime.StringDecoder;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * The private constructor leaves this shared instance as the only one.
     */
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();
    private static final Pattern IP_PATTERN = Pattern.compile(StringDecoder.decode(new byte[]{}, 116));

    private CertificateHostnameVerifier() {
    }

    private boolean verifyHostname(String str, X509Certificate x509Certificate) {
        if (isIpAddress(str)) {
            return matchIpAddress(str, x509Certificate);
        }
        return verifyCommonName(str, x509Certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String str, SSLSession sSLSession) {
        try {
            // JSSE puts the peer's own certificate first in getPeerCertificates.
            // SSLPeerUnverifiedException extends SSLException, so an unverified session gives
            // false instead of throwing.
            return verifyHostname(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }

    private static boolean isIpAddress(String str) {
        return IP_PATTERN.matcher(str).matches();
    }

    private boolean matchIpAddress(String str, X509Certificate x509Certificate) {
        // Type 7 is the iPAddress GeneralName tag used by getSubjectAlternativeNames. The match is
        // plain case-insensitive string equality, with no normalising of address forms.
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 7);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (str.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyCommonName(String str, X509Certificate x509Certificate) {
        // Locale.US keeps lowercasing free of locale-specific rules, for example the Turkish
        // dotless i.
        String lowerCase = str.toLowerCase(Locale.US);
        // Type 2 is the dNSName GeneralName tag.
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 2);
        int size = subjectAltNames.size();
        boolean hasDnsNames = false;
        for (int i = 0; i < size; i++) {
            if (matchDnsName(lowerCase, subjectAltNames.get(i))) {
                return true;
            }
            hasDnsNames = true;
        }
        // The subject's DN is only consulted when the certificate lists no DNS names
        if (!hasDnsNames) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            DnParser dnParser = new DnParser(subjectX500Principal);
            String findValue = dnParser.findValue(support.strings.codec.text.core.StringDecoder.decode(new byte[]{}, 136));
            if (findValue != null) {
                return matchDnsName(lowerCase, findValue);
            }
        }
        return false;
    }

    private boolean matchDnsName(String str, String str2) {
        // Both names must be non-empty and pass the prefix and suffix checks, or there is no
        // match.
        if (str != null && str.length() != 0 && !str.startsWith(StringDecoder.decode(new byte[]{}, 131)) && !str.endsWith(StringDecoder.decode(new byte[]{}, 44)) && str2 != null && str2.length() != 0 && !str2.startsWith(StringDecoder.decode(new byte[]{}, 98)) && !str2.endsWith(support.strings.codec.text.core.StringDecoder.decode(new byte[]{}, 141))) {
            // Appending a trailing dot to both sides makes the absolute and relative forms compare
            // equal, so "example.com" and "example.com." match.
            if (!str.endsWith(support.strings.codec.text.core.StringDecoder.decode(new byte[]{}, 63))) {
                str = str + ".";
            }
            if (!str2.endsWith(StringDecoder.decode(new byte[]{}, 161))) {
                str2 = str2 + ".";
            }
            // Only the pattern is lowercased here, because verifyCommonName already lowercased the
            // hostname.
            String lowerCase = str2.toLowerCase(Locale.US);
            // A pattern without the wildcard marker must equal the hostname exactly.
            if (!lowerCase.contains(StringDecoder.decode(new byte[]{}, 21))) {
                return str.equals(lowerCase);
            }
            // A wildcard is accepted only as the first character, and indexOf(42, 1) == -1 makes
            // sure character 42 appears nowhere after index 0.
            if (lowerCase.startsWith(support.strings.codec.text.core.StringDecoder.decode(new byte[]{}, 68)) && lowerCase.indexOf(42, 1) == -1) {
                if (str.length() < lowerCase.length()) {
                    return false;
                }
                if (support.strings.codec.text.core.StringDecoder.decode(new byte[]{}, 134).equals(lowerCase)) {
                    return false;
                }
                // Dropping the first character leaves the suffix that the hostname must end with.
                String substring = lowerCase.substring(1);
                if (!str.endsWith(substring)) {
                    return false;
                }
                // length is how many hostname characters the wildcard covers, and the match holds
                // only if character 46 does not appear among them. For example, a 5-character
                // suffix against a 9-character hostname gives length 4, so indexes 0 to 3 are
                // searched.
                int length = str.length() - substring.length();
                if (length <= 0 || str.lastIndexOf(46, length - 1) == -1) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list with the Integer type first and the
     * value second. Null or short entries are skipped, and a null collection or a parsing error
     * gives an empty list, so callers just see no names.
     */
    private static List<String> getSubjectAltNames(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }
}

/*
 * Fingerprints an archive from the CRC-32 values of every entry whose name starts with one prefix.
 * It requires that entries ending in each of three suffixes were seen. The CRCs are sorted in
 * descending order and joined as decimal text with no separator, for example 300, 42 and 5 become
 * "300425", and that string goes to x.vf. The result is {fingerprint, label shown only when the
 * fingerprint is non-empty, error}.
 */
package com.bytedance.pangle.util.signature;

import android.text.TextUtils;

import com.bytedance.pangle.util.signature.m;
import com.bytedance.pangle.util.x;
import com.strings.cipher.runtime.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import text.codec.strings.decode.runtime.TextDecoder;

public class ZipEntryCrcSignature {
    public static String[] getSignatureInfo(File file) {
        String defaultLabel = "";
        String fingerprint;
        String error;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            ArrayList arrayList = new ArrayList();
            boolean matchedSecondSuffix = false;
            boolean matchedThirdSuffix = false;
            boolean matchedFirstSuffix = false;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Each entry with the prefix adds its CRC whether or not it matches a suffix, and
                // it sets at most one flag because the suffix tests are chained with else-if.
                if (entry.getName().startsWith(TextDecoder.decodeText(new byte[]{}, 231))) {
                    if (entry.getName().endsWith(StringDecoder.decode(new byte[]{}, 246))) {
                        matchedFirstSuffix = true;
                    } else if (entry.getName().endsWith(TextDecoder.decodeText(new byte[]{}, 196))) {
                        matchedSecondSuffix = true;
                    } else if (entry.getName().endsWith(StringDecoder.decode(new byte[]{}, 189))) {
                        matchedThirdSuffix = true;
                    }
                    arrayList.add(Long.valueOf(entry.getCrc()));
                }
            }
            // Sorting removes any dependence on the order of entries in the archive, so the same
            // set of CRCs always yields the same string.
            Collections.sort(arrayList, Collections.reverseOrder());
            StringBuilder sb = new StringBuilder();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append((Long) it.next());
            }
            // If any of the three suffixes was never seen, no fingerprint is made and the error
            // text is returned instead.
            if (matchedSecondSuffix && matchedThirdSuffix && matchedFirstSuffix) {
                fingerprint = x.vf(sb.toString());
                error = "";
            } else {
                error = StringDecoder.decode(new byte[]{}, 184);
                fingerprint = "";
            }
        } catch (Exception unused) {
            // m.vf(zipFile) runs on every exit path, including when zipFile is still null because
            // the ZipFile constructor threw. On this path the fingerprint is empty, so the label
            // slot is always the empty default.
            m.vf(zipFile);
            fingerprint = "";
            error = "";
            return new String[]{fingerprint, !TextUtils.isEmpty(fingerprint) ? StringDecoder.decode(new byte[]{}, 216) : defaultLabel, error};
        } catch (Throwable th) {
            m.vf(zipFile);
            throw th;
        }
        m.vf(zipFile);
        return new String[]{fingerprint, !TextUtils.isEmpty(fingerprint) ? StringDecoder.decode(new byte[]{}, 216) : defaultLabel, error};
    }
}

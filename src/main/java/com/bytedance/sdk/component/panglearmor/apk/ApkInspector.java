/*
 * Builds a JSONObject that describes an archive file. First the certificates in its signing block
 * are read through loadCertificates. Then inspect walks each ZipEntry once: prefix, suffix, length
 * and path-depth tests sort entry names into lists, sizes of some entries are summed, and
 * certificate files are read only when the signing block gave none. The lists become JSON values
 * through putStringList, categorizeNames and buildCertificateJson, with every key coming from a
 * StringDecoder.decode call. Failures are swallowed, so inspect returns a non-null object that may
 * be empty or only partly filled.
 */
package com.bytedance.sdk.component.panglearmor.apk;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.panglearmor.verify.signing.block.SigningBlockReader;
import com.bytedance.sdk.component.panglearmor.signing.certificate.ApkCertificateParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static helpers, so no state is shared between calls; each inspect call uses its own lists.
 */
public class ApkInspector {

    /**
     * Turns certificate entries into two parallel value sets, one of digests of each encoded form
     * and one of subjects. Null entries are skipped, and String.valueOf writes a null subject as
     * the text "null". If there are no entries, both lists stay empty, putStringList writes
     * nothing and the returned object is empty, which inspect checks before adding it.
     */
    private static JSONObject buildCertificateJson(List<CertEntry> list) {
        List<String> digests = new ArrayList();
        List<String> subjects = new ArrayList();
        JSONObject result = new JSONObject();
        for (CertEntry entry : list) {
            if (entry != null) {
                digests.add(digestHex(entry.getEncoded()));
                subjects.add(String.valueOf(entry.getSubject()));
            }
        }
        putStringList(result, shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 140), digests, false);
        putStringList(result, StringDecoder.decode(new byte[]{}, 214), subjects, false);
        return result;
    }

    // Uppercase hex digest of the data, with a separator between the bytes.
    @DungeonFlag
    private static String digestHex(byte[] data) {
        if (data != null) {
            try {
                byte[] digest = MessageDigest.getInstance(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 53)).digest(data);
                StringBuilder stringBuilder = new StringBuilder();
                for (byte b : digest) {
                    // OR-ing 256 into the unsigned byte forces three hex digits, and substring(1,
                    // 3) keeps the last two, giving zero padding; for example 0x0A becomes 266,
                    // then "10a", then "0A".
                    stringBuilder.append(Integer.toHexString((b & 255) | 256).substring(1, 3).toUpperCase());
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, 153));
                }
                // Drops the last character so that the separator added after the final byte does
                // not end the string.
                String hex = stringBuilder.substring(0, stringBuilder.length() - 1);
                return hex;
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Writes nothing when json or list is null or the list is empty, so absent keys mean no
     * matches. When withCount is set, a second key made of key plus a decoded suffix holds the
     * list size before any deduplication; for example, three names with one repeated still record
     * 3. A JSONException is swallowed, and a count already written stays.
     */
    public static void putStringList(JSONObject json, String key, List<String> list, boolean withCount) {
        if (json != null && list != null && !list.isEmpty()) {
            try {
                if (withCount) {
                    json.put(key + shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 196), list.size());
                }
                // The value is whatever StringListUtils.joinSortedUnique makes of the list, not
                // the list itself.
                json.put(key, StringListUtils.joinSortedUnique(list));
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Splits names into three lists by suffix test, trimming matched names at the last index of a
     * decoded marker. A name matching the first suffix test is never checked against the second.
     * Returns null for null or empty input, which inspect treats like an empty result.
     */
    private static JSONObject categorizeNames(List<String> list) {
        if (list != null && !list.isEmpty()) {
            JSONObject result = new JSONObject();
            List<String> secondSuffixNames = new ArrayList();
            List<String> firstSuffixNames = new ArrayList();
            List<String> otherNames = new ArrayList();
            for (String name : list) {
                if (name.endsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 92))) {
                    firstSuffixNames.add(name.substring(0, name.lastIndexOf(StringDecoder.decode(new byte[]{}, 234))));
                } else if (name.endsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 56))) {
                    secondSuffixNames.add(name.substring(0, name.lastIndexOf(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 171))));
                } else {
                    otherNames.add(name);
                }
            }
            // Each list is written with its count, and empty lists are left out.
            putStringList(result, StringDecoder.decode(new byte[]{}, 194), secondSuffixNames, true);
            putStringList(result, shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 189), firstSuffixNames, true);
            putStringList(result, StringDecoder.decode(new byte[]{}, 105), otherNames, true);
            return result;
        }
        return null;
    }

    // Returns the given size, or counts the stream's bytes when the size is unknown (-1).
    public static long readLength(long size, InputStream stream) throws IOException {
        // -1 is what ZipEntry.getSize reports when the size is unknown; then the stream is read to
        // its end in 8192-byte chunks, so a 20000-byte entry counts as 8192 + 8192 + 3616. A known
        // size is returned without touching the stream.
        if (size == -1) {
            size = 0;
            byte[] buffer = new byte[8192];
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                size += (long) read;
            }
        }
        return size;
    }

    // Reads the certificates from the archive's signing block; any failure is ignored.
    private static void loadCertificates(File file, List<CertEntry> list) {
        RandomAccessFile randomAccessFile;
        try {
            // If the file cannot be opened, no certificates are added and inspect falls back to
            // reading certificate entries from the archive.
            randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 6));
        } catch (Throwable e) {
            return;
        }
        try {
            // Parses the whole file range, from offset 0 to its length, as an archive before the
            // signing block is looked up.
            ZipArchive zipArchive = ZipReader.open(randomAccessFile, 0, randomAccessFile.length());
            // Appends to the caller's list, so certificates found here make certEntries non-empty
            // and disable the per-entry certificate reading in inspect.
            list.addAll(ApkCertificateParser.loadCertificates(zipArchive, SigningBlockReader.read(zipArchive)));
        } catch (Throwable ignored) {
        } finally {
            try {
                randomAccessFile.close();
            } catch (Throwable ignored) {
            }
        }
    }

    @DungeonFlag
    public static JSONObject inspect(File file) {
        JSONObject result = new JSONObject();
        List<String> segmentNames = new ArrayList();
        List<String> firstGroupedNames = new ArrayList();
        List<String> secondGroupedNames = new ArrayList();
        List<String> firstNestedNames = new ArrayList();
        List<String> secondNestedNames = new ArrayList();
        List<String> thirdNestedNames = new ArrayList();
        List<CertEntry> certEntries = new ArrayList();
        JSONObject sizeTotals = new JSONObject();
        // Must run before the entry loop, because the loop's certificate branch only reads entries
        // while certEntries is still empty.
        loadCertificates(file, certEntries);
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            long matchedSize = 0;
            Enumeration entries = zipFile.entries();
            while (true) {
                if (!entries.hasMoreElements()) {
                    break;
                }
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                if (zipEntry != null) {
                    String name = zipEntry.getName();
                    // Names are split on a decoded separator into parts, and each branch below
                    // indexes parts only after its own prefix, length or count test.
                    if (!TextUtils.isEmpty(name) || !zipEntry.isDirectory()) {
                        String[] parts = name.split(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 207));
                        long size = zipEntry.getSize();
                        // The first match in this if/else chain wins, so an entry contributes to
                        // at most one list or total.
                        if (name.startsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 92)) && name.length() > 13) {
                            firstGroupedNames.add(parts[2]);
                        } else if (name.startsWith(StringDecoder.decode(new byte[]{}, 11)) && parts.length == 2) {
                            secondGroupedNames.add(parts[1]);
                        } else if (name.startsWith(StringDecoder.decode(new byte[]{}, 54)) && name.endsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 14))) {
                            // Matching entries add their uncompressed length to matchedSize,
                            // reading the stream only when the size is unknown.
                            matchedSize += readLength(size, zipFile.getInputStream(zipEntry));
                        } else {
                            if (name.startsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 51)) && parts.length >= 2) {
                                segmentNames.add(parts[1]);
                                // Keys are only added while sizeTotals has fewer than 10, and once
                                // 10 are present even existing keys stop growing, because this
                                // check runs first.
                                if (name.startsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 212)) && parts.length >= 6 && sizeTotals.length() < 10) {
                                    // An empty fifth segment is never stored; a segment already
                                    // present gets this entry's size added, e.g. 300 then 200
                                    // gives 500.
                                    if (TextUtils.isEmpty(parts[4]) || sizeTotals.has(parts[4])) {
                                        if (sizeTotals.has(parts[4])) {
                                            long previous = sizeTotals.getLong(parts[4]);
                                            sizeTotals.put(parts[4], readLength(size, zipFile.getInputStream(zipEntry)) + previous);
                                        }
                                    } else {
                                        sizeTotals.put(parts[4], readLength(size, zipFile.getInputStream(zipEntry)));
                                    }
                                }
                            } else if (name.startsWith(StringDecoder.decode(new byte[]{}, 180)) && name.length() > 12) {
                                firstNestedNames.add(parts[2]);
                            } else if (!name.startsWith(StringDecoder.decode(new byte[]{}, 244)) || name.length() <= 16) {
                                if (name.startsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 43)) && name.length() > 14) {
                                    thirdNestedNames.add(parts[2]);
                                } else if ((name.startsWith(StringDecoder.decode(new byte[]{}, 155)) && name.endsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 41))) || name.endsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 193)) || name.endsWith(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 59))) {
                                    // Certificate files are only read while the signing block gave none.
                                    if (certEntries.isEmpty()) {
                                        try {
                                            // The certificates in one entry are all parsed, and
                                            // only X509Certificate instances are kept, with their
                                            // subject DN and encoded form.
                                            CertificateFactory factory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, 47));
                                            if (factory != null) {
                                                for (Certificate certificate : factory.generateCertificates(zipFile.getInputStream(zipEntry))) {
                                                    if (certificate instanceof X509Certificate) {
                                                        certEntries.add(new CertEntry(
                                                                String.valueOf(((X509Certificate) certificate).getSubjectDN()),
                                                                ((X509Certificate) certificate).getEncoded()));
                                                    }
                                                }
                                            }
                                        } catch (CertificateException ignored) {
                                        }
                                    }
                                }
                            } else {
                                secondNestedNames.add(parts[2]);
                            }
                        }
                    }
                }
            }
            // The file length and matchedSize are always written once the loop finishes, even when
            // matchedSize is 0.
            result.put(StringDecoder.decode(new byte[]{}, 56), file.length());
            result.put(StringDecoder.decode(new byte[]{}, 8), matchedSize);
            // The per-segment size totals are nested only when at least one key was recorded.
            if (sizeTotals.length() > 0) {
                result.put(StringDecoder.decode(new byte[]{}, 102), sizeTotals);
            }
            putStringList(result, StringDecoder.decode(new byte[]{}, 62), segmentNames, false);
            // Three name lists share one nested object, which is added only if at least one of
            // them was non-empty.
            JSONObject nested = new JSONObject();
            putStringList(nested, StringDecoder.decode(new byte[]{}, 10), firstNestedNames, false);
            putStringList(nested, StringDecoder.decode(new byte[]{}, 140), secondNestedNames, false);
            putStringList(nested, shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 31), thirdNestedNames, false);
            if (nested.length() > 0) {
                result.put(StringDecoder.decode(new byte[]{}, 198), nested);
            }
            // Both grouped lists are split by suffix, and a group is added only when
            // categorizeNames returned entries.
            JSONObject firstGroups = categorizeNames(firstGroupedNames);
            if (firstGroups != null && firstGroups.length() > 0) {
                result.put(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 112), firstGroups);
            }
            JSONObject secondGroups = categorizeNames(secondGroupedNames);
            if (secondGroups != null && secondGroups.length() > 0) {
                result.put(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 213), secondGroups);
            }
            // Certificates from either source, the signing block or the archive entries, end up
            // here.
            JSONObject certificateJson = buildCertificateJson(certEntries);

            if (certificateJson.length() > 0) {
                result.put(shield.text.codec.secondary.StringDecoder.decode(new byte[]{}, 144), certificateJson);
            }
        } catch (Throwable e) {
            // An unreadable archive leaves whatever was collected so far.
        } finally {
            // The ZipFile is closed even after a failure, and an error while closing is ignored.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The object created at the start is returned, filled with whatever was written before any
        // failure.
        return result;
    }

}

// Stand-in for the file helpers of the Kuaishou ad SDK (com.kwad), which is not served: the MD5 of a
// file's content, in hex.
package com.kwad.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils {
    private FileUtils() {
    }

    /** The MD5 of the file's content, or null when it can't be read. */
    public static String getChecksum(File file) {
        try (InputStream in = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"))) {
            in.transferTo(java.io.OutputStream.nullOutputStream());
            StringBuilder sb = new StringBuilder();
            for (byte b : ((DigestInputStream) in).getMessageDigest().digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}

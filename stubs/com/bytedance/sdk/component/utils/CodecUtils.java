// Stand-in for the missing part of the ad SDK: CodecUtils, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public class CodecUtils {
    // The MD5 digest of the text, as lower-case hex (file names and signatures).
    public static String digest(String p0) {
        if (p0 == null) {
            return null;
        }
        return hex(md5().digest(p0.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }
    // The MD5 digest of the file's bytes, as lower-case hex; null when it can't be read.
    public static String fileDigest(java.io.File p0) {
        if (p0 == null || !p0.isFile()) {
            return null;
        }
        java.security.MessageDigest md = md5();
        try (java.io.InputStream in = new java.io.FileInputStream(p0)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return hex(md.digest());
    }
    private static java.security.MessageDigest md5() {
        try {
            return java.security.MessageDigest.getInstance("MD5");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
    public static String encode(byte[] p0) {
        return null;
    }
    public static String hash(String p0) {
        return null;
    }
}

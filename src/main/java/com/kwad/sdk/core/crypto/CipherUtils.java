/*
 * Byte-level helpers for request encryption. One part runs a javax.crypto Cipher whose algorithm
 * and transformation are named by string constants; the other gzips and un-gzips data through
 * in-memory streams. crypt turns every exception into an empty array, so callers only see a
 * failure as empty output. Both stream copies move data through a 1024-byte buffer until end of
 * stream.
 */
package com.kwad.sdk.core.crypto;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class CipherUtils {

    /**
     * Charset looked up by name when the class loads; decrypt uses it to turn the key string into
     * bytes.
     */
    public static final Charset UTF_8 = Charset.forName(oo0oOoOO.oo0oOoOO(new byte[]{}, 200));

    /**
     * A new Cipher is built on each call. A key length that the algorithm rejects makes init
     * throw, which yields an empty array.
     */
    private static byte[] crypt(byte[] keyBytes, byte[] input, int mode) {
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, OO.oo0oOoOO(new byte[]{}, 108));
            Cipher instance = Cipher.getInstance(OO.oo0oOoOO(new byte[]{}, 143));
            instance.init(mode, key);
            return instance.doFinal(input);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static byte[] encrypt(byte[] keyBytes, byte[] input) {
        return crypt(keyBytes, input, Cipher.ENCRYPT_MODE);
    }

    /**
     * Unlike encrypt, this takes the key as a String and encodes it with UTF_8.
     */
    public static byte[] decrypt(String keyBytes, byte[] input) {
        return crypt(keyBytes.getBytes(UTF_8), input, Cipher.DECRYPT_MODE);
    }


    /**
     * The bytes are read only after compressStream has finished the GZIP stream, so the trailer is
     * included. Closing a ByteArrayOutputStream has no effect, so its contents stay readable even
     * after gos is closed.
     */
    public static byte[] compress(byte[] source) throws IOException {
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            bis = new ByteArrayInputStream(source);
            bos = new ByteArrayOutputStream();
            compressStream(bis, bos);
            byte[] input = bos.toByteArray();
            bos.flush();
            return input;
        } finally {
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(bis);
        }
    }

    /**
     * finish() writes the GZIP trailer, and closing gos in the finally block also closes os.
     */
    private static void compressStream(InputStream is, OutputStream os) throws IOException {
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(os);

            int count;
            byte data[] = new byte[1024];
            while ((count = is.read(data, 0, 1024)) != -1) {
                gos.write(data, 0, count);
            }
            gos.finish();
            gos.flush();
        } finally {
            IoUtils.closeQuietly(gos);
        }
    }

    /**
     * Throws IOException when source is not valid GZIP data, including empty input.
     */
    public static byte[] decompress(byte[] source) throws IOException {
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            bis = new ByteArrayInputStream(source);
            bos = new ByteArrayOutputStream();
            decompressStream(bis, bos);
            byte[] output = bos.toByteArray();
            bos.flush();
            return output;
        } finally {
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(bis);
        }
    }

    private static void decompressStream(InputStream is, OutputStream os) throws IOException {
        GZIPInputStream gis = null;
        try {
            gis = new GZIPInputStream(is);
            int count;
            byte data[] = new byte[1024];
            while ((count = gis.read(data, 0, 1024)) != -1) {
                os.write(data, 0, count);
            }
        } finally {
            IoUtils.closeQuietly(gis);
        }
    }

}

/*
 * Hashes a non-empty string with a MessageDigest algorithm whose name comes from a decoder, and
 * renders the digest as lowercase hexadecimal. hash encodes the text to bytes and digests them,
 * then passes the result to toHexString, which hands the whole array to encodeHex. encodeHex
 * writes two characters per byte, high nibble first, and hash returns null for null or empty input
 * or any exception.
 */
package com.bytedance.sdk.component.cache.digest;

import com.text.codec.runtime.StringDecoder;

import java.security.MessageDigest;

import guard.strings.codec.core.impl.TextDecoder;

public class HexDigest {

    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String hash(String s) {
        try {
            if (s == null || s.length() == 0) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance(TextDecoder.decode(new byte[]{}, 210));
            md.update(s.getBytes(TextDecoder.decode(new byte[]{}, 119)));
            return toHexString(md.digest());
        } catch (Exception e) {
            // any failure yields null
        }
        return null;
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 185));
        } else {
            return encodeHex(bytes, 0, bytes.length);
        }
    }

    public static String encodeHex(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 56));
        }
        if (offset < 0 || offset + length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] hexChars = new char[(length << 1)];
        int outputIndex = 0;
        for (int i = offset; i < offset + length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, so byte -1 becomes 255 and maps
            // to "ff" instead of a negative index.
            int value = bytes[i] & 0xFF;
            hexChars[outputIndex++] = HEX_DIGITS[value >> 4];
            hexChars[outputIndex++] = HEX_DIGITS[value & 0xF];
        }
        return new String(hexChars, 0, (length << 1));
    }

}

/*
 * Turns a string into a hexadecimal digest string with MessageDigest, by two routes that each hash
 * the text's bytes in the platform default charset. digestHex formats each digest byte by bit
 * masking. digestString formats through the HEX_DIGITS table via bytesToHex and byteToHex. On
 * failure digestHex prints the stack trace and returns an empty string, while digestString returns
 * whatever it last assigned.
 */
package app.crypto.digest;

import com.guard.strings.codec.StringDecoder;

import java.security.MessageDigest;

import app.support.text.codec.impl.TextDecoder;

public final class HashUtils {
    private HashUtils() {
    }

    private static final int HIGH_BITS_MASK = -256;
    private static final int BYTE_MASK = 255;
    private static final int HEX_PREFIX_LENGTH = 6;
    /**
     * Sixteen entries indexed by nibble value 0 to 15; byteToHex takes two per byte, the high
     * nibble first.
     */
    private static final String[] HEX_DIGITS = new String[]{
            TextDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 245),
            TextDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 82), TextDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 251), TextDecoder.decode(new byte[]{}, 86)
    };

    private static String byteToHex(byte b) {
        // Widening keeps the byte's sign, so adding 256 moves negatives into 0..255; for example
        // -1 becomes 255, giving indexes 15 and 15.
        int i = b;
        if (i < 0) {
            i += 256;
        }
        int d1 = i / 16;
        int d2 = i % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        return buffer.toString();
    }

    public static String digestHex(String text) {
        try {
            byte[] algorithmBytes = new byte[]{-51, -119, -66};
            // The algorithm name is decoded at run time; if no provider has it, getInstance throws
            // and the catch below returns an empty string.
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(algorithmBytes, 60));
            byte[] bytes = digest.digest(text.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : bytes) {
                // & binds tighter than |: for byte 0x0A, 10 | -256 is 0xFFFFFF0A, printed as
                // ffffff0a, and dropping six characters leaves 0a, so each byte gives exactly two
                // lowercase digits.
                stringBuilder.append(Integer.toHexString(b & 255 | -256).substring(6));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String digestString(String input) {
        String returnString = null;
        try {
            // A null input makes this copy throw, so null is returned; if the algorithm lookup
            // fails instead, this unhashed copy of the input is what comes back.
            returnString = new String(input);
            MessageDigest alga = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 231));
            alga.update(returnString.getBytes());
            byte[] bytes = alga.digest();
            returnString = bytesToHex(bytes);
        } catch (Exception e) {
            // on failure the last assigned value is returned
        }
        return returnString;
    }
}

/*
 * Hashes a string with MessageDigest and returns the digest as hex. hashToHex formats each byte
 * with Integer.toHexString and returns "" on any failure. digestHex formats through byteToHex and
 * the HEX_DIGITS table and falls back to a copy of the input. Each method uses its own decoded
 * algorithm name.
 */
package app.cache2;

import com.app.codec.StringDecoder;
import app.util.strings.codec.TextDecoder;

import java.security.MessageDigest;

/**
 * 摘要工具类
 * Hex digest utilities.
 */
public final class DigestUtil {

    private static final int BYTE_MASK = 0xFF;
    /**
     * ORing with -0x100 sets every bit above the low byte, so toHexString always yields eight
     * characters and substring(HEX_SUFFIX_START) keeps the last two.
     */
    private static final int HEX_PAD_MASK = -0x100;
    private static final int HEX_SUFFIX_START = 6;
    private static final String[] HEX_DIGITS = {
        TextDecoder.decode(new byte[]{}, 147),
        StringDecoder.decode(new byte[]{11}, 229),
        StringDecoder.decode(new byte[]{4}, 131),
        TextDecoder.decode(new byte[]{}, 224),
        StringDecoder.decode(new byte[]{36}, 34),
        StringDecoder.decode(new byte[]{115}, 219),
        StringDecoder.decode(new byte[]{-74}, 236),
        StringDecoder.decode(new byte[]{-55}, 255),
        TextDecoder.decode(new byte[]{}, 29),
        TextDecoder.decode(new byte[]{}, 253),
        StringDecoder.decode(new byte[]{75}, 141),
        TextDecoder.decode(new byte[]{}, 210),
        StringDecoder.decode(new byte[]{51}, 90),
        StringDecoder.decode(new byte[]{-28}, 252),
        TextDecoder.decode(new byte[]{}, 110),
        TextDecoder.decode(new byte[]{}, 24)
    };

    private DigestUtil() {
    }

    /**
     * Maps a signed byte to 0–255 by adding 256 when it is negative, then indexes the table by
     * high and low nibble. For example, b = -1 gives n = 255, d1 = 15 and d2 = 15.
     */
    private static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    /**
     * 计算摘要并转为十六进制字符串
     * @param input 输入字符串
     * @return 十六进制字符串，失败时返回空字符串
     */
    public static String hashToHex(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(
                    StringDecoder.decode(new byte[]{-93, -25, -48}, 103));
            // getBytes uses the platform default charset; a null input throws here and lands in
            // the catch, which returns "".
            messageDigest.update(input.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                // Example: byte 0x0A becomes 0xFFFFFF0A, printed as "ffffff0a" and cut to "0a", so
                // leading zeros are kept.
                result.append(Integer.toHexString(BYTE_MASK & b | HEX_PAD_MASK).substring(HEX_SUFFIX_START));
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 计算摘要，按十六进制字符表转换
     * @param input 输入字符串
     * @return 十六进制字符串；失败时返回输入的副本，输入为null时返回null
     */
    public static String digestHex(String input) {
        String result = null;
        try {
            // A null input throws before result is assigned, so the method returns null; any later
            // failure returns this copy.
            result = new String(input);
            MessageDigest md = MessageDigest.getInstance(TextDecoder.decode(new byte[]{}, 148));
            return bytesToHex(md.digest(result.getBytes()));
        } catch (Exception e) {
            // keep the copied input on failure
        }
        return result;
    }
}

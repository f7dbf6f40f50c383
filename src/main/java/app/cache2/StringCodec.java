/*
 * Converts text to and from Base64 through Base64Codec using the platform default charset; decode
 * returns an empty string when Base64Codec.decode gives null.
 */
package app.cache2;

public final class StringCodec {

    private StringCodec() {
        // prevent instantiation
    }

    public static String encode(String input) {
        return Base64Codec.encode(input.getBytes());
    }

    public static String decode(String input) {
        byte[] decodedBytes = Base64Codec.decode(input);
        if (decodedBytes != null) {
            return new String(decodedBytes);
        } else {
            return "";
        }
    }
}

/*
 * Creates a singleton and two public string constants, each from a decoder call when the class
 * initializes; a static block then runs one more decoder call.
 */
package app.core2;

import com.shared.strings.codec.StringDecoder;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public static final String configKey = app.runtime.text.codec.TextDecoder.decode(new byte[]{}, 44);
    public static final String configDefault = StringDecoder.decode(new byte[]{}, 37);
    static {
        // The decoded value is not kept.
        app.runtime.text.codec.TextDecoder.decode(new byte[]{}, 221);
    }
}

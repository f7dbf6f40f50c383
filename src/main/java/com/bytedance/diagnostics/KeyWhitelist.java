/*
 * Builds a fixed set of string keys once, when the class is first loaded, and hands that same set
 * to callers. The static initializer fills the set by decoding each entry through one of two
 * string decoders, and getKeys returns the filled set. Any code that reads the keys therefore sees
 * the complete set, because class loading finishes the initializer before getKeys can run.
 */
package com.bytedance.diagnostics;

import com.obfuscation.codec.strings.StringDecoder;

import java.util.HashSet;
import java.util.Set;

import obfuscation.runtime.codec.strings.table.StringCipher;

/**
 * Fixed set of keys.
 */
public final class KeyWhitelist {

    /**
     * Filled only by the static initializer below; a HashSet, so lookups by key are constant time
     * and insertion order is not kept.
     */
    private static final Set<String> keys = new HashSet<>();

    static {
        // There are 33 add calls; if two entries decode to the same string, the set holds it once,
        // so it keeps at most 33 keys.
        keys.add(StringDecoder.decode(new byte[] {},50));
        keys.add(StringDecoder.decode(new byte[] {},190));
        keys.add(StringCipher.decode(new byte[] {},201));
        keys.add(StringDecoder.decode(new byte[] {},35));
        keys.add(StringDecoder.decode(new byte[] {},246));
        keys.add(StringCipher.decode(new byte[] {},75));
        keys.add(StringCipher.decode(new byte[] {},123));
        keys.add(StringCipher.decode(new byte[] {},32));
        keys.add(StringCipher.decode(new byte[] {},40));
        keys.add(StringCipher.decode(new byte[] {},228));
        keys.add(StringCipher.decode(new byte[] {},94));
        keys.add(StringDecoder.decode(new byte[] {},105));
        keys.add(StringCipher.decode(new byte[] {},161));
        keys.add(StringDecoder.decode(new byte[] {},70));
        keys.add(StringDecoder.decode(new byte[] {},220));
        keys.add(StringDecoder.decode(new byte[] {},243));
        keys.add(StringDecoder.decode(new byte[] {},195));
        keys.add(StringDecoder.decode(new byte[] {},6));
        keys.add(StringDecoder.decode(new byte[] {},39));
        keys.add(StringCipher.decode(new byte[] {},42));
        keys.add(StringCipher.decode(new byte[] {},24));
        keys.add(StringDecoder.decode(new byte[] {},33));
        keys.add(StringCipher.decode(new byte[] {},118));
        keys.add(StringCipher.decode(new byte[] {},181));
        keys.add(StringDecoder.decode(new byte[] {},193));
        keys.add(StringCipher.decode(new byte[] {},197));
        keys.add(StringDecoder.decode(new byte[] {},151));
        keys.add(StringCipher.decode(new byte[] {},187));
        keys.add(StringDecoder.decode(new byte[] {},179));
        keys.add(StringDecoder.decode(new byte[] {},215));
        keys.add(StringCipher.decode(new byte[] {},112));
        keys.add(StringCipher.decode(new byte[] {},109));
        keys.add(StringDecoder.decode(new byte[] {},255));

    }

    /**
     * Get the set of whitelisted keys.
     */
    public static Set<String> getKeys() {
        // Returns the shared set itself, so any change a caller makes is seen by every later
        // caller.
        return keys;
    }
}

// Stand-in for the packer's native channel reader com.brinerix.lorviren.ppfkqopdqdjhuw (its native
// library is not in the tree): reads the values that the channel block of the installed package
// holds. A package built on this machine carries no channel block, so every key reads as absent ("").
package com.brinerix.lorviren;

import java.util.HashMap;
import java.util.Map;

public final class ppfkqopdqdjhuw {
    private static final Map<String, String> CHANNEL_BLOCK = new HashMap<>();

    private ppfkqopdqdjhuw() {
    }

    /** The channel value stored under key. */
    public static String readString(String key) {
        String value = CHANNEL_BLOCK.get(key);
        return value == null ? "" : value;
    }

    /** The signature value stored under key. */
    public static String uJlkPpmvnVFPrMAWI(String key) {
        return readString(key);
    }
}

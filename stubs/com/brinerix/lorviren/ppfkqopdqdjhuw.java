// Stand-in for the packer's native channel reader com.brinerix.lorviren.ppfkqopdqdjhuw (its native
// library is not in the tree): reads the values that the channel block of the installed package
// holds. A package built on this machine carries no channel block, so every key reads as absent ("").
package com.brinerix.lorviren;

public final class ppfkqopdqdjhuw {
    private ppfkqopdqdjhuw() {
    }

    /** The channel value stored under key: none without a channel block. */
    public static String readString(String key) {
        return "";
    }

    /** The signature value stored under key. */
    public static String uJlkPpmvnVFPrMAWI(String key) {
        return readString(key);
    }
}

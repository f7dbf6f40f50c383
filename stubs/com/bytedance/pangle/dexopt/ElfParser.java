// Stand-in for the missing part of the ad SDK: ElfParser, with the members the tree's files use.
package com.bytedance.pangle.dexopt;

public class ElfParser {
    public static boolean isValidElf(java.io.File p0) {
        return false;
    }
}

/*
 * Static entry points that encode and decode long identifiers with one shared BlockCipher. The
 * cipher is held in InstanceHolder and created when that holder class is first loaded.
 */
package com.kwad.components.core.codec;

import com.guard.strings.runtime.StringDecoder;

import guard.text.runtime.decode.support.TextDecoder;

public final class IdCodec {
    public static long decode(String id) {
        return codec().decodeString(id);
    }

    public static String encode(long id) {
        String str = codec().encodeValue(id);
        // When the Base64 text ends with the decoded suffix, every occurrence of a second decoded
        // string is removed from it.
        return str.endsWith(StringDecoder.decode(new byte[]{-1}, 161))
                ? str.replace(TextDecoder.decode(new byte[]{}, 228), "") : str;
    }

    private static BlockCipher codec() {
        return InstanceHolder.getInstance();
    }


    public static final class InstanceHolder {
        private static final BlockCipher instance = BlockCipher.create(new int[]{});

        public static BlockCipher getInstance() {
            return instance;
        }
    }
}

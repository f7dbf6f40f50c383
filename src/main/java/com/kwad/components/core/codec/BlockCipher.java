/*
 * Turns a 64-bit long into Base64 text and back, using a keyed cipher that works on four 16-bit
 * words. encodeValue runs encrypt, packs the result as 8 big-endian bytes and Base64-encodes them.
 * decodeString undoes the Base64 and byte steps, then runs decrypt. encrypt applies 32 rounds in
 * four runs of eight, alternating mixForward and mixBackward, and both call substitute, a keyed
 * byte-pair mixer over a shared table. decrypt walks the rounds from 31 down to 0 with the unmix
 * helpers, which call substituteInverse with each round's key words in reverse order.
 */
package com.kwad.components.core.codec;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.crypto.Base64Codec;

import java.nio.ByteBuffer;

public final class BlockCipher {

    /**
     * Round key words. substitute and substituteInverse read indices 0 to 9 through a modulo of
     * 10, so the array needs at least ten entries.
     */
    private final int[] keys;

    private BlockCipher(int[] keys) {
        this.keys = keys;
    }

    public static BlockCipher create(int[] keys) {
        return new BlockCipher(keys);
    }

    public final String encodeValue(long value) {
        long cipherText = encrypt(value, keys);

        // ByteBuffer writes big-endian, so the most significant byte of the cipher text comes
        // first, and decodeString reads it back in the same order.
        byte[] bytes = ByteBuffer.allocate(8).putLong(cipherText).array();

        return Base64Codec.getEncoder().encodeToString(bytes);
    }

    public final long decodeString(String cipherText) {
        byte[] bytes = Base64Codec.getDecoder().decode(cipherText);
        // Only an 8-byte decode is accepted, the exact size of one long. Any other length throws,
        // with the input text appended to the message.
        if (bytes == null || bytes.length != 8) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 28) + cipherText);
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        long cipherValue = byteBuffer.getLong();

        long rawValue = decrypt(cipherValue, keys);

        return rawValue;
    }

    /**
     * Encryption
     */
    private static long encrypt(long text, int[] keys) {
        long block = text;

        for (int round = 0; round < 8; ++round) {
            block = mixForward(round, keys, block);
        }

        for (int round = 8; round < 16; ++round) {
            block = mixBackward(round, keys, block);
        }

        for (int round = 16; round < 24; ++round) {
            block = mixForward(round, keys, block);
        }

        for (int round = 24; round < 32; ++round) {
            block = mixBackward(round, keys, block);
        }

        return block;
    }

    /**
     * Cryptographic Substitution
     */
    private static long substitute(int round, int[] keys, long block) {
        int a = (int) (block & 0xFF);
        int b = (int) (block >>> 8);

        // Each round takes four consecutive key words starting at round * 4, wrapping at 10. Round
        // 0 uses keys 0 to 3, and round 2 starts at i = 8, so it uses keys 8, 9, 0 and 1.
        int i = round * 4;

        int k0 = keys[(i) % 10];
        int k1 = keys[(i + 1) % 10];
        int k2 = keys[(i + 2) % 10];
        int k3 = keys[(i + 3) % 10];

        // Four chained steps, each XORing one value with the table entry for the other value mixed
        // with a key word, so t3 and t4 depend on both input bytes.
        int t1 = b ^ Tables.sbox[a ^ k0];
        int t2 = a ^ Tables.sbox[t1 ^ k1];
        int t3 = t1 ^ Tables.sbox[t2 ^ k2];
        int t4 = t2 ^ Tables.sbox[t3 ^ k3];

        return (long) t3 << 8 | t4;
    }

    private static long mixForward(int round, int[] keys, long block) {
        // Splits the block into 16-bit words a to d, from most to least significant. For
        // 0x0001000200030004 this gives a = 1, b = 2, c = 3 and d = 4.
        long a = block >>> 48;
        long b = (block >> 32) & 0xFFFF;
        long c = (block >> 16) & 0xFFFF;
        long d = block & 0xFFFF;

        long t1 = d ^ substitute(round, keys, a) ^ (round + 1);

        // The output words, high to low, are t1, substitute(a), b and c. The words shift one place
        // down while d is folded into t1 together with the round number.
        return substitute(round, keys, a) << 32 | t1 << 48 | b << 16 | c;
    }

    private static long mixBackward(int round, int[] keys, long block) {
        long a = block >>> 48;
        long b = (block >> 32) & 0xFFFF;
        long c = (block >> 16) & 0xFFFF;
        long d = block & 0xFFFF;

        // Here a and b are combined with round + 1 and placed in the third word, while d moves to
        // the top and substitute(a) moves to the second.
        long t1 = (round + 1) ^ (a ^ b);

        return t1 << 16 | (d << 48 | substitute(round, keys, a) << 32) | c;
    }

    /**
     * Decryption
     */
    private static long decrypt(long text, int[] keys) {

        long block = text;

        for (int round = 31; round > 23; --round) {
            block = unmixHalfB(round, keys, block);
        }

        for (int round = 23; round > 15; --round) {
            block = unmixHalfA(round, keys, block);
        }

        for (int round = 15; round > 7; --round) {
            block = unmixHalfB(round, keys, block);
        }

        for (int round = 7; round >= 0; --round) {
            block = unmixHalfA(round, keys, block);
        }

        return block;
    }

    private static long substituteInverse(int round, int[] keys, long block) {
        int a = (int) (block >>> 8);
        int b = (int) (0xFF & block);

        int i = round * 4;

        // Uses the same four key words as substitute for this round, taken in reverse order.
        int k0 = keys[(i + 3) % 10];
        int k1 = keys[(i + 2) % 10];
        int k2 = keys[(i + 1) % 10];
        int k3 = keys[i % 10];

        int t1 = b ^ Tables.sbox[a ^ k0];
        int t2 = a ^ Tables.sbox[t1 ^ k1];
        int t3 = t1 ^ Tables.sbox[t2 ^ k2];
        int t4 = t2 ^ Tables.sbox[t3 ^ k3];

        return (long) t4 << 8 | t3;
    }

    private static long unmixHalfB(int round, int[] keys, long block) {
        long a = block >> 32 & 0xFFFF;
        long b = block >> 16 & 0xFFFF;
        long c = block & 0xFFFF;
        long d = block >>> 48;

        long t1 = substituteInverse(round, keys, a);
        long t2 = (round + 1) ^ (substituteInverse(round, keys, a) ^ b);

        return t2 << 32 | t1 << 48 | c << 16 | d;
    }

    private static long unmixHalfA(int round, int[] keys, long block) {
        long a = block >> 32 & 0xFFFF;
        long b = block >> 16 & 0xFFFF;
        long c = block & 0xFFFF;
        long d = block >>> 48;

        long t1 = substituteInverse(round, keys, a);
        long t3 = (round + 1) ^ (d ^ a);

        return t3 | (c << 16 | (t1 << 48 | b << 32));
    }
}

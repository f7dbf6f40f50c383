/*
 * Immutable pair of two ints with value equality, a hash over both fields, positional accessors
 * and copy helpers; toString puts the two numbers between decoded prefix and separator strings.
 */
package app.config.builder;

import app.util.text.helper.MiscHelper;
import app.common.util.text.codec.TextDecoder;
import com.shared.strings.codec.StringDecoder;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    /**
     * Bit 1 of i3 replaces i with the current first, and bit 2 replaces i2 with the current
     * second. For example, i3 = 3 returns a pair equal to intPair, while i3 = 0 uses i and i2 as
     * given. obj is never read.
     */
    public static IntPair copyDefault(IntPair intPair, int i, int i2, int i3, Object obj) {
        if ((i3 & 1) != 0) {
            i = intPair.first;
        }
        if ((i3 & 2) != 0) {
            i2 = intPair.second;
        }
        return intPair.copy(i, i2);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        if (this.first != intPair.first) {
            return false;
        }
        return this.second == intPair.second;
    }

    public int hashCode() {
        // Uses the 31-multiplier scheme, so (1, 2) hashes to 1 * 31 + 2 = 33.
        return (Integer.hashCode(this.first) * 31) + Integer.hashCode(this.second);
    }

    public final IntPair copy(int i, int i2) {
        return new IntPair(i, i2);
    }

    public final int component2() {
        return this.second;
    }

    public final int component1() {
        return this.first;
    }

    public String toString() {
        return MiscHelper.appendIntCharResult(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 108)).append(this.first).append(StringDecoder.decode(new byte[]{}, 10)), this.second, ')');
    }
}

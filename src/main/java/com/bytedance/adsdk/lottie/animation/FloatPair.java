/*
 * Mutable holder of two floats, defaulting to 1 and 1, with exact comparison and in-place update.
 */
package com.bytedance.adsdk.lottie.animation;

import com.textcodec.runtime.support.StringDecoder;

public class FloatPair {
    private float first;
    private float second;

    public FloatPair() {
        this(1.0F, 1.0F);
    }

    public FloatPair(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public float getSecond() {
        return this.second;
    }

    public String toString() {
        // Prints the first value, a decoded separator, then the second value.
        return this.getFirst() +StringDecoder.decode(new byte[]{-26},239)+ this.getSecond();
    }

    public float getFirst() {
        return this.first;
    }

    public boolean matches(float first, float second) {
        // Uses exact float equality, so values that differ only by rounding do not match.
        return this.first == first && this.second == second;
    }

    public void setValues(float first, float second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Describes one keyframe of an animated value: its start and end values, its frame span, and the
 * interpolators that shape the change between them. Progress bounds are computed lazily from the
 * owning Composition's start frame and duration, then cached. The values unboxed as float or int
 * are cached the same way, each cache starting at a marker that means not yet computed. A keyframe
 * with no interpolator of any kind is a hold, and one built without a composition spans progress 0
 * to 1.
 */
package com.bytedance.adsdk.lottie.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.textcodec.runtime.support.StringDecoder;
import com.bytedance.adsdk.lottie.Composition;
import com.bytedance.component.sdk.annotation.FloatRange;

import strcodec.core.runtime.support.bytes.ByteStringDecoder;

public class Keyframe2<T> {
    private final Composition composition;
    public final T startValue;
    /**
     * Not final, so it can be replaced after construction. Once getEndFloatValue or getEndIntValue
     * has cached a value, later changes here are not seen by them.
     */
    public T endValue;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    /**
     * Set by the single-interpolator constructors. The two-interpolator constructor leaves it null
     * and sets xInterpolator and yInterpolator instead.
     */
    public final Interpolator interpolator;
    public final float startFrame;
    private float endProgressCache;
    /**
     * In these caches -3.9876458E6F (float fields) and 784923401 (int fields) mean not yet read. A
     * real value equal to its marker is therefore unboxed again on every call.
     */
    private float startValueCache;
    private float endValueCache;
    private int startIntCache;
    private int endIntCache;
    /**
     * Float.MIN_VALUE marks both progress caches as not yet computed.
     */
    private float startProgressCache;
    public PointF inTangent;
    public PointF outTangent;
    public Float endFrame;

    public Keyframe2(Composition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.startValueCache = -3.9876458E6F;
        this.endValueCache = -3.9876458E6F;
        this.startIntCache = 784923401;
        this.endIntCache = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.inTangent = null;
        this.outTangent = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(Composition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startValueCache = -3.9876458E6F;
        this.endValueCache = -3.9876458E6F;
        this.startIntCache = 784923401;
        this.endIntCache = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.inTangent = null;
        this.outTangent = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(Composition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startValueCache = -3.9876458E6F;
        this.endValueCache = -3.9876458E6F;
        this.startIntCache = 784923401;
        this.endIntCache = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.inTangent = null;
        this.outTangent = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A static value: with no composition, progress runs from 0 to 1, and with no interpolators
     * the keyframe is a hold.
     */
    public Keyframe2(T value) {
        this.startValueCache = -3.9876458E6F;
        this.endValueCache = -3.9876458E6F;
        this.startIntCache = 784923401;
        this.endIntCache = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.inTangent = null;
        this.outTangent = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Reached only through create. Like the single-value constructor, it has no composition and no
     * interpolators.
     */
    private Keyframe2(T startValue, T endValue) {
        this.startValueCache = -3.9876458E6F;
        this.endValueCache = -3.9876458E6F;
        this.startIntCache = 784923401;
        this.endIntCache = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.inTangent = null;
        this.outTangent = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean isHold() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    public int getStartIntValue() {
        if (this.startIntCache == 784923401) {
            // Casts the start value, so a T that is not an Integer throws ClassCastException here.
            this.startIntCache = (Integer)this.startValue;
        }

        return this.startIntCache;
    }

    public float getStartProgress() {
        // Without a composition there is no frame range to scale by, so the keyframe starts at
        // progress 0.
        if (this.composition == null) {
            return 0.0F;
        } else {
            if (this.startProgressCache == Float.MIN_VALUE) {
                // Example: composition start frame 10, duration 100 frames and startFrame 30 give
                // (30 - 10) / 100 = 0.2.
                this.startProgressCache = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
            }

            return this.startProgressCache;
        }
    }

    public float getEndProgress() {
        if (this.composition == null) {
            return 1.0F;
        } else {
            if (this.endProgressCache == Float.MIN_VALUE) {
                // A null end frame is treated as progress 1, whatever the start progress is.
                if (this.endFrame == null) {
                    this.endProgressCache = 1.0F;
                } else {
                    float startProgress = this.getStartProgress();
                    // Continuing the example, endFrame 60 adds (60 - 30) / 100 = 0.3, so the end
                    // progress is 0.2 + 0.3 = 0.5.
                    float progressLength = (this.endFrame - this.startFrame) / this.composition.getDurationFrames();
                    this.endProgressCache = startProgress + progressLength;
                }
            }

            return this.endProgressCache;
        }
    }

    public String toString() {
        // Joins the start and end values, both frames and the single interpolator, each after a
        // decoded text piece. xInterpolator and yInterpolator are not included.
        return ByteStringDecoder.decode(new byte[0], 55) + this.startValue + ByteStringDecoder.decode(new byte[0], 192) + this.endValue + StringDecoder.decode(new byte[0],245) + this.startFrame + ByteStringDecoder.decode(new byte[0], 32) + this.endFrame + StringDecoder.decode(new byte[0],5) + this.interpolator + '}';
    }

    public float getEndFloatValue() {
        if (this.endValueCache == -3.9876458E6F) {
            // Unboxes as Float, so an end value that is not a Float throws ClassCastException
            // here.
            this.endValueCache = (Float)this.endValue;
        }

        return this.endValueCache;
    }

    public int getEndIntValue() {
        if (this.endIntCache == 784923401) {
            this.endIntCache = (Integer)this.endValue;
        }

        return this.endIntCache;
    }

    public Keyframe2<T> create(T startValue, T endValue) {
        // The new keyframe has no composition or interpolators, so it spans progress 0 to 1
        // whatever this keyframe's frames are.
        return new Keyframe2<>(startValue, endValue);
    }

    public float getStartFloatValue() {
        if (this.startValueCache == -3.9876458E6F) {
            this.startValueCache = (Float)this.startValue;
        }

        return this.startValueCache;
    }

    public boolean containsProgress(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float progress) {
        // The range is half-open: with bounds 0.2 and 0.5, progress 0.2 is inside and 0.5 is not.
        return progress >= this.getStartProgress() && progress < this.getEndProgress();
    }
}

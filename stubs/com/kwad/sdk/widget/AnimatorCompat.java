// Stand-in for the animator helpers of the Kuaishou ad SDK (com.kwad), which is not served: hands on
// to Android's own animators.
package com.kwad.sdk.widget;

import android.animation.ValueAnimator;

public final class AnimatorCompat {
    private AnimatorCompat() {
    }

    public static ValueAnimator ofArgb(int... values) {
        return ValueAnimator.ofArgb(values);
    }
}

/*
 * Holds a minimum and a maximum retry count, checked when built so the maximum is never below the
 * minimum.
 */
package com.bytedance.sdk.component.ei.s.qv.retry;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class RetryPolicy {

    private int maxCount;

    private int minCount;

    public RetryPolicy(int minCount, int maxCount, long attemptDuration) {
        // Equal values pass, so create(3, 3) is accepted while create(5, 2) throws
        // IllegalStateException.
        if (maxCount < minCount) {
            throw new IllegalStateException(oo0oOoOO.oo0oOoOO(new byte[] {}, 67));
        }
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public static RetryPolicy createDefault() {
        // The default range is 1 to 100 attempts.
        return new RetryPolicy(1, 100, 172800000L);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public static RetryPolicy create(int minCount, int maxCount) {
        return new RetryPolicy(minCount, maxCount,  172800000L);
    }


}

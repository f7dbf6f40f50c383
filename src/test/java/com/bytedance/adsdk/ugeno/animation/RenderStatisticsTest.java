package com.bytedance.adsdk.ugeno.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderStatisticsTest {

    @Test
    public void newStatisticsCountFromZero() {
        RenderStatistics statistics = new RenderStatistics();
        statistics.onLoadStart();
        assertEquals(0, statistics.computeThreshold());
        assertFalse(statistics.hasPending());
    }
}

// Stand-in for the missing part of the ad SDK: shares a line's free space among its items.
// Items marked flexible keep their own size; the others stretch, sharing what is left of the
// line in proportion to their size (their weight).
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import java.util.ArrayList;
import java.util.List;

public class FlexDistributor {

    public static List<FlexLayoutMeasurer.FlexItem> distribute(float total, List<FlexLayoutMeasurer.FlexItem> items) {
        float fixed = 0;
        float weights = 0;
        int stretching = 0;
        for (FlexLayoutMeasurer.FlexItem item : items) {
            if (item.flexible) {
                fixed += item.size;
            } else {
                weights += item.size;
                stretching++;
            }
        }
        float free = Math.max(total - fixed, 0);
        List<FlexLayoutMeasurer.FlexItem> result = new ArrayList<>();
        for (FlexLayoutMeasurer.FlexItem item : items) {
            FlexLayoutMeasurer.FlexItem copy = (FlexLayoutMeasurer.FlexItem) item.clone();
            if (!item.flexible) {
                copy.size = weights > 0 ? free * item.size / weights : free / stretching;
            }
            result.add(copy);
        }
        return result;
    }

    /** A gap spread evenly over a line, rounded down so that the gaps never add up past the free space. */
    public static float normalize(float gap) {
        return gap > 0 ? (float) Math.floor(gap) : 0;
    }
}

// Stand-in for the ad SDK's template list scroll state (SDK internal, not served): the list item that was last seen
// first, and the item count last seen, so that a scroll listener reports each change once.
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

public class ScrollStateHelper {
    private int firstPosition = -1;
    private int itemCount = -1;

    // Whether the first visible item is another than last time; remembers it.
    public boolean firstChanged(int position) {
        boolean changed = position != firstPosition;
        firstPosition = position;
        return changed;
    }

    // Whether the list holds another number of items than last time; remembers it.
    public boolean countChanged(int count) {
        boolean changed = itemCount >= 0 && count != itemCount;
        itemCount = count;
        return changed;
    }
}

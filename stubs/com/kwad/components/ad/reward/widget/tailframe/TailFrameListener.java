// Stand-in for the end frame's click listener of the Kuaishou ad SDK (com.kwad), which is not
// served: told of a click on the frame, and whether it was on its end button.
package com.kwad.components.ad.reward.widget.tailframe;

public interface TailFrameListener {
    void onTailFrameClick(boolean isEndClick);
}

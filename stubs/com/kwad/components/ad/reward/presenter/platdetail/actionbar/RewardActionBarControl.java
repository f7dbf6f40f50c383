// Stand-in for the reward page's action bar control of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK's action bar views are not rebuilt, so no bar shows; it keeps its listeners.
package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardActionBarControl {
    private final List<ActionBarListener> listeners = new CopyOnWriteArrayList<>();

    public void addActionBarListener(ActionBarListener listener) {
        listeners.add(listener);
    }

    public void removeActionBarListener(ActionBarListener listener) {
        listeners.remove(listener);
    }

    /** Which bar showed. */
    public enum ShowActionBarResult {
        NATIVE,
        TK
    }
}

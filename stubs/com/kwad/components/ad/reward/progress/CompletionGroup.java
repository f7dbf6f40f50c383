// Stand-in for the reward task group base of the Kuaishou ad SDK (com.kwad), which is not served:
// a step made of steps, done when its steps say so.
package com.kwad.components.ad.reward.progress;

import java.util.List;

public abstract class CompletionGroup extends CompletableItem {
    public abstract List<Completable2> getItems();

    public abstract int getIncompleteCount();
}

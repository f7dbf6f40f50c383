// Stand-in for the Kuaishou ad SDK's (com.kwad) type of a reward task step, which is not served:
// a step that has a title, a description and is done or not.
package com.kwad.components.ad.reward.progress;

public interface Completable2 {
    boolean isCompleted();

    String getTitle();

    String getDescription();
}

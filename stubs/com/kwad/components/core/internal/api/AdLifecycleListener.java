// Stand-in for the ad lifecycle listener of the Kuaishou ad SDK (com.kwad), which is not served:
// told when an ad object is shown (added) and when it goes (removed).
package com.kwad.components.core.internal.api;

public interface AdLifecycleListener {
    void onAdAdded(AdTemplateHolder adTemplateHolder);

    void onAdRemoved(AdTemplateHolder adTemplateHolder);
}

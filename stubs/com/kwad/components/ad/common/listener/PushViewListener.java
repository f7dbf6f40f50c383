// Stand-in for the pushed-ad view listener of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.components.ad.common.listener;

public interface PushViewListener {
    void onShow();

    void onDismiss();
}

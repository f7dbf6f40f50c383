// Stand-in for the back-press result of the Kuaishou ad SDK's (com.kwad) reward page, which is not
// served: whether a part of the page took the back press.
package com.kwad.components.ad.reward.page;

public enum BackPressHandleResult {
    HANDLED,
    NOT_HANDLED
}

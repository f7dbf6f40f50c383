// Stand-in for the Kuaishou ad SDK's report of a lost bid (com.kwad.sdk.api, not served): what the app
// hands reportAdExposureFailed when its ad lost, with the winner's price.
package com.kwad.sdk.api.model;

public class LossInfo {
    public int winEcpm;
}

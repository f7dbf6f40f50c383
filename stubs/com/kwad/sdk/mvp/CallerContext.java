// Stand-in for the presenter context base of the Kuaishou ad SDK (com.kwad), which is not served:
// what an ad page's presenters share, starting with the ad they show (its MvpContext).
package com.kwad.sdk.mvp;

public class CallerContext extends MvpContext {
}

// Stand-in for the interstitial page's presenter base of the Kuaishou ad SDK (com.kwad), which is not
// served: a presenter that finds its views in the page's root when created and is bound to the
// page's shared state.
package com.kwad.components.ad.interstitial.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class InterstitialPageBase {
    private View rootView;
    protected InterstitialPageInfo pageInfo;

    public final void create(View root) {
        rootView = root;
        onCreate();
    }

    public final void bind(InterstitialPageInfo info) {
        pageInfo = info;
        onBind();
    }

    public final void unbind() {
        onUnbind();
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public final Context getContext() {
        return rootView.getContext();
    }

    public final Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}

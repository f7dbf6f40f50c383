// Stand-in for the tips card base of the Kuaishou ad SDK (com.kwad), which is not served: a card that
// a page holds in a view stub; binding the card inflates it, binding data hands it to onBind.
package com.kwad.components.ad.reward.apkinfo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

public abstract class BaseTipsView {
    protected ViewGroup rootView;
    protected TipsData tipsData;

    /** The card's root in the parent, inflated from its stub where it is not there yet. */
    protected void bindView(ViewGroup parent, int stubId, int rootId) {
        View root = parent.findViewById(rootId);
        if (root == null) {
            View stub = parent.findViewById(stubId);
            if (stub instanceof ViewStub) {
                root = ((ViewStub) stub).inflate();
            }
        }
        rootView = (ViewGroup) root;
    }

    public void bind(TipsData data) {
        tipsData = data;
        onBind(data);
    }

    public void onBind(TipsData data) {
    }

    public ViewGroup getRootView() {
        return rootView;
    }
}

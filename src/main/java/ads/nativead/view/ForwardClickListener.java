package ads.nativead.view;

import android.view.View;

import sdk.ads.nativead.render.ActionIds;

public final class ForwardClickListener implements View.OnClickListener {
    public final NativeAdView3 owner;

    public ForwardClickListener(NativeAdView3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View widget) {
        owner.clickForwarder.forwardClick(ActionIds.Action.Click.PRIMARY_CLICK, widget);
    }
}

package ads.nativead.view;

import android.view.View;

import sdk.ads.core.nativead.ActionIds;

public final class ActionClickListener implements View.OnClickListener {
    public final HashUtil owner;

    @Override
    public final void onClick(View view) {
        this.owner.adData.handleClick(ActionIds.Click.Area.PRIMARY, view);
    }

    public ActionClickListener(HashUtil nativeAdView4) {
        this.owner = nativeAdView4;
    }
}

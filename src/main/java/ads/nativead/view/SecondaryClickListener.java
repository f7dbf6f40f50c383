package ads.nativead.view;

import android.view.View;

import sdk.ads.core.nativead.ActionIds;

public final class SecondaryClickListener implements View.OnClickListener {
    public final CacheStore owner;

    @Override
    public final void onClick(View view) {
        this.owner.adData.handleClick(ActionIds.Click.Area.SECONDARY, view);
    }

    public SecondaryClickListener(CacheStore nativeAdView2) {
        this.owner = nativeAdView2;
    }
}

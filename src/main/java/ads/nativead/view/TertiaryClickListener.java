package ads.nativead.view;

import android.view.View;

import sdk.ads.core.nativead.ActionIds;

public final class TertiaryClickListener implements View.OnClickListener {
    public final NativeAdView3 owner;

    @Override
    public final void onClick(View view) {
        this.owner.adData.handleClick(ActionIds.Click.Area.TERTIARY, view);
    }

    public TertiaryClickListener(NativeAdView3 nativeAdView3) {
        this.owner = nativeAdView3;
    }
}

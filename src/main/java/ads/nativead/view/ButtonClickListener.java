package ads.nativead.view;

import android.view.View;

import sdk.core.ads.nativead.ActionIds;

public final class ButtonClickListener implements View.OnClickListener {
    public final NativeAdView4 owner;

    public ButtonClickListener(NativeAdView4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.helper.handleClick(ActionIds.Click.Target.BUTTON, v);
    }
}

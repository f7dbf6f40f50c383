/*
 * Forwards each click to the owning NativeAdView3's ad data as a TERTIARY interaction, passing
 * along the view that was clicked.
 */
package ads.nativead.view;

import android.view.View;

import ad.nativead.AdContent;

public final class TertiaryClickListener implements View.OnClickListener {
    public final NativeAdView3 owner;

    @Override
    public final void onClick(View view) {
        this.owner.adData.performAction(AdContent.Interaction.Type.TERTIARY, view);
    }

    public TertiaryClickListener(NativeAdView3 nativeAdView3) {
        this.owner = nativeAdView3;
    }
}

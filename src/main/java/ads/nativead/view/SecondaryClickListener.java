/*
 * Forwards each click to the owning NativeAdView3's ad data as a SECONDARY interaction, passing
 * along the view that was clicked.
 */
package ads.nativead.view;

import android.view.View;

import ad.nativead.AdContent;

public final class SecondaryClickListener implements View.OnClickListener {
    public final NativeAdView3 owner;

    @Override
    public final void onClick(View view) {
        this.owner.adData.performAction(AdContent.Interaction.Type.SECONDARY, view);
    }

    public SecondaryClickListener(NativeAdView3 nativeAdView2) {
        this.owner = nativeAdView2;
    }
}

/*
 * Forwards each click to the owning view's ad data as a PRIMARY interaction, passing along the
 * view that was clicked.
 */
package ads.nativead.view;

import android.view.View;

import ad.nativead.AdContent;

public final class ActionClickListener implements View.OnClickListener {
    public final NativeAdView4 owner;

    @Override
    public final void onClick(View view) {
        this.owner.adData.performAction(AdContent.Interaction.Type.PRIMARY, view);
    }

    public ActionClickListener(NativeAdView4 nativeAdView4) {
        this.owner = nativeAdView4;
    }
}

/*
 * Forwards a click on its view to the owning ad view's ad data as a close interaction, passing the
 * clicked view along.
 */
package ads.nativead.view;

import android.view.View;

import ad.nativead.AdContent;

public final class CloseClickListener implements View.OnClickListener {
    public final NativeAdView4 owner;

    public CloseClickListener(NativeAdView4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adData.performAction(AdContent.Interaction.Type.CLOSE, v);
    }
}

/*
 * Turns a click on any view it is attached to into a primary interaction on the owner view's ad
 * data, passing the clicked view along.
 */
package ads.nativead.view;

import android.view.View;

import ad.nativead.AdContent;

public final class ForwardClickListener implements View.OnClickListener {
    public final NativeAdView3 owner;

    public ForwardClickListener(NativeAdView3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View widget) {
        owner.adData.performAction(AdContent.Interaction.Type.PRIMARY, widget);
    }
}

/*
 * Provides an AdRegisterListener whose registerAd does nothing, so the container, tracked views
 * and layout parameters are ignored.
 */
package ads.splash;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import android.view.View;
import ad.nativead.AdContent;

public class EmptyAdRegistrar implements AdContent.AdRegisterListener {
    @Override
    public void registerAd(ViewGroup adContainer, List<View> viewsToTrack, FrameLayout.LayoutParams tc) {}
}

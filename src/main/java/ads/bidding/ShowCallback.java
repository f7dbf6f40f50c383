/*
 * Records a show event for the ad's request when the slot registers its view for display. The
 * binder, view list and layout parameters it receives are all ignored.
 */
package ads.bidding;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.internal.Inspent;

import java.util.List;

import ad.nativead.AdBinder;
import ad.nativead.AdContent;

public class ShowCallback implements AdContent.AdViewShowListener {
    public final ExpressAdInteraction interaction;

    public ShowCallback(ExpressAdInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void registerAd(AdBinder adBinder, List<View> list, FrameLayout.LayoutParams adParams) {
        Inspent.tjShowEvent(interaction.loader.request);
    }
}

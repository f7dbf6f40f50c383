package ad.nativead;

import android.content.Context;
import android.view.View;

import ad.manager.AdRequest;

/** The native data of an ad, filled in by its loader for the context that shows it. */
public class AdSlot2 extends AdContent {

    private String slotId = "";
    private View adView;
    private AdRegisterListener registerListener;

    public AdSlot2(Context context, AdRequest request) {
        super(request);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public AdContent getContent() {
        return this;
    }

    /** The view that the network rendered the ad into. */
    public void setAdView(View adView) {
        this.adView = adView;
    }

    public void setRegisterListener(AdRegisterListener registerListener) {
        this.registerListener = registerListener;
    }
}

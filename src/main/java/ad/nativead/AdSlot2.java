package ad.nativead;

import android.content.Context;

import ad.manager.AdRequest;

/** The native data of an ad, filled in by its loader for the context that shows it. */
public class AdSlot2 extends AdContent {

    public AdSlot2(Context context, AdRequest request) {
        super(request);
    }
}

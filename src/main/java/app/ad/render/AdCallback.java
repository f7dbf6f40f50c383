package app.ad.render;

import android.content.Context;
import android.view.View;

import ad.manager.AdHost;
import ad.nativead.AdContent;

/** A renderer that builds a banner's own view from the ad's data, shows it and closes it. */
public interface AdCallback extends AdRenderer {
    View createBannerView(Context context, AdContent adView);

    void showAd(AdHost listener);

    void closeAd();
}

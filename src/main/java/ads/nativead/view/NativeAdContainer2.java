package ads.nativead.view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdContent;
import ad.nativead.AdSlot2;
import ads.nativead.ui.CloseableAdView;
import ads.nativead.ui.OnCloseListener;

/** Shows the native ads of the requests whose ids it is given as one ad, one above the other. */
public class NativeAdContainer2 extends LinearLayout implements CloseableAdView {
    private final List<CloseableAdView> adViews = new ArrayList<>();

    public NativeAdContainer2(Context context, String adIds) {
        super(context);
        setOrientation(VERTICAL);
        for (AdRequest request : AdManager.getSharedInstance().splitAdInfos(adIds)) {
            AdContent content = AdManager.getSharedInstance().getContent(request);
            if (content instanceof AdSlot2) {
                adViews.add(new NativeAdView(context, (AdSlot2) content));
            }
        }
    }

    @Override
    public void showAd(AdHost host) {
        for (CloseableAdView adView : adViews) {
            adView.showAd(host);
        }
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        for (CloseableAdView adView : adViews) {
            adView.setOnCloseListener(listener);
        }
    }

    @Override
    public void closeAd() {
        for (CloseableAdView adView : adViews) {
            adView.closeAd();
        }
    }

    @Override
    public void onClick() {
        for (CloseableAdView adView : adViews) {
            adView.onClick();
        }
    }
}

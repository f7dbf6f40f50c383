package ad.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

/** A native ad of the network as the program shows it. */
public class NativeAdData {
    private final TTNativeAd ad;

    public NativeAdData(TTNativeAd ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return ad.getTitle();
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, TTNativeAd.AdInteractionListener listener) {
        ad.registerViewForInteraction(container, clickViews, clickViews, listener);
    }
}

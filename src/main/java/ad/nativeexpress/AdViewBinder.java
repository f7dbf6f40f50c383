package ad.nativeexpress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.stringdecoder.runtime.core.StringDecoder;

import java.util.List;

import app.cache2.LogUtil;
import ad.nativead.AdBinder;
import ad.nativead.AdContent;
import ad.nativead.AdSlot2;

public class AdViewBinder implements AdContent.AdViewShowListener {
    public final NativeUnifiedADData adData;
    public final AdSlot2 adSlot;
    public final UnifiedAdListener unifiedListener;

    public AdViewBinder(UnifiedAdListener unifiedAdListener, NativeUnifiedADData nativeUnifiedADData, AdSlot2 materialMeta) {
        this.unifiedListener = unifiedAdListener;
        this.adData = nativeUnifiedADData;
        this.adSlot = materialMeta;
    }

    @Override
    public void registerAd(AdBinder viewHolder, List<View> list, FrameLayout.LayoutParams layoutParams) {
        View view = viewHolder.getView();
        LogUtil.debugMessage( StringDecoder.decode(new byte[]{},  103),  StringDecoder.decode(new byte[]{},  0));
        if (this.unifiedListener.request.isBidding()) {
            this.adData.sendWinNotification(this.adData.getECPM());
        }
        this.adData.setNativeAdEventListener(new AdInteractionListener(this, list));
        if (((ViewGroup) view.getParent()) == null) {
            view.postDelayed(new ViewRetryRunnable(this, view, list), 200);
            return;
        }
        UnifiedAdListener unifiedAdListener = this.unifiedListener;
        NativeAdManager.bindAd(unifiedAdListener.manager, (ViewGroup) view, list, this.adData, unifiedAdListener.request, this.adSlot);
    }
}

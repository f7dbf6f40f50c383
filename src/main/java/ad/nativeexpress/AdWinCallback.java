package ad.nativeexpress;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.stringdecoder.runtime.core.StringDecoder;

import app.cache2.LogUtil;
import app.ads.ConfigLoader;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.text.codec.string.impl.StringCodec;

public class AdWinCallback implements AdRequest.AdCallback {
    public final NativeUnifiedADData adData;
    public final AdSlot2 adSlot;
    public final UnifiedAdListener unifiedListener;

    public AdWinCallback(UnifiedAdListener unifiedAdListener, AdSlot2 materialMeta, NativeUnifiedADData nativeUnifiedADData) {
        this.unifiedListener = unifiedAdListener;
        this.adSlot = materialMeta;
        this.adData = nativeUnifiedADData;
    }

    @Override // ad.manager.AdRequest.AdCallback
    public void onWin() {
        LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  237),  StringDecoder.decode(new byte[]{},  83));
        this.unifiedListener.request.dispatch(this.adSlot);
    }

    @Override // ad.manager.AdRequest.AdCallback
    public void onFail() {
        LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  159),  StringCodec.decode(new byte[]{},  248));
        NativeUnifiedADData nativeUnifiedADData = this.adData;
        nativeUnifiedADData.sendLossNotification(ConfigLoader.randomUpperScale(nativeUnifiedADData.getECPM()), 1,  StringCodec.decode(new byte[]{},  255));
        NativeAdManager.getAds(this.unifiedListener.manager).remove(this.unifiedListener.request.getKey());
    }
}

package ad.nativeexpress;

import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.comm.util.AdError;
import com.stringdecoder.runtime.core.StringDecoder;

import java.util.List;

import app.download.AppDownloadManager;
import app.cache2.LogUtil;
import app.text.codec.string.impl.StringCodec;
import app.util.text.helper.MiscHelper;

public class AdInteractionListener extends NativeADEventListenerWithClickInfo {
    public final AdViewBinder binder;
    public final List views;

    public AdInteractionListener(AdViewBinder adViewBinder, List list) {
        this.binder = adViewBinder;
        this.views = list;
    }

    public void onADClicked(View view) {
        if (!(this.views.size() == 0 || ((View) this.views.get(0)) == null)) {
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append( StringCodec.decode(new byte[]{},  9));
            ((View) this.views.get(0)).setTag(tagBuilder.toString());
        }
        if (this.binder.adSlot.getRequest() != null) {
            String title;
            String message;
            if (this.binder.adSlot.getRequest().isOpenInBrowser()) {
                this.binder.adSlot.getRequest().putExtra( StringDecoder.decode(new byte[]{},  115),  StringCodec.decode(new byte[]{},  27));
                message = MiscHelper.appendDecodedOnly(new byte[]{},  209,  new StringBuilder().append(NativeAdManager.getTag(this.binder.unifiedListener.manager)));
                title =  StringCodec.decode(new byte[]{},  70);
            } else {
                this.binder.adSlot.getRequest().putExtra( StringCodec.decode(new byte[]{},  27),  StringDecoder.decode(new byte[]{},  245));
                message = MiscHelper.appendDecodedAndStringResult(new byte[]{},  122, new StringBuilder().append(NativeAdManager.getTag(this.binder.unifiedListener.manager)));
                title =  StringDecoder.decode(new byte[]{},  78);
            }
            LogUtil.debugMessage(title, message);
            this.binder.adSlot.getRequest().onClicked();
        } else {
            LogUtil.debugMessage( StringCodec.decode(new byte[]{},  191), MiscHelper.appendDecodedOnly(new byte[]{},  72,  new StringBuilder().append(NativeAdManager.getTag(this.binder.unifiedListener.manager))));
        }
    }

    public void onADError(com.qq.e.comm.util.AdError adError) {
        LogUtil.debugMessage( StringCodec.decode(new byte[]{},  156),  StringDecoder.decode(new byte[]{},  209) + adError.getErrorMsg());
    }

    public void onADExposed() {
        String title;
        String message;
        if (this.binder.unifiedListener.request.getType().equals(StringDecoder.decode(new byte[]{},  141))) {
            this.binder.adData.setVideoMute(false);
            title = StringCodec.decode(new byte[]{},  3);
            message =  StringCodec.decode(new byte[]{},  24) + this.binder.unifiedListener.request.getKey() +  StringCodec.decode(new byte[]{},  12) + this.binder.adData.getDesc();
        } else {
            this.binder.adData.setVideoMute(true);
            title = StringCodec.decode(new byte[]{},  105);
            message =  StringCodec.decode(new byte[]{},  5) + this.binder.unifiedListener.request.getKey() +  StringCodec.decode(new byte[]{},  220) + this.binder.adData.getDesc();
        }
        LogUtil.debugWithStack(title, message);
        this.binder.unifiedListener.request.onExposed();
        StatsReporter.flushRecords(this.binder.unifiedListener.request);
        String apkInfoUrl = this.binder.adData.getApkInfoUrl();
        if (AppDownloadManager.instance != null) {
            LogUtil.debugMessage( StringDecoder.decode(new byte[]{},  73), MiscHelper.appendDecodedThenText(new byte[]{},  47, new StringBuilder(), apkInfoUrl));
            boolean z = !TextUtils.isEmpty(apkInfoUrl);
            LogUtil.debugMessage( StringDecoder.decode(new byte[]{},  55), z +  StringCodec.decode(new byte[]{},  232) + this.binder.unifiedListener.manager.isPackageInstalled(StatsReporter.parseAppName(apkInfoUrl)));
            if (AppDownloadManager.instance.handleDownload(this.binder.unifiedListener.request.getAppName(), this.binder.unifiedListener.request.getPackageName(), false, z, this.binder.unifiedListener.manager.isPackageInstalled(StatsReporter.parseAppName(apkInfoUrl)))) {
                if (this.views.size() != 0) {
                    AppDownloadManager.instance.bindAppDownload((View) this.views.get(0), this.binder.unifiedListener.request.getKey(), this.binder.unifiedListener.request.getAppName(), this.binder.unifiedListener.request.getPackageName());
                }
                this.binder.unifiedListener.request.setBindState(1);
                return;
            }
            return;
        }
        this.binder.unifiedListener.request.setBindState(0);
    }

    public void onADStatusChanged() {
        AdViewBinder adViewBinder = this.binder;
        NativeAdManager.updateAppStatus(adViewBinder.unifiedListener.manager, adViewBinder.adData, adViewBinder.adSlot);
    }
}

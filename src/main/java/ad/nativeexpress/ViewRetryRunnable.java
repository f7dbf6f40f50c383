package ad.nativeexpress;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.text.codec.string.impl.StringCodec;

public class ViewRetryRunnable implements Runnable {
    public final AdViewBinder binder;
    public final View view;
    public final List views;

    public ViewRetryRunnable(AdViewBinder adViewBinder, View view, List list) {
        this.binder = adViewBinder;
        this.view = view;
        this.views = list;
    }

    public void run() {
        if (((ViewGroup)this.view.getParent()) != null) {
            AdViewBinder adViewBinder = this.binder;
            UnifiedAdListener unifiedAdListener = adViewBinder.unifiedListener;
            NativeAdManager.bindAd(unifiedAdListener.manager, (ViewGroup)this.view, this.views, adViewBinder.adData, unifiedAdListener.request, adViewBinder.adSlot);
            return;
        }
        try {
            throw new Exception( StringCodec.decode(new byte[]{},  89));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

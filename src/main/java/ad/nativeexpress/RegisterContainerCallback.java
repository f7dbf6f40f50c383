/*
 * Runs when the slot's ad is placed in a container. It sends the win notice, drops the view from
 * the loader's pending map and leaves width caching to a layout listener.
 */
package ad.nativeexpress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

import ad.nativead.AdContent.AdRegisterListener;

/**
 * 在恰当时机，获取width大小，给下次请求缓存
 */
public class RegisterContainerCallback implements AdRegisterListener {

    public final AdLoadListener loadListener;
    public final NativeExpressADView adView;

    public RegisterContainerCallback(AdLoadListener loadListener, NativeExpressADView adView) {
        this.loadListener = loadListener;
        this.adView = adView;
    }

    /**
     * @param container 广告父容器
     */
    @Override
    public void registerAd(ViewGroup container, List<View> list, FrameLayout.LayoutParams params) {
        // A null container does nothing, so the view stays in the loader's map.
        if (container != null) {
            // The eCPM is read from the map entry before the next line removes it. In the other
            // order, the lookup would find no entry.
            adView.sendWinNotification(NativeExpressAdLoader.getViews(loadListener.loader).get(loadListener.request.getKey()).getECPM());
            NativeExpressAdLoader.getViews(loadListener.loader).remove(loadListener.request.getKey());
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ContainerLayoutListener(this, container));
        }
    }

}

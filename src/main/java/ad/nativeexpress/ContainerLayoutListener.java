/*
 * Waits for the ad container's first global layout. It then records the container width in dp on
 * the loader and persists it, so a later loadAd can size its ad from a cached width.
 */
package ad.nativeexpress;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.guard.strings.decode.StringCipher;

import ad.manager.AdManager;
import app.log.toast.DensityUtil;
import app.cache2.LogUtil;
import app.cache2.PrefsStore;
import app.util.text.codec.impl.StringDecoder;

/**
 * 容器布局完成后记录并缓存其宽度（dp）
 */
public class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RegisterContainerCallback registerCallback;
    public final ViewGroup container;

    public ContainerLayoutListener(RegisterContainerCallback icb, ViewGroup container) {
        this.registerCallback = icb;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the width is measured and stored once, not on every
        // later layout pass.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Pixels are converted using the current activity's density. loadAd subtracts 30 from a
        // cached width when the request gives none.
        NativeExpressAdLoader.setContainerWidth(registerCallback.loadListener.loader, DensityUtil.pxToDp(AdManager.getSharedInstance().getCurrentActivity(), container.getWidth()));
        // The width is persisted so it outlives this loader instance.
        PrefsStore.putInt2(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 188), NativeExpressAdLoader.getContainerWidth(registerCallback.loadListener.loader));
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 176), registerCallback.adView.getHeight() + StringCipher.decode(new byte[]{}, 129) + container.getWidth() + StringCipher.decode(new byte[]{}, 76) + container.getHeight());
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 54), StringCipher.decode(new byte[]{}, 89) + DensityUtil.pxToDp(AdManager.getSharedInstance().getCurrentActivity(), container.getWidth()) + StringDecoder.decode(new byte[]{}, 133) + DensityUtil.pxToDp(AdManager.getSharedInstance().getCurrentActivity(), container.getHeight()));
    }
}

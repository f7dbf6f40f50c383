/*
 * Reports the outcome of an ad bid back to the GDT SDK object cached for a request, sending either
 * a win or a loss notification. Both methods look up the ad in the caller's SparseArray by the
 * request key, log its class, and stop if the request is invalid. They then choose a branch by
 * comparing the ad's simple class name and cast to the matching SDK type. The SparseArray is owned
 * by the caller and is only read here.
 */
package ad.nativeexpress;

import android.util.SparseArray;

import com.text.codec.util.StringDecoder;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import ad.manager.AdRequest;
import app.ads.ConfigLoader;
import app.cache2.Logger2;
import app.text.security.strings.codec.StringCipher;

/**
 * Sends bidding win/loss notifications to the loaded GDT ad stored for a request.
 */
public class AdBidNotifier {

    /**
     * Sends a win notification whose price is the ad's own eCPM, for splash, interstitial, banner,
     * native express or reward video ads; a null request is ignored.
     */
    public void reportWin(SparseArray<?> bidAd, AdRequest adRequest) {
        if (adRequest == null)
            return;

        // The key must map to a stored ad, because a missing entry gives null and the getClass
        // calls on the next lines would then throw NullPointerException.
        Object object = bidAd.get(adRequest.getKey());
        Logger2.debugMessage(StringDecoder.decode(new byte[] {}, 141), adRequest.getLogPrefix() + StringDecoder.decode(new byte[] {}, 114) + object.getClass().getSimpleName());
        Logger2.debugMessage(StringDecoder.decode(new byte[] {}, 206), adRequest.getLogPrefix() + StringCipher.decrypt(new byte[] {}, 55) + object.getClass().getName());
        // The class is logged before this check, so an invalid request still produces both debug
        // lines but sends no notification.
        if (!adRequest.isValid()) {
            return;
        }

        // Dispatch uses the simple name, not instanceof, so a subclass with a different name falls
        // through to the unknown branch, and a same-named class of another type fails the cast
        // with ClassCastException.
        String simpleName = object.getClass().getSimpleName();
        if (simpleName.equals(StringDecoder.decode(new byte[] {}, 96))) {
            // Splash, interstitial and reward video ads are used through their LiteAbstractAD
            // supertype, while banner and native express views call the methods on their own
            // types.
            LiteAbstractAD liteAbstractAD = (SplashAD) object;
            liteAbstractAD.sendWinNotification(liteAbstractAD.getECPM());

        } else if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 218))) {
            LiteAbstractAD liteAbstractAD = (UnifiedInterstitialAD) object;
            liteAbstractAD.sendWinNotification(liteAbstractAD.getECPM());

        } else if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 89))) {
            UnifiedBannerView unifiedBannerView = (UnifiedBannerView) object;
            unifiedBannerView.sendWinNotification(unifiedBannerView.getECPM());

        } else if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 245))) {
            NativeExpressADView nativeExpressADView = (NativeExpressADView) object;
            nativeExpressADView.sendWinNotification(nativeExpressADView.getECPM());

        } else if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 182))) {
            LiteAbstractAD liteAbstractAD = (RewardVideoAD) object;
            liteAbstractAD.sendWinNotification(liteAbstractAD.getECPM());

        } else {
            // An unrecognised ad type is only logged with its simple name, and nothing is sent to
            // the SDK.
            Logger2.debug(StringCipher.decrypt(new byte[] {}, 199), StringDecoder.decode(new byte[] {}, 49) + object.getClass().getSimpleName());

        }
    }

    /**
     * Follows the same lookup, logging, validity check and name dispatch as reportWin, but sends a
     * loss notification for the five supported ad types.
     */
    public void reportLoss(SparseArray<?> bidAd, AdRequest adRequest) {
        if (adRequest == null)
            return;

        Object object = bidAd.get(adRequest.getKey());
        Logger2.debugMessage(StringCipher.decrypt(new byte[] {}, 187), adRequest.getLogPrefix() + StringCipher.decrypt(new byte[] {}, 90) + object.getClass().getSimpleName());
        Logger2.debugMessage(StringCipher.decrypt(new byte[] {}, 39), adRequest.getLogPrefix() + StringDecoder.decode(new byte[] {}, 139) + object.getClass().getName());
        if (!adRequest.isValid()) {
            return;
        }

        String simpleName = object.getClass().getSimpleName();
        if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 66))) {
            Logger2.debug(StringDecoder.decode(new byte[] {}, 71), StringCipher.decrypt(new byte[] {}, 155));
            LiteAbstractAD liteAbstractAD = (SplashAD) object;
            // The reported price is the ad's eCPM after it passes through
            // ConfigLoader.randomUpperScale, not the raw eCPM. It is sent with reason code 1 and a
            // fixed decoded string as the third argument.
            liteAbstractAD.sendLossNotification(ConfigLoader.randomUpperScale(liteAbstractAD.getECPM()), 1, StringCipher.decrypt(new byte[] {}, 26));

        } else if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 93))) {
            Logger2.debug(StringDecoder.decode(new byte[] {}, 133), StringDecoder.decode(new byte[] {}, 10));
            LiteAbstractAD liteAbstractAD = (UnifiedInterstitialAD) object;
            liteAbstractAD.sendLossNotification(ConfigLoader.randomUpperScale(liteAbstractAD.getECPM()), 1, StringDecoder.decode(new byte[] {}, 187));

        } else if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 138))) {
            // In the banner and native express branches the debug line is logged after the
            // notification is sent, while the other branches log before sending.
            UnifiedBannerView unifiedBannerView = (UnifiedBannerView) object;
            unifiedBannerView.sendLossNotification(ConfigLoader.randomUpperScale(unifiedBannerView.getECPM()), 1, StringCipher.decrypt(new byte[] {}, 227));
            Logger2.debug(StringDecoder.decode(new byte[] {}, 181), StringCipher.decrypt(new byte[] {}, 132));

        } else if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 43))) {
            NativeExpressADView nativeExpressADView = (NativeExpressADView) object;
            nativeExpressADView.sendLossNotification(ConfigLoader.randomUpperScale(nativeExpressADView.getECPM()), 1, StringDecoder.decode(new byte[] {}, 13));
            Logger2.debug(StringCipher.decrypt(new byte[] {}, 154), StringDecoder.decode(new byte[] {}, 200));

        } else if (simpleName.equals(StringCipher.decrypt(new byte[] {}, 85))) {
            Logger2.debug(StringCipher.decrypt(new byte[] {}, 219), StringCipher.decrypt(new byte[] {}, 178));
            LiteAbstractAD liteAbstractAD = (RewardVideoAD) object;
            liteAbstractAD.sendLossNotification(ConfigLoader.randomUpperScale(liteAbstractAD.getECPM()), 1, StringCipher.decrypt(new byte[] {}, 229));

        } else {
            // Any other type is logged and gets no loss notification.
            Logger2.debug(StringCipher.decrypt(new byte[] {}, 65), StringDecoder.decode(new byte[] {}, 63) + object.getClass().getSimpleName());

        }
    }
}

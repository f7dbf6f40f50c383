/*
 * Routes ad requests from callers to AdManager and SplashAdManager, and relays their lifecycle
 * events back to the listeners that callers registered. showAd, requestAd and loadAd first pass
 * the entry id through NativeCore.resolveEntry, and an empty result stops them with an error on
 * the supplied listener. Load callbacks are kept per resolved entry, while event listeners are
 * kept per request id or per entry key. A successful load or a registerCallback call must come
 * first for finishAd, notifyFailure or closeAd to reach a callback, and showAd or registerListener
 * must come first for the id-based event methods to reach a listener.
 */
package ad.manager;

import android.text.TextUtils;

import app.util.codec.text.impl.TextDecoder;
import app.util.text.helper.MiscHelper;
import ad.nativead.AdContent;
import app.cache2.LogUtil;
import app.work.registry.InstanceRegistry;
import com.obmenix.garsalin.NativeCore;
import com.support.strings.codec.StringDecoder;

import java.util.HashMap;

public class AdRequestManager extends InstanceRegistry
{
    /**
     * Per-request events, delivered through findListener, so a listener stored under a request id
     * receives them only until dismiss removes that id.
     */
    public interface AdEventListener
    {
        void onAdDisplayed(AdRequest adInfo);
        void onAdStarted(AdRequest adInfo);
        void onAdDismissed(AdRequest adInfo);
        void onAdReleased(AdRequest adInfo);
        void onAdFailed(AdRequest adInfo, AdError2 adError2);
        void onError(AdError2 adError2);
    }

    /**
     * Load-stage callbacks: every failure path in requestAd and loadAd calls onLoadFailed followed
     * by onFinished, while success calls only onLoaded and keeps the callback for later finishAd,
     * notifyFailure and closeAd calls.
     */
    public interface AdLoadCallback
    {
        void onLoaded();
        void onLoadFailed(AdError2 adError2);
        void onFinished();
        void onClose(AdRequest adInfo);
        void onShowFailed(AdRequest adInfo, AdError2 adError2);
    }

    /**
     * Keyed by the resolved entry string and filled by requestAd, loadAd and registerCallback; a
     * later put for the same key replaces the earlier callback, and this class never removes
     * entries.
     */
    private final HashMap<String, AdLoadCallback> callbackMap = new HashMap<>();
    /**
     * Filled under the resolved entry by registerListenerByKey but read with the request's entry
     * key, so a listener is found only when those two strings are equal.
     */
    private final HashMap<String, AdEventListener> listenerMap = new HashMap<>();
    /**
     * Keyed by request id; showAd and registerListener add to it, and only dismiss removes from
     * it, through removeById.
     */
    private final HashMap<Integer, AdEventListener> listenerById = new HashMap<>();

    /**
     * Drops only the id mapping; a listener stored for the request's entry key stays, so later
     * events for the same request can still reach it through findListener.
     */
    private void removeById(AdRequest adInfo2)
    {
        if (adInfo2 == null)
        {
            return;
        }

        if (listenerById.size() > 0)
        {
            listenerById.remove(adInfo2.getId());
        }
    }

    // a listener registered for the ad's id wins over one registered for its entry key
    private AdEventListener findListener(AdRequest adInfo2)
    {
        if (adInfo2 != null)
        {
            // containsKey rather than a null check means an id mapped to null, which
            // registerListener allows, returns null here and hides any entry-key listener.
            if (listenerById.size() > 0 && listenerById.containsKey(adInfo2.getId()))
            {
                return listenerById.get(adInfo2.getId());
            }

            if (listenerMap.size() > 0 && !TextUtils.isEmpty(adInfo2.getEntryKey()))
            {
                return listenerMap.get(adInfo2.getEntryKey());
            } 
        }

        return null;
    }

    /**
     * Unlike findListener there is no id lookup, so a request with a null or empty entry key never
     * reaches a load callback.
     */
    private AdLoadCallback findCallback(AdRequest adInfo2)
    {
        if (adInfo2 == null)
        {
            return null;
        }

        if (!TextUtils.isEmpty(adInfo2.getEntryKey()))
        {
            return callbackMap.get(adInfo2.getEntryKey());
        }

        return null;
    }

    public AdContent queryAdInfo(String entryId)
    {
        return AdManager.getSharedInstance().getAdSource(entryId);
    }

    // show ad with the entry configuration
    @SuppressWarnings("unused")
    public void showAd(String entryId, AdRequest adInfo2, AdHost adHost, AdEventListener adListener)
    {
        String resolved = NativeCore.resolveEntry(entryId);
        LogUtil.debugMessage(TextDecoder.decode(new byte[] {}, 61), MiscHelper.appendDecoded(new byte[] {}, 190, new StringBuilder(), resolved));
        LogUtil.debugMessage(TextDecoder.decode(new byte[] {}, 140), TextDecoder.decode(new byte[] {}, 220) + adListener);

        // An empty resolution fails before the listener is stored, so that listener only hears
        // onError and is not kept.
        if (TextUtils.isEmpty(resolved))
        {
            if (adListener != null)
            {
                adListener.onError(new AdError2(TextDecoder.decode(new byte[] {}, 16), StringDecoder.decode(new byte[] {}, 64), "", ""));
            }

            return;
        }

        if (adInfo2 == null)
        {
            if (adListener != null)
            {
                adListener.onError(new AdError2(TextDecoder.decode(new byte[] {}, 123), StringDecoder.decode(new byte[] {}, 35), "", ""));
            }

            return;
        }

        if (adListener != null)
        {
            // Stored before the ad id is worked out, so startAd, suspendAd, releaseAd, dismiss and
            // reportLoadFailure for this request id reach this listener; a null listener leaves
            // any earlier mapping in place. The next step needs resolved to contain the separator,
            // because without it indexOf gives -1 and substring throws.
            listenerById.put(adInfo2.getId(), adListener);
        }

        // the ad id is the part of the resolved entry before the separator
        String adId = resolved.substring(0, resolved.indexOf(TextDecoder.decode(new byte[] {}, 229)));
        LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 228), MiscHelper.concatDecoded(new byte[] {}, 40, new StringBuilder(), adId));

        // An ad id already recorded by AdManager for the same request id takes priority and brings
        // its extra value along; the parsed adId is used only when the ad id is still empty, e.g.
        // a request with an empty ad id and no record gets adId plus an extra holding it.
        AdRequest tmpAdInfo2 = AdManager.getSharedInstance().findAdInfoById(adInfo2.getId());
        if (tmpAdInfo2 != null && !tmpAdInfo2.getAdId().isEmpty())
        {
            adInfo2.setAdId(tmpAdInfo2.getAdId());
            adInfo2.putExtra(StringDecoder.decode(new byte[] {}, 212), tmpAdInfo2.getExtra(StringDecoder.decode(new byte[] {}, 10)));
        }

        if (adInfo2.getAdId().isEmpty())
        {
            adInfo2.setAdId(adId);
            adInfo2.putExtra(StringDecoder.decode(new byte[] {}, 103), adId);
        }

        // The caller's raw entry id is stored, not the resolved one.
        adInfo2.setEntryId(entryId);
        AdManager.getSharedInstance().showAd(adInfo2, adHost);
    }

    @SuppressWarnings("unused")
    public void startAd(AdRequest adInfo2)
    {
        LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 56), StringDecoder.decode(new byte[] {}, 244));
        AdEventListener adListener = findListener(adInfo2);
        if (adListener != null)
        {
            LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 190), TextDecoder.decode(new byte[] {}, 249));
            adListener.onAdStarted(adInfo2);
        }
    }

    @SuppressWarnings("unused")
    public boolean isADReady(String entryId)
    {
        return SplashAdManager.getInstance().isADReady(entryId);
    }

    @SuppressWarnings("unused")
    public void dismiss(AdRequest adInfo2)
    {
        LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 65), StringDecoder.decode(new byte[] {}, 180) + listenerMap.size());

        AdEventListener adListener = findListener(adInfo2);
        // Removal happens only when a listener was found, so a request whose id maps to null keeps
        // that mapping.
        if (adListener != null)
        {
            LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 98), TextDecoder.decode(new byte[] {}, 148));
            adListener.onAdDismissed(adInfo2);
            removeById(adInfo2);
        }
    }

    @SuppressWarnings("unused")
    public void finishAd(AdRequest adInfo2)
    {
        // onClose goes to the load callback found by entry key, not to the event listener.
        AdLoadCallback adListener = findCallback(adInfo2);

        if (adListener != null)
        {
            adListener.onClose(adInfo2);
        }
    }

    @SuppressWarnings("unused")
    public void suspendAd(AdRequest adInfo2)
    {
        // This event is forwarded to the listener as onAdDisplayed.
        AdEventListener adListener = findListener(adInfo2);

        if (adListener != null)
        {
            adListener.onAdDisplayed(adInfo2);
        }
    }

    @SuppressWarnings("unused")
    public void releaseAd(AdRequest adInfo2)
    {
        AdEventListener adListener = findListener(adInfo2);

        if (adListener != null)
        {
            adListener.onAdReleased(adInfo2);
        }
    }

    @SuppressWarnings("unused")
    public void closeAd(String entryId)
    {
        // The key is entryId as passed, without resolveEntry, while stored keys are resolved
        // strings, so a callback is reached only when the argument equals one of those stored
        // keys.
        AdLoadCallback adListener = callbackMap.get(entryId);

        if (adListener != null)
        {
            adListener.onFinished();
        }
    }

    @SuppressWarnings("unused")
    public void registerListener(AdRequest adInfo2, AdEventListener listener)
    {
        if (adInfo2 != null)
        {
            // Replaces any listener for this id, null included; a null entry then hides an
            // entry-key listener in findListener.
            listenerById.put(adInfo2.getId(), listener);
        }
    }

    @SuppressWarnings("unused")
    public void removeParam(AdRequest adParam)
    {
        if (adParam != null)
        {
            // Closing is left to AdManager.closeAdHandle, and no listener or callback mapping is
            // removed here.
            AdManager.getSharedInstance().closeAdHandle(adParam);
        }
    }

    @SuppressWarnings("unused")
    public AdRequest getReadyParam(String entryId)
    {
        return SplashAdManager.getInstance().getReadyParam(entryId);
    }

    @SuppressWarnings({"unused", "UnusedReturnValue"})
    public AdContent findAdInfo(AdRequest adParam)
    {
        return AdManager.getSharedInstance().getContent(adParam);
    }

    @SuppressWarnings("unused")
    public void prepareAd(String entryId)
    {
        // When the report manager is not ready nothing is preloaded and the caller is not told.
        if (app.report.AdManager.getManager().isReady())
        {
            NativeCore.preloadEntry(entryId);
        }
    }

    // loads the entry without a callback
    @SuppressWarnings("unused")
    public void preload(String adId)
    {
        // With a null callback, requestAd stores nothing and a failure is only logged; the
        // argument is used as an entry id.
        requestAd(adId, null);
    }

    @SuppressWarnings("unused")
    public boolean canShowAd(String entryId)
    {
        // Returns false before readiness whatever the entry is.
        if (app.report.AdManager.getManager().isReady())
        {
            return NativeCore.isEntryAvailable(entryId);
        }

        return false;
    }

    @SuppressWarnings("unused")
    public void reportLoadFailure(AdRequest adParam, AdError2 adError2)
    {
        // Failures reported here go to the event listener's onAdFailed, whereas notifyFailure
        // sends them to the load callback's onShowFailed.
        AdEventListener adListener = findListener(adParam);
        if (adListener != null)
        {
            adListener.onAdFailed(adParam, adError2);
        }
    }

    @SuppressWarnings("unused")
    public void notifyFailure(AdRequest adParam, AdError2 adError2)
    {
        AdLoadCallback adListener = findCallback(adParam);

        if (adListener != null)
        {
            adListener.onShowFailed(adParam, adError2);
        }
    }

    @SuppressWarnings("unused")
    public void requestAd(String entryId, AdLoadCallback adListener)
    {
        String resolved = NativeCore.resolveEntry(entryId);
        LogUtil.debugMessage(TextDecoder.decode(new byte[] {}, 124), MiscHelper.appendDecoded(new byte[] {}, 110, new StringBuilder(), resolved));

        if (TextUtils.isEmpty(resolved))
        {
            if (adListener != null)
            {
                adListener.onLoadFailed(new AdError2(StringDecoder.decode(new byte[] {}, 222), TextDecoder.decode(new byte[] {}, 2), "", ""));
                adListener.onFinished();
            }

            return;
        }

        // Zero or any positive value counts as success; -1 to -5 each get their own error, and any
        // other negative becomes an error built from its number as text, e.g. -9 gives
        // AdError2("-9", "", "", "").
        int errorCode = SplashAdManager.getInstance().loadAD(entryId);
        LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 38), MiscHelper.appendDecodedNumber(new byte[] {}, 96, new StringBuilder(), errorCode));

        if (errorCode < 0)
        {
            AdError2 adError2;

            if (errorCode == -1)
            {
                adError2 = new AdError2(TextDecoder.decode(new byte[] {}, 143), TextDecoder.decode(new byte[] {}, 251), "", "");
            }
            else if (errorCode == -2)
            {
                adError2 = new AdError2(TextDecoder.decode(new byte[] {}, 107), StringDecoder.decode(new byte[] {}, 207), "", "");
            }
            else if (errorCode == -3)
            {
                adError2 = new AdError2(StringDecoder.decode(new byte[] {}, 249), TextDecoder.decode(new byte[] {}, 33), "", "");
            }
            else if (errorCode == -4)
            {
                adError2 = new AdError2(TextDecoder.decode(new byte[] {}, 200), StringDecoder.decode(new byte[] {}, 150), "", "");
            }
            else if (errorCode == -5)
            {
                adError2 = new AdError2(TextDecoder.decode(new byte[] {}, 22), StringDecoder.decode(new byte[] {}, 8), "", "");
            }
            else
            {
                adError2 = new AdError2("" + errorCode, "", "", "");
            }

            LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 31), StringDecoder.decode(new byte[] {}, 177) + adError2.toJson());

            if (adListener != null)
            {
                adListener.onLoadFailed(adError2);
                adListener.onFinished();
            }
        }
        else
        {
            if (adListener != null)
            {
                // The callback is stored under resolved before onLoaded runs, so it is already
                // registered inside that call; a null listener on success leaves any earlier
                // callback for the key in place.
                callbackMap.put(resolved, adListener);
                adListener.onLoaded();
            }
        }
    }

    /**
     * Follows requestAd step for step, except that flag and priceFloor are passed unchanged to
     * SplashAdManager.loadAD and the negative codes map to their own error values.
     */
    public void loadAd(String entryId, AdLoadCallback adListener, int flag, int priceFloor)
    {
        String resolved = NativeCore.resolveEntry(entryId);
        LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 56), MiscHelper.concatDecoded(new byte[] {}, 190, new StringBuilder(), resolved));

        if (TextUtils.isEmpty(resolved))
        {
            if (adListener != null)
            {
                adListener.onLoadFailed(new AdError2(StringDecoder.decode(new byte[] {}, 216), StringDecoder.decode(new byte[] {}, 247), "", ""));
                adListener.onFinished();
            }

            return;
        }

        int errorCode = SplashAdManager.getInstance().loadAD(entryId, flag, priceFloor);
        LogUtil.debugMessage(TextDecoder.decode(new byte[] {}, 55), MiscHelper.appendDecodedNumber(new byte[] {}, 244, new StringBuilder(), errorCode));

        if (errorCode < 0)
        {
            AdError2 adError2;

            if (errorCode == -1)
            {
                adError2 = new AdError2(StringDecoder.decode(new byte[] {}, 78), StringDecoder.decode(new byte[] {}, 42), "", "");
            }
            else if (errorCode == -2)
            {
                adError2 = new AdError2(TextDecoder.decode(new byte[] {}, 20), TextDecoder.decode(new byte[] {}, 86), "", "");
            }
            else if (errorCode == -3)
            {
                adError2 = new AdError2(StringDecoder.decode(new byte[] {}, 141), StringDecoder.decode(new byte[] {}, 207), "", "");
            }
            else if (errorCode == -4)
            {
                adError2 = new AdError2(TextDecoder.decode(new byte[] {}, 189), TextDecoder.decode(new byte[] {}, 191), "", "");
            }
            else if (errorCode == -5)
            {
                adError2 = new AdError2(StringDecoder.decode(new byte[] {}, 250), StringDecoder.decode(new byte[] {}, 201), "", "");
            }
            else
            {
                adError2 = new AdError2("" + errorCode, "", "", "");
            }

            LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 108), TextDecoder.decode(new byte[] {}, 145) + adError2.toJson());

            if (adListener != null)
            {
                adListener.onLoadFailed(adError2);
                adListener.onFinished();
            }
        }
        else
        {
            if (adListener != null)
            {
                callbackMap.put(resolved, adListener);
                adListener.onLoaded();
            }
        }
    }

    @SuppressWarnings("unused")
    public void registerCallback(String entryId, AdLoadCallback listener)
    {
        String resolved = NativeCore.resolveEntry(entryId);

        if (!TextUtils.isEmpty(resolved))
        {
            // An empty resolution silently drops the registration, and a null listener replaces an
            // existing callback for the key with null.
            callbackMap.put(resolved, listener);
        }
    }

    @SuppressWarnings("unused")
    public void registerListenerByKey(String entryId, AdEventListener adListener)
    {
        String resolved = NativeCore.resolveEntry(entryId);

        if (!TextUtils.isEmpty(resolved))
        {
            // An empty resolution drops the registration; otherwise any listener already stored
            // under the resolved key is replaced.
            listenerMap.put(resolved, adListener);
        }
    }

    @SuppressWarnings("unused")
    public String transformKey(String key)
    {
        return NativeCore.convertKey(key);
    }

    public static AdRequestManager shared()
    {
        // The cast expects the registry entry for AdRequestManager.class to be an
        // AdRequestManager, otherwise a ClassCastException is thrown.
        return (AdRequestManager) InstanceRegistry.getInstance(AdRequestManager.class);
    }

}

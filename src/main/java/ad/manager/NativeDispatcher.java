/*
 * Keeps one lazily created AdManager per process and forwards ad requests to it: loading, showing,
 * updating and closing ads, pending ads stored by slot, and slot events. Each public method first
 * checks that the AdManager exists and catches any Throwable from it. When the AdManager is
 * missing or fails, the method does nothing and returns false or null. The one exception is
 * postTask, which posts its loadAd call to the main thread instead of making it directly.
 */
package ad.manager;

import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import ad.nativead.AdContent;
import app.util.codec.strings.runtime.TextDecoder;
import com.galmero.AdManager;
import com.guard.strings.runtime.StringDecoder;

public class NativeDispatcher {
    private static String TAG = "NativeDispachProxy";
    /**
     * Stays null if the AdManager constructor throws; every method below then turns into a no-op
     * that returns false or null.
     */
    private AdManager proxy = null;
    private static NativeDispatcher instance;

    private NativeDispatcher() {
        try {
            proxy = new AdManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes an explicit instance instead of using the singleton, and returns null when that
     * instance failed to build its AdManager.
     */
    public static AdManager getProxy(NativeDispatcher dispatchProxy) {
        return dispatchProxy.proxy;
    }

    /**
     * The instance is created on the first call, and each later call returns that same instance.
     */
    public static NativeDispatcher getInstance() {
        if (instance == null) {
            instance = new NativeDispatcher();
        }

        return instance;
    }

    public void dispatch(AdContent contents) {
        if (proxy != null)
            try {
                proxy.replaceCurrentAd(contents);
            } catch (Throwable exception) {
            }
    }

    /**
     * loadAd runs later on the main thread, so its outcome cannot reach the return value; this
     * method returns false on every path, whether posting worked, threw, or was skipped.
     */
    public boolean postTask(AdRequest request, AdHost adListener) {
        if (proxy != null)
            try {
                UiThreadPoster.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        proxy.loadAd(request, adListener);
                    }
                });
            } catch (Throwable exception) {
                // Logged with the stack and the exception message only when posting itself throws,
                // not when loadAd fails later on the main thread.
                LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 240) + exception.getMessage());
                exception.printStackTrace();
            }

        return false;
    }

    /**
     * Reads what is pending for the slot, which setValue stores and clearSlot removes; yields null
     * when the proxy is absent or the call throws.
     */
    public Object getValue(int slot) {
        if (proxy != null)
            try {
                return proxy.getPendingAd(slot);
            } catch (Throwable exception) {
                exception.printStackTrace();
                return null;
            }

        return null;
    }

    /**
     * The debug line is logged even when the proxy is null, before the removal is attempted.
     */
    public void clearSlot(int slot) {
        LogUtil.debugWithStack(TAG, TextDecoder.decode(new byte[]{}, 213));
        if (proxy != null)
            try {
                proxy.removePendingAd(slot);
            } catch (Throwable exception) {
            }

    }

    public void setValue(int slot, Object data) {
        if (proxy != null)
            try {
                proxy.addPendingAd(slot, data);
            } catch (Throwable exception) {
            }

    }

    /**
     * Nothing is stored here; the key is passed straight to closeAdByTag.
     */
    public void setKey(String key) {
        if (proxy != null)
            try {
                proxy.closeAdByTag(key);
            } catch (Throwable exception) {
            }

    }

    /**
     * Returns the result of updateAd, or false both on error and when no AdManager exists.
     */
    public boolean validate(AdRequest request) {
        if (proxy != null)
            try {
                return proxy.updateAd(request);
            } catch (Throwable exception) {
                exception.printStackTrace();
                return false;
            }

        return false;
    }

    public void stop(int slot) {
        if (proxy != null)
            try {
                proxy.closeActiveAd(slot);
            } catch (Throwable exception) {
                exception.printStackTrace();
            }

    }

    /**
     * Errors are swallowed without logging, so false here can mean the show failed or the call
     * threw.
     */
    public boolean process(AdContent contents, AdHost adListener) {
        if (proxy != null)
            try {
                return proxy.showAd(contents, adListener);
            } catch (Throwable exception) {
                return false;
            }

        return false;
    }

    /**
     * Sends event code 1 with no payload for the slot.
     */
    public void begin(int slot) {
        if (proxy != null)
            try {
                proxy.dispatchAdEvent(slot, 1, null);
            } catch (Throwable exception) {
            }

    }

}

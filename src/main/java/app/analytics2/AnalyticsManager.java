/*
 * Forwards events, startup and handler registration to the Bootstrapper singleton, and fans
 * lifecycle notifications out to registered AdInitListener callbacks. Instances come from
 * InstanceRegistry through obtain. The four notify methods share the integer-keyed callbacks map
 * and loop over its values; event listeners and the attribution callback are only stored here.
 */
package app.analytics2;

import android.app.Activity;
import android.text.TextUtils;

import com.codec.strings.runtime.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.startup.Bootstrapper;
import app.core.analytics.startup.listener.ConfigListener;
import app.config.loader.PairCallback;
import app.config.xml.AppConfig;
import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.work.registry.InstanceRegistry;

public class AnalyticsManager extends InstanceRegistry {
    /**
     * HashMap keeps no order, so the notify methods reach callbacks in no fixed sequence.
     */
    private final HashMap<Integer, AdInitListener> callbacks = new HashMap();
    public Callback2 listener;
    /**
     * A later setEventListener call with the same key replaces the earlier listener.
     */
    private HashMap<Integer, EventListener2> eventListeners = new HashMap();
    /**
     * Mode values for setFlag, which stores whatever int it receives without checking it against
     * these.
     */
    final public static int MODE_INVALID = -1;
    final public static int MODE_NONE = 0;
    final public static int MODE_FOREGROUND = 1;
    final public static int MODE_BACKGROUND = 2;

    public AnalyticsManager() {
        // The map is allocated and not kept.
        new HashMap<>();
    }

    /**
     * Looks this class up in InstanceRegistry and casts the result to AnalyticsManager.
     */
    public static AnalyticsManager obtain() {
        return (AnalyticsManager)getInstance(AnalyticsManager.class);
    }

    public void event(String eventName, HashMap<String, String> eventMap) {
        Bootstrapper.getInstance().broadcastEvent(eventName, eventMap);
    }

    public void init() {
        Bootstrapper.getInstance().initSafely();
    }

    public void notifyPaused() {
        if (this.callbacks.size() > 0) {
            Iterator iterator = this.callbacks.values().iterator();

            while(iterator.hasNext()) {
                AdInitListener callback = (AdInitListener)iterator.next();
                callback.onPaused();
            }
        }

    }

    /**
     * Fires only when the activity's local class name equals the value AppConfig returns from
     * getLogoUrl; a null activity or an empty map does nothing.
     */
    public void notifyActivityVisible(Activity activity) {
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), AppConfig.getInstance().getLogoUrl()) && this.callbacks.size() > 0) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[0], 204), StringDecoder.decode(new byte[0], 251));
            Iterator iterator = this.callbacks.values().iterator();

            while(iterator.hasNext()) {
                AdInitListener callback = (AdInitListener)iterator.next();
                callback.onActivityVisible();
            }
        }

    }

    public void notifyResumed() {
        if (this.callbacks.size() > 0) {
            Iterator iterator = this.callbacks.values().iterator();

            while(iterator.hasNext()) {
                AdInitListener callback = (AdInitListener)iterator.next();
                callback.onResumed();
            }
        }

    }

    public void setAttributionListener(Callback2 listener) {
        this.listener = listener;
    }

    public void registerHandler(ConfigListener handler) {
        Bootstrapper.getInstance().addListener(handler);
    }

    /**
     * Key 0 is the default slot, so this replaces any listener already set under 0.
     */
    public void setDefaultEventListener(EventListener2 listener) {
        this.setEventListener(0, listener);
    }

    public void setEventListener(int key, EventListener2 listener) {
        this.eventListeners.put(key, listener);
    }

    /**
     * Saves the mode as an int in KvStore, writing any value as given, MODE_INVALID included.
     */
    public void setFlag(int mode) {
        KvStore.putInt(StringDecoder.decode(new byte[0], 199), mode);
    }

    public void bindCallback(String key, final PairCallback callback) {
        Bootstrapper.getInstance().registerHandler(key, callback);
    }

    /**
     * Same fan-out as notifyPaused, calling onStopped on each callback.
     */
    public void notifyStopped() {
        if (this.callbacks.size() > 0) {
            Iterator iterator = this.callbacks.values().iterator();

            while(iterator.hasNext()) {
                AdInitListener callback = (AdInitListener)iterator.next();
                callback.onStopped();
            }
        }

    }

    public interface Callback2 {
        void onComplete();
    }

    public interface EventListener2 {
        void onEvent(String name, Map<String, String> params);
    }
}

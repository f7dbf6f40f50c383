/*
 * Fans tracking calls out to TrackingListener instances whose class names are read from XML
 * configuration entries and loaded by reflection in applicationAttachBaseContext. Most methods
 * forward their arguments to every listener on the caller's thread, and several also pass a
 * derived key to recordEvent, which forwards to EventManager once that class has proved reachable.
 * Events that carry a map are queued in pendingEvents instead, and a background worker drains them
 * after sdkExtendParameters has enriched keys that have a certain prefix. init starts that worker,
 * so queued events wait until it has run.
 */
package tracking.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.codec.strings.util.StringDecoder;
import com.welbetra.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.analytics2.EventManager;
import app.config.xml.AppConfig;
import app.report.AdManager;
import app.cache2.AssetConfigLoader;
import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.cache2.UsageTracker;
import app.sdk.core.common.callback.init.InitCallback;
import app.work.registry.InstanceRegistry;
import app.text.codec.util.internal.TextDecoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AdSourceUtil extends InstanceRegistry {

    public static final String TAG = StringDecoder.decode(new byte[]{}, 168);
    /**
     * Each entry pairs an event key with its own copy of the caller's map. The list's own monitor
     * guards every read and write, because callers of event and the worker thread share it.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();
    /**
     * Only loadListener adds to this list, in the order class names appear in the configuration,
     * and every fan-out visits listeners in that order. Listeners are never removed.
     */
    private final List<TrackingListener> listeners = new ArrayList<>();
    /**
     * Three states: -1 means EventManager has not been probed yet, 0 means probing threw, and 1
     * means recordEvent forwards to it.
     */
    private int isBridgeEventManagerInitialized = -1;
    /**
     * Guards init so the worker is started at most once, because Thread.start throws on a second
     * call.
     */
    private boolean initialized = false;
    // Drains queued events and hands them to the listeners; sleeps until notified.
    private Thread worker = new Thread() {
        @Override
        public void run() {
            super.run();
            // This list is reused across passes. Entries are moved here under the lock, so
            // listeners run without holding pendingEvents and callers can keep enqueuing in the
            // meantime.
            ArrayList<Map.Entry<String, HashMap<String, String>>> eventArrayList = new ArrayList();
            while (true) {
                try {
                    synchronized (AdSourceUtil.this.pendingEvents) {
                        eventArrayList.addAll(AdSourceUtil.getPendingEvents(AdSourceUtil.this));
                        // getPendingEvents returns the live list, so clearing it here empties the
                        // shared queue after its contents have been copied.
                        AdSourceUtil.getPendingEvents(AdSourceUtil.this).clear();
                    }
                    if (eventArrayList.size() > 0) {
                        dispatchEvents(AdManager.getManager().getApplication(), eventArrayList);
                        // The list is cleared even if dispatchEvents stopped partway through, so
                        // entries after a failing one are not dispatched.
                        eventArrayList.clear();
                    }
                    synchronized (AdSourceUtil.getWorker(AdSourceUtil.this)) {
                        // Inside the anonymous Thread, wait() is called on the thread object
                        // itself, which is the same monitor that event() notifies. Entries
                        // enqueued while the worker is still dispatching stay in pendingEvents
                        // until a later notify wakes it.
                        wait();
                    }
                    // Events enqueued during this 200 ms pause are drained together on the next
                    // pass.
                    Thread.sleep(200);
                } catch (Throwable t) {
                    t.printStackTrace();
                    String err = TextDecoder.decode(new byte[]{}, 101) + t;
                    LogUtil.debug(TextDecoder.decode(new byte[]{}, 121), err);
                }
            }
        }
    };

    /**
     * Static accessor used by the worker's anonymous class. It hands out the live list, not a
     * copy, so code that touches it must hold its monitor.
     */
    public static ArrayList getPendingEvents(AdSourceUtil sourceUtil) {
        return sourceUtil.pendingEvents;
    }

    /**
     * For each queued entry in order, it adds timing values through sdkExtendParameters, copies
     * the map, passes that copy to every listener and then hands it to recordEvent. A throwable
     * from any step ends the whole batch and is only logged.
     */
    private void dispatchEvents(Application application, ArrayList<Map.Entry<String, HashMap<String, String>>> events) {
        try {
            if (events.isEmpty()) {
                return;
            }

            for (Map.Entry<String, HashMap<String, String>> entry : events) {
                String key = entry.getKey();
                HashMap<String, String> values = entry.getValue();
                // This mutates the queued map, which is already the copy made in event, so the
                // caller's map is untouched.
                sdkExtendParameters(key, values);
                // Every listener and recordEvent share this one copy, so a listener that changes
                // it affects what later listeners and recordEvent see.
                HashMap<String, String> dispatchValues = new HashMap<>(values);

                LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 2), TextDecoder.decode(new byte[]{}, 206) + key);

                for (TrackingListener tracker : listeners) {
                    tracker.event(application.getApplicationContext(), key, dispatchValues);
                }

                recordEvent(key, dispatchValues);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            String err = StringDecoder.decode(new byte[]{}, 184) + t;
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 142), err);
        }
    }

    // Reads listener class names from the configured XML entries and instantiates them.
    private void loadListeners(Context context) {
        // Names are deduplicated across all entries. A parse error in one entry stops the loop,
        // but names collected from earlier entries are still loaded below.
        ArrayList<String> classNames = new ArrayList();
        try {
            // A configuration value selects which entries are read. A null or empty result means
            // no listener is registered.
            List<String> entries = AssetConfigLoader.loadEntries(context, AppConfig.getInstance().getConfigValue(StringDecoder.decode(new byte[]{}, 6)));
            if (entries == null || entries.size() == 0) {
                return;
            }

            for (String raw_application : entries) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(raw_application.getBytes());

                DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = builderFactory.newDocumentBuilder();
                Document doc = null;
                doc = builder.parse(inputStream);
                Element element = doc.getDocumentElement();
                if (element != null) {
                    NodeList nodeList = element.getElementsByTagName(StringDecoder.decode(new byte[]{}, 171));
                    // Only the first matching element anywhere under the root counts. When there
                    // is none, item(0) returns null and the entry adds nothing.
                    Element nameElement = (Element) nodeList.item(0);
                    if (nameElement != null && !classNames.contains(nameElement.getTextContent())) {
                        classNames.add(nameElement.getTextContent());
                    }
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        }

        // Each call appends to listeners, so a second call to applicationAttachBaseContext
        // registers a second instance of each class.
        for (String className : classNames) {
            // load listener
            loadListener(className, context);
        }

    }

    /**
     * Loads the class through this class's own ClassLoader and creates it with its no-argument
     * constructor, but only if it extends TrackingListener. A missing class, a failing constructor
     * or any other exception is swallowed, so the name is skipped with nothing logged.
     */
    private void loadListener(String className, Context context) {
        if (className == null) {
            return;
        }

        ClassLoader cl = this.getClass().getClassLoader();
        Object adapterObj = null;

        try {
            Class<?> aClass = TrackingListener.class;
            Class<?> clazz = cl.loadClass(className);
            if (aClass.isAssignableFrom(clazz)) {
                adapterObj = clazz.newInstance();
            }
        } catch (Exception e) {
        }

        if (adapterObj != null) {
            TrackingListener listener = (TrackingListener) adapterObj;
            listeners.add(listener);
        }
    }

    /**
     * Fetches the instance from InstanceRegistry by class and casts it.
     */
    public static AdSourceUtil getInstance() {
        return (AdSourceUtil)InstanceRegistry.getInstance(AdSourceUtil.class);
    }

    /**
     * Static accessor for the worker thread, whose monitor serves both the notify in event and the
     * wait in the worker loop.
     */
    public static Thread getWorker(AdSourceUtil sourceUtil) {
        return sourceUtil.worker;
    }

    /**
     * Probes EventManager.getInstance on the first call only. If that throws, the flag stays 0 and
     * every later record is dropped without a retry. Both callers' threads and the worker call
     * this method.
     */
    public void recordEvent(String k, HashMap<String, String> v) {
        if (isBridgeEventManagerInitialized == -1) {
            isBridgeEventManagerInitialized = 0;
            try {
                EventManager.getInstance();
                isBridgeEventManagerInitialized = 1;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (isBridgeEventManagerInitialized == 1) {
            EventManager.getInstance().keyBehaviorEvent(k, v);
        }

    }

    public void activityOnActivityResult(Activity activity, int i, int i1, Intent intent) {
        for (TrackingListener adapter : listeners) {
            adapter.onActivityResult(activity, i, i1, intent);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (TrackingListener adapter : listeners) {
            adapter.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (TrackingListener adapter : listeners) {
            adapter.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (TrackingListener adapter : listeners) {
            adapter.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (TrackingListener adapter : listeners) {
            adapter.onResume(activity);
        }
    }

    /**
     * Listeners are loaded here, so any fan-out call made before this method reaches no listener.
     * Each listener receives only the application; the context argument is not used.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
        loadListeners(application);
        for (TrackingListener adapter : listeners) {
            adapter.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (TrackingListener adapter : listeners) {
            adapter.applicationOnCreate(application);
        }
    }

    /**
     * Like most forwarders in this class, a listener that throws stops the remaining listeners,
     * and the exception reaches the caller.
     */
    public void bonus(double v, int i) {
        for (TrackingListener adapter : listeners) {
            adapter.bonus(v, i);
        }
    }

    public void bonus(String s, int i, double v, int i1) {
        for (TrackingListener adapter : listeners) {
            adapter.bonus(s, i, v, i1);
        }
    }

    public void buy(String s, int i, double v) {
        for (TrackingListener adapter : listeners) {
            adapter.buy(s, i, v);
        }
    }

    /**
     * Unlike most forwarders, this one catches a throw: listeners after the failing one are
     * skipped, but the caller sees no exception.
     */
    public void crashUpload(String s, HashMap<String, Object> hashMap) {
        try {
            for (TrackingListener adapter : listeners) {
                adapter.crashUpload(s, hashMap);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * A non-empty key that starts with a decoded prefix takes the queued path with an empty map,
     * reaching listeners later on the worker. Any other key, null included, goes straight to each
     * listener and is recorded with no map.
     */
    public void event(Context context, String s) {
        if (!TextUtils.isEmpty(s) && s.startsWith(StringDecoder.decode(new byte[]{}, 39))) {
            event(context, s, new HashMap<String, String>());
        } else {
            for (TrackingListener adapter : listeners) {
                adapter.event(context, s);
            }

            recordEvent(s, null);
        }
    }

    /**
     * A null value falls back to the single-argument form. Otherwise the value is forwarded and
     * recorded as a one-entry map, so key "a" with value "b" records {a=b}.
     */
    public void event(Context context, String s, String s1) {
        if (s1 == null) {
            event(context, s);
        } else {
            for (TrackingListener adapter : listeners) {
                adapter.event(context, s, s1);
            }
            HashMap<String, String> temp = new HashMap<>(1);
            temp.put(s, s1);

            recordEvent(s, temp);
        }
    }

    /**
     * Only enqueues a copy and wakes the worker, so listeners see the event later on the worker
     * thread. A null map makes the copy constructor throw; that is logged here and the event is
     * dropped.
     */
    public void event(Context context, String s, HashMap<String, String> hashMap) {
        try {
            synchronized (this.pendingEvents) {
                this.pendingEvents.add(
                        new AbstractMap.SimpleEntry<>(s, new HashMap<>(hashMap))
                );
            }
            // notify must be called while holding the worker's monitor, or it throws
            // IllegalMonitorStateException.
            synchronized (this.worker) {
                worker.notify();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            String msg = StringDecoder.decode(new byte[]{}, 137) + t;
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 32), msg);
        }
    }

    /**
     * Passes the caller's own map through and records nothing.
     */
    public void eventValue(Context context, String s, HashMap<String, String> hashMap, int i) {
        for (TrackingListener adapter : listeners) {
            adapter.eventValue(context, s, hashMap, i);
        }
    }

    public void failLevel(String s, String s1) {
        for (TrackingListener adapter : listeners) {
            adapter.failLevel(s, s1);
        }
        // Records a decoded prefix joined with the level name, with no map.
        recordEvent(TextDecoder.decode(new byte[]{}, 251) + s, null);
    }

    public void finishLevel(String s, String s1) {
        for (TrackingListener adapter : listeners) {
            adapter.finishLevel(s, s1);
        }
        recordEvent(StringDecoder.decode(new byte[]{}, 22) + s, null);
    }

    /**
     * Runs its body once per instance. It starts the worker, calls init on each listener while
     * ignoring the boolean each returns, and emits startup events through event.
     */
    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            if (worker != null) {
                worker.start();
            }

            for (TrackingListener adapter : listeners) {
                adapter.init(context);
            }
            // When the stored value is 0, including the default when nothing is stored, it stores
            // 1 and emits one extra event before the event sent on every first init.
            int v = KvStore.getInt(StringDecoder.decode(new byte[]{}, 146), 0);
            if (v == 0) {
                KvStore.putInt(StringDecoder.decode(new byte[]{}, 232), 1);
                event(context, StringDecoder.decode(new byte[]{}, 72));
            }
            event(context, StringDecoder.decode(new byte[]{}, 186));
        }
    }

    /**
     * Adds four device readings, turning numbers into strings by concatenation, and fans out
     * synchronously without queueing or recording. A non-null caller map is changed in place.
     */
    public void limitedEvent(Context context, String s, HashMap<String, String> hashMap) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }

        String wf = DeviceInfo.getWifiSsid();
        hashMap.put(StringDecoder.decode(new byte[]{}, 11), wf);
        String mv = "" + DeviceInfo.getMusicVolume();
        hashMap.put(TextDecoder.decode(new byte[]{}, 208), mv);
        String cs = "" + DeviceInfo.getChargingState();
        hashMap.put(StringDecoder.decode(new byte[]{}, 34), cs);
        String be = "" + DeviceInfo.readBatteryExtra();
        hashMap.put(TextDecoder.decode(new byte[]{}, 48), be);

        for (TrackingListener adapter : listeners) {
            adapter.event(context, s, hashMap);
        }
    }

    public void onPageEnd(String s) {
        for (TrackingListener adapter : listeners) {
            adapter.onPageEnd(s);
        }
    }

    public void onPageStart(String s) {
        for (TrackingListener adapter : listeners) {
            adapter.onPageStart(s);
        }
    }

    public void pay(double v, double v1, int i) {
        for (TrackingListener adapter : listeners) {
            adapter.pay(v, v1, i);
        }
    }

    public void pay(double v, String s, int i, double v1, int i1) {
        for (TrackingListener adapter : listeners) {
            adapter.pay(v, s, i, v1, i1);
        }
    }

    public void profileSignIn(String s) {
        for (TrackingListener adapter : listeners) {
            adapter.profileSignIn(s);
        }
    }

    public void profileSignIn(String s, String s1) {
        for (TrackingListener adapter : listeners) {
            adapter.profileSignIn(s, s1);
        }
    }

    public void profileSignOff() {
        for (TrackingListener adapter : listeners) {
            adapter.profileSignOff();
        }
    }

    public void realTimeUpload(String s, HashMap<String, Object> hashMap) {
        try {
            for (TrackingListener adapter : listeners) {
                adapter.realTimeUpload(s, hashMap);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Applies only to keys with a decoded prefix, before listeners see a queued event. Above 40
     * elapsed seconds it stores "40" under one key plus a fixed marker under another; otherwise it
     * stores the actual seconds under a third key. Either way it then stores the uncapped seconds
     * times 1000.
     */
    public void sdkExtendParameters(String key, HashMap<String, String> values) {
        int current_timestamp = 0;
        try {
            if (TextUtils.isEmpty(key) || !key.startsWith(StringDecoder.decode(new byte[]{}, 122))) {
                return;
            }
            // If reading the elapsed time fails, the method returns and the map stays unchanged.
            current_timestamp = UsageTracker.getInstance().getSecondsSinceLastOpen();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // Example: 75 seconds yields "40" and the marker, then "75000". 12 seconds yields "12",
        // then "12000".
        if (current_timestamp > 40) {
            String cappedKey = TextDecoder.decode(new byte[]{}, 206);
            try {
                values.put(cappedKey, "40");
                values.put(TextDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 178));
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        } else {
            String p = StringDecoder.decode(new byte[]{}, 88);
            try {
                values.put(p, "" + current_timestamp);
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
        String millisKey = StringDecoder.decode(new byte[]{}, 255);
        try {
            // This is int arithmetic, so counts above 2147483 seconds overflow and wrap around.
            values.put(millisKey, "" + 1000*current_timestamp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setAccountId(String s) {
        for (TrackingListener adapter : listeners) {
            adapter.setAccountId(s);
        }
    }

    public void setDNAnalyticsInitCallBack(InitCallback initCallback) {
        try {
            for (TrackingListener adapter : listeners) {
                adapter.setDNAnalyticsInitCallBack(initCallback);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> list) {
        for (TrackingListener adapter : listeners) {
            adapter.setFirstLaunchEvent(context, list);
        }
    }

    public void setOpenGLContext(GL10 gl10) {
        for (TrackingListener adapter : listeners) {
            adapter.setOpenGLContext(gl10);
        }
    }

    public void setPlayerLevel(int i) {
        for (TrackingListener adapter : listeners) {
            adapter.setPlayerLevel(i);
        }
        // The level number is appended as text, so level 3 adds "3" to the decoded prefix.
        recordEvent(TextDecoder.decode(new byte[]{}, 199) +i, null);
    }

    public void startLevel(String s) {
        for (TrackingListener adapter : listeners) {
            adapter.startLevel(s);
        }
        recordEvent(TextDecoder.decode(new byte[]{}, 185) +s, null);
    }

    public void trackCommonParameter(Map<String, Object> stringObjectMap) {
        for (TrackingListener adapter : listeners) {
            adapter.trackCommonParameter(stringObjectMap);
        }
    }

    public void trackCustomParameter(String s) {
        for (TrackingListener adapter : listeners) {
            adapter.trackCustomParameter(s);
        }
    }

    public void use(String s, int i, double v) {
        for (TrackingListener adapter : listeners) {
            adapter.use(s, i, v);
        }
    }

}

/*
 * Routes analytics events and lifecycle callbacks to a list of AnalyticsAdapter plugins that are
 * created by reflection from class names found in XML asset config entries.
 * applicationAttachBaseContext or applicationOnCreate stores the Application. applicationOnCreate
 * reads the config and loads one group of names, and init starts the worker thread and loads the
 * other group, so init only finds module names after applicationOnCreate has run. event(String,
 * HashMap) queues a copy of the data under a lock and wakes the worker. The worker drains the
 * queue in batches and sends each event to every adapter, to keyBehaviorEvent and to
 * EventManager2. The name lists are static and shared by all instances, while adapters are kept
 * per instance.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.cache2.AssetConfigLoader;
import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.config.xml.AppConfig;
import app.report.AdManager;
import app.util.strings.helper.codec.TextDecoder;
import app.util.text.helper.MiscHelper;
import app.work.registry.InstanceRegistry;

import com.obmenix.garsalin.AnalyticsHelper;
import com.encoded.strings.util.StringDecoder;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EventManager extends InstanceRegistry {
    /**
     * Filled by loadConfig from one tag of each config entry and turned into adapters by init
     * through loadModules.
     */
    private static final List<String> moduleClassNames = new ArrayList<>();
    /**
     * Filled by loadConfig from a second tag and loaded straight away in applicationOnCreate.
     */
    private static final List<String> activityClassNames = new ArrayList<>();
    /**
     * Guarded by synchronizing on itself, because event() adds from caller threads while the
     * worker drains it.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();
    /**
     * Returned by getActiveFlag only when reading the config or the stored value throws.
     */
    private int activeFlag = 0;
    private final List<AnalyticsAdapter> listeners = new ArrayList<>();
    private boolean initialized = false;
    private Application application = null;
    // Drains queued events in the background; woken by event(String, HashMap).
    private Thread eventThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // Reused for every batch, and cleared only after a dispatch, so it is empty again
            // before the next wait.
            ArrayList<Map.Entry<String, HashMap<String, String>>> currentBatch = new ArrayList<>();
            while (true) {
                try {
                    synchronized (pendingEvents) {
                        // The queue is copied and cleared in one locked step, so an event is
                        // neither lost nor sent twice between the two calls.
                        currentBatch.addAll(pendingEvents);
                        pendingEvents.clear();
                    }
                    if (currentBatch.size() > 0) {
                        dispatchEvents(AdManager.getManager().getApplication(), currentBatch);
                        currentBatch.clear();
                    }
                    synchronized (eventThread) {
                        // wait() here runs on this thread object, the same monitor that event()
                        // locks before it calls notify.
                        wait();
                    }
                    // After each wake-up the pause lets events that arrive within about 200 ms be
                    // collected into the same batch.
                    Thread.sleep(200);
                } catch (Throwable t) {
                    t.printStackTrace();
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, 73), TextDecoder.decode(new byte[]{}, 136) + t);
                }
            }
        }
    };

    private void dispatchEvents(Application app, ArrayList<Map.Entry<String, HashMap<String, String>>> batch) {
        try {
            if (batch.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<String, HashMap<String, String>>> iterator = batch.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HashMap<String, String>> entry = iterator.next();
                String name = entry.getKey();
                HashMap<String, String> params = entry.getValue();
                // Each adapter gets the same copy of the parameters, so a change made by one
                // adapter is seen by later adapters and by keyBehaviorEvent.
                HashMap<String, String> merged = new HashMap<>();
                LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 214) + name);
                try {
                    if (params.size() > 0) {
                        merged.putAll(params);
                    }
                    for (AnalyticsAdapter adapter : listeners) {
                        adapter.event(getApplication(), name, merged);
                    }
                } catch (Throwable i) {
                    i.printStackTrace();
                }
                keyBehaviorEvent(name, merged);
                EventManager2.getInstance().notifyEvent(name, merged);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 184), TextDecoder.decode(new byte[]{}, 164) + th);
        }
    }

    /**
     * Returns the shared instance kept by InstanceRegistry for this class, cast to EventManager.
     */
    public static EventManager getInstance() {
        return (EventManager) InstanceRegistry.getInstance(EventManager.class);
    }

    private void loadConfig() {
        // The lists are cleared first, so calling this again rebuilds them, and any early return
        // leaves both lists empty.
        EventManager.moduleClassNames.clear();
        EventManager.activityClassNames.clear();
        if (application == null) {
            return;
        }
        String configName;
        try {
            configName = AppConfig.getInstance().getConfigValue(StringDecoder.decode(new byte[]{}, 13));
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        List<String> configList;
        try {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 57), TextDecoder.decode(new byte[]{}, 172) + configName);
            // Each returned entry is parsed below as a separate XML document.
            configList = AssetConfigLoader.loadEntries(application, configName);
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        try {
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 237) + configList.size());
            for (int i = 0; i < configList.size(); i++) {
                String configXml = configList.get(i);
                Document doc = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder()
                        .parse(new ByteArrayInputStream(configXml.getBytes()));
                Element root = doc.getDocumentElement();
                if (root != null) {
                    // Only the first element with this tag is used, and a name already in the list
                    // is skipped, so each class is loaded once.
                    Element moduleTag = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 122)).item(0);
                    if (moduleTag != null && !moduleClassNames.contains(moduleTag.getTextContent())) {
                        moduleClassNames.add(moduleTag.getTextContent());
                    }
                    Element activityTag = (Element) root.getElementsByTagName(TextDecoder.decode(new byte[]{}, 57)).item(0);
                    if (activityTag != null && !EventManager.activityClassNames.contains(activityTag.getTextContent())) {
                        EventManager.activityClassNames.add(activityTag.getTextContent());
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void loadModules() {
        for (String moduleClass : moduleClassNames) {
            loadModule(moduleClass);
        }
    }

    /**
     * Returns true for an adapter class even when its init returns false and it is not added, and
     * true for an AppInitializer. Returns false for null, for any other type, or when reflection
     * fails, since newInstance needs an accessible no-argument constructor.
     */
    private boolean loadModule(String className) {
        if (className == null) {
            return false;
        }
        LogUtil.debug(TextDecoder.decode(new byte[]{}, 158), className);
        try {
            Class<?> moduleClass = Class.forName(className);
            if (AnalyticsAdapter.class.isAssignableFrom(moduleClass)) {
                AnalyticsAdapter adapter = (AnalyticsAdapter) moduleClass.newInstance();
                // Only adapters whose init succeeds are added, so later callbacks and events reach
                // only those.
                if (adapter.init(application)) {
                    listeners.add(adapter);
                }
                return true;
            }
            if (AppInitializer.class.isAssignableFrom(moduleClass)) {
                AppInitializer initilizer = (AppInitializer) moduleClass.newInstance();
                initilizer.isInitReady(application);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onCreate(activity);
        }
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 147), TextDecoder.decode(new byte[]{}, 10));
        AnalyticsManager.obtain().notifyPaused();
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onDestroy(activity);
        }
        AnalyticsManager.obtain().notifyActivityVisible(activity);
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onPause(activity);
        }
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 164), TextDecoder.decode(new byte[]{}, 98));
        AnalyticsManager.obtain().notifyResumed();
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onResume(activity);
        }
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 13));
        AnalyticsManager.obtain().notifyStopped();
    }

    public void applicationAttachBaseContext(Application app, Context context) {
        this.application = app;
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 23), TextDecoder.decode(new byte[]{}, 183));
    }

    public void applicationOnCreate(Application app) {
        this.application = app;
        // Loads the config and then instantiates the activity class names at once, while module
        // names wait for init.
        loadConfig();
        for (String activityClass : activityClassNames) {
            loadModule(activityClass);
        }
        String statusMessage = StringDecoder.decode(new byte[]{}, 189) + activityClassNames.size()
                + TextDecoder.decode(new byte[]{}, 199)
                + moduleClassNames.size();
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 204), statusMessage);
    }

    public void event(String eventName, String eventValue) {
        for (AnalyticsAdapter listener : listeners) {
            listener.event(getApplication(), eventName, eventValue);
        }
    }

    /**
     * Null data becomes an empty map, and a copy is queued, so later changes by the caller do not
     * change the queued event.
     */
    public void event(String eventName, HashMap<String, String> eventData) {
        if (eventData == null) {
            eventData = new HashMap<>();
        }
        StringBuilder logMessage = new StringBuilder();
        MiscHelper.appendDecodedTextQuiet(new byte[]{}, 209, logMessage, eventName);
        logMessage.append(TextDecoder.decode(new byte[]{}, 173)).append(eventData);
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 144), logMessage.toString());
        try {
            synchronized (pendingEvents) {
                pendingEvents.add(new AbstractMap.SimpleEntry<>(eventName, new HashMap<>(eventData)));
            }
            synchronized (eventThread) {
                // notify must be called while holding the monitor, or Java throws
                // IllegalMonitorStateException.
                eventThread.notify();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 112) + th);
        }
    }

    /**
     * A non-empty config value is parsed, passed to AnalyticsManager and returned, for example "3"
     * gives 3. An empty value falls back to the stored int, which is 0 if none was stored. A value
     * such as "x" throws NumberFormatException and returns the activeFlag field.
     */
    public int getActiveFlag() {
        try {
            String configValue = AppConfig.getInstance().getConfigValue(TextDecoder.decode(new byte[]{}, 94));
            if (!TextUtils.isEmpty(configValue)) {
                int flagValue = Integer.parseInt(configValue);
                AnalyticsManager.obtain().setFlag(flagValue);
                return flagValue;
            }
            return KvStore.getInt(TextDecoder.decode(new byte[]{}, 192), 0);
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 236), TextDecoder.decode(new byte[]{}, 227) + th);
            return activeFlag;
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Runs its steps only on the first call per instance, which also keeps the worker from being
     * started twice, because a Thread cannot be started again. The names it loads come from the
     * last loadConfig, so it needs applicationOnCreate to have run first.
     */
    public void init() {
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 72), TextDecoder.decode(new byte[]{}, 76));
        if (initialized) {
            return;
        }
        initialized = true;
        if (eventThread != null) {
            eventThread.start();
        }
        AnalyticsHelper.NmNtvJX();
        loadModules();
        AnalyticsManager.obtain().init();
    }

    public boolean isQueryEventTrigger(String eventName) {
        return EventManager2.getInstance().isFlagSet(eventName);
    }

    /**
     * Called by the worker for each dispatched event, and can also be called directly. It sends to
     * AnalyticsManager only and not to the adapters.
     */
    public void keyBehaviorEvent(String behaviorKey, HashMap<String, String> behaviorData) {
        if (behaviorData == null) {
            behaviorData = new HashMap<>();
        }
        StringBuilder logMessage = new StringBuilder();
        MiscHelper.appendDecodedTextQuiet(new byte[]{}, 160, logMessage, behaviorKey);
        logMessage.append(TextDecoder.decode(new byte[]{}, 93)).append(behaviorData);
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 89), logMessage.toString());
        AnalyticsManager.obtain().event(behaviorKey, behaviorData);
    }

    public void pay(double payValue, double payCount, int payMode) {
        for (AnalyticsAdapter listener : listeners) {
            listener.pay(payValue, payCount, payMode);
        }
    }

    public void pay(double payValue, String paySource, int payMode, double payCount, int payCurrency) {
        for (AnalyticsAdapter listener : listeners) {
            listener.pay(payValue, paySource, payMode, payCount, payCurrency);
        }
    }

    public int queryAdTypeDisPlayCount(String adType) {
        return EventManager2.getInstance().getEventCount(adType);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String adType) {
        return EventManager2.getInstance().getStoredInt(adType);
    }

    public long queryEventTriggerNewTime(String eventName) {
        return EventManager2.getInstance().getStoredLong(eventName);
    }

    public void registerMonitorEvent(ArrayList<String> arrayList) {
        EventManager2.getInstance().setTrackedEvents(arrayList);
    }

    /**
     * Stores the value for getActiveFlag's fallback and passes it to AnalyticsManager straight
     * away.
     */
    public void setActiveFlag(int flag) {
        this.activeFlag = flag;
        AnalyticsManager.obtain().setFlag(this.activeFlag);
    }

    public void setAppointEventListener(EventManager2.EventCallback callback) {
        EventManager2.getInstance().setListener(callback);
    }
}

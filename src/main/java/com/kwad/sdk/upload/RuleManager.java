/*
 * Process-wide singleton that decides which tracked actions get sampled and handed to ActionCache.
 * track checks its inputs, drops events while paused, buffers them until init has run, and
 * afterwards sends each one to report. report posts a task to RuleUtils' single worker thread that
 * picks the first rule whose device filter, action filter and ratio all pass, stamps the event
 * with that rule's ratio and adds it to the cache. init runs once with the JSON config, device
 * provider and logger, then replays the buffer. Device-filter results are cached inside each rule,
 * so device matching happens at most once per rule.
 */
package com.kwad.sdk.upload;

import com.kwad.sdk.utils.AsyncTask2;
import android.text.TextUtils;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class RuleManager {
   /**
    * Checked only in track; events already buffered or queued are not affected by pause.
    */
   private final AtomicBoolean paused;
   // Per-process random sample compared against each rule's ratio.
   private static final float sampleRate = new Random().nextFloat();

   private final AtomicBoolean initialized;
   /**
    * Static, so after one failed init track stops buffering and silently drops events for the rest
    * of the process.
    */
   private static final AtomicBoolean initFailed = new AtomicBoolean(false);

   // Events tracked before init, replayed once the config is set.
   private List<TrackEvent2> pendingItems;

   private Logger2 logger;

   private DeviceInfoProvider deviceInfo;

   private RuleConfig config;

   /**
    * Used by Holder to build the single instance; the byte value is not read.
    */
   public RuleManager(byte ignored) {
      this();
   }

   private RuleManager() {
      this.initialized = new AtomicBoolean(false);
      this.paused = new AtomicBoolean(false);
   }

   public static RuleManager getInstance() {
      return RuleManager.Holder.get();
   }

   /**
    * Each buffered event goes through the normal report path, which needs config, device info and
    * logger already set by init.
    */
   private void flushPending() {
      if (this.pendingItems == null) {
         return;
      }

      for (TrackEvent2 event : this.pendingItems) {
         this.report(event);
      }

      this.pendingItems.clear();
      // Setting the list to null lets addPending start a fresh list if events are buffered again.
      this.pendingItems = null;
   }

   private boolean evaluateDeviceFilter(Rule.DeviceFilter deviceFilter) {
      // A cached pass or fail is returned without rechecking the device fields.
      if (deviceFilter.state != Rule.DeviceFilter.STATE_UNKNOWN) {
         return deviceFilter.isPassed();
      }

      // The checks short-circuit: with appIds ["a"] and a device app id "b", matchAppId fails,
      // STATE_FAIL is stored and the version and device-id checks never run.
      deviceFilter.setPassed(this.matchAppId(deviceFilter) && this.matchSdkVersion(deviceFilter) && this.matchDeviceId(deviceFilter));
      return deviceFilter.isPassed();
   }

   private boolean matchAppId(Rule.DeviceFilter deviceFilter) {
      List<String> appIds = deviceFilter.appIds;
      if (RuleUtils.isEmptyList(appIds)) {
         return true;
      }

      for (String appId : appIds) {
         if (TextUtils.equals(this.deviceInfo.getAppId(), appId)) {
            return true;
         }
      }

      return false;
   }

   private boolean matchSdkVersion(Rule.DeviceFilter deviceFilter) {
      List<String> sdkVersions = deviceFilter.sdkVersions;
      if (RuleUtils.isEmptyList(sdkVersions)) {
         return true;
      }

      for (String version : sdkVersions) {
         if (TextUtils.equals(this.deviceInfo.getSdkVersion(), version)) {
            return true;
         }
      }

      return false;
   }

   private boolean matchDeviceId(Rule.DeviceFilter deviceFilter) {
      // A listed id passes if it equals any one of the four device identifiers.
      String androidId = this.deviceInfo.getAndroidId();
      String deviceId = this.deviceInfo.getDeviceId();
      String imeiId = this.deviceInfo.getImei();
      String oaId = this.deviceInfo.getOaid();

      List<String> deviceIds = deviceFilter.deviceIds;
      if (RuleUtils.isEmptyList(deviceIds)) {
         return true;
      }

      for (String id : deviceIds) {
         if (TextUtils.equals(id, androidId)) {
            return true;
         }

         if (TextUtils.equals(id, deviceId)) {
            return true;
         }

         if (TextUtils.equals(id, imeiId)) {
            return true;
         }

         if (TextUtils.equals(id, oaId)) {
            return true;
         }
      }

      return false;
   }

   /**
    * An empty string or JSON that fails to parse gives null, and report then drops every event.
    */
   private static RuleConfig parseConfig(String json) {
      try {
         if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            RuleConfig config = new RuleConfig();
            config.parseJson(jsonObject);
            return config;
         }
      } catch (Throwable e) {
         RuleUtils.onError();
      }
      return null;
   }

   /**
    * A second call returns at once, so a config cannot be replaced after the first successful
    * init.
    */
   public final void init(String config, DeviceInfoProvider deviceProvider, Logger2 reporter) {
      if (this.initialized.get()) {
         return;
      }

      try {
         new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 210)).append(sampleRate);
         RuleUtils.onTrace();

         this.deviceInfo = deviceProvider;
         this.logger = reporter;
         // If parsing fails, init still marks itself initialized with a null config, so events are
         // no longer buffered but are dropped by report.
         this.config = parseConfig(config);

         // The flag is set before replaying, so tracks arriving during the replay are reported
         // directly instead of added to the buffer being walked.
         this.initialized.set(true);
         this.flushPending();
      } catch (Throwable e) {
         initFailed.set(true);
         RuleUtils.onError();
      }

   }

   /**
    * All three strings must be non-empty or the event is discarded without being recorded.
    */
   public final void track(String action, String object, String source) {
      try {
         if (TextUtils.isEmpty(action)) {
            return;
         }

         if (TextUtils.isEmpty(object)) {
            return;
         }

         if (TextUtils.isEmpty(source)) {
            return;
         }

         if (this.paused.get()) {
            RuleUtils.onTrace();
            return;
         }

         TrackEvent2 event = TrackEvent2.create()
                 .setEventKey(action)
                 .setEventName(object)
                 .setPageUrl(source);
         if (this.initialized.get()) {
            this.report(event);
            return;
         }

         // Before init, events are buffered unless a previous init threw.
         if (!initFailed.get()) {
            RuleUtils.onTrace();
            this.addPending(event);
         }
      } catch (Throwable e) {
         RuleUtils.onError();
      }

   }

   public final void flush() {
      if (this.initialized.get()) {
         // Does nothing before init or when the config failed to parse.
         if (this.config == null) {
            return;
         }
         RuleUtils.onTrace();
         ActionCache.flush();
      }
   }

   private static boolean matchEventKey(Rule.ActionFilter actionFilter, String eventKey) {
      List<String> eventKeys = actionFilter.eventKeys;
      if (RuleUtils.isEmptyList(eventKeys)) {
         return true;
      }

      for (String key : eventKeys) {
         if (TextUtils.equals(eventKey, key)) {
            return true;
         }
      }

      return false;
   }

   private static boolean matchEventName(Rule.ActionFilter actionFilter, String eventName) {
      List<String> eventNames = actionFilter.eventNames;
      if (RuleUtils.isEmptyList(eventNames)) {
         return true;
      }

      for (String name : eventNames) {
         if (TextUtils.equals(eventName, name)) {
            return true;
         }
      }

      return false;
   }

   private static boolean matchPageUrl(Rule.ActionFilter actionFilter, String pageUrl) {
      List<String> pageUrls = actionFilter.pageUrls;
      if (RuleUtils.isEmptyList(pageUrls)) {
         return true;
      }

      for (String url : pageUrls) {
         // Page URLs match by substring: a listed "detail" accepts "app/detail?id=1".
         if (pageUrl.contains(url)) {
            return true;
         }
      }

      return false;
   }

   private boolean evaluateActionFilter(Rule.ActionFilter actionFilter, TrackEvent2 event) {
      return matchEventKey(actionFilter, event.eventKey) && matchEventName(actionFilter, event.eventName) && matchPageUrl(actionFilter, event.pageUrl);
   }

   private void addPending(TrackEvent2 event) {
      if (this.pendingItems == null) {
         this.pendingItems = new CopyOnWriteArrayList<>();
      }
      this.pendingItems.add(event);
   }

   /**
    * Rules are tried in list order and the first one passing all checks wins; later rules are not
    * consulted.
    */
   private Rule matchRule(RuleConfig config, TrackEvent2 event) {
      List<Rule> rules = config.rules;
      if (RuleUtils.isEmptyList(rules)) {
         return null;
      }

      for (Rule rule : rules) {
         if (!this.evaluateDeviceFilter(rule.deviceFilter)) {
            continue;
         }

         if (!evaluateActionFilter(rule.actionFilter, event)) {
            continue;
         }

         // With sampleRate 0.3, a rule of ratio 0.5 is chosen and one of ratio 0.2 is skipped; a
         // ratio of 0 never matches. The sample is fixed per process, so a device stays in or out
         // of a given ratio for its whole run.
         if (rule.ratio > 0 && sampleRate <= rule.ratio) {
            return rule;
         }
      }

      return null;
   }

   /**
    * The event is dropped without notice when config, rules, device info or logger is missing.
    */
   private void report(final TrackEvent2 event) {
      if (this.config != null && !RuleUtils.isEmptyList(this.config.rules)) {
         if (this.deviceInfo != null) {
            if (this.logger != null) {
               // Matching runs on RuleUtils' single worker, so rules are evaluated for events one
               // at a time in submission order.
               RuleUtils.execute(new AsyncTask2() {
                  @Override
                  public final void doTask() {
                     Rule rule = RuleManager.this.matchRule(RuleManager.this.config, event);
                     if (rule == null) {
                        return;
                     }
                     event.setRatio(rule.ratio);
                     // The second argument is true only for rules of type 2.
                     ActionCache.add(event, rule.type == 2);
                  }
               });
            }
         }
      }
   }

   public final synchronized void pause() {
      this.paused.set(true);
   }

   public final synchronized void resume() {
      this.paused.set(false);
   }

   public final DeviceInfoProvider getDeviceInfo() {
      return this.deviceInfo;
   }

   public final Logger2 getLogger() {
      return this.logger;
   }

   public final long getIntervalTime() {
      return this.config.getIntervalTime();
   }

   public static final class Holder {
      /**
       * Created once when Holder is first loaded, which happens on the first getInstance call.
       */
      private static final RuleManager instance = new RuleManager((byte) 0);

      public static RuleManager get() {
         return instance;
      }
   }
}

/*
 * Assembles a nested JSON report for one video ad from the ad model, device state, an event-stats
 * snapshot, SDK settings and an object supplied through a plugin query, and keeps a static
 * per-ad-id cache of ad JSON that other callers fill and edit. cacheAdJson has to store an object
 * for an ad id before getAdJson runs, or the report carries no ad-item section for that ad.
 * updateCachedAdState and markCachedAdShown change that same cached object in place, so a later
 * report picks up their values. The cache and the sequence counter are static and shared by every
 * instance, while cachedJson and remoteJson belong to one reporter.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import android.text.TextUtils;
import android.util.SparseArray;

import com.OO.OoOO.o.OO;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.bridge.PluginValueReader;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoPlaybackHelper;
import com.bytedance.sdk.openadsdk.eventstats.EventStats;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class AdStatsReporter {
    /**
     * Keys are the decimal string of an ad id above zero, as written by cacheAdJson; values are
     * the caller's own JSONObject, not a copy, so edits made through it show up in later reports.
     */
    private static final ConcurrentHashMap<String,JSONObject> adJsonCache = new ConcurrentHashMap<>();

    /**
     * Set by the plugin handler in requestPluginJson when the answer is flagged as cached, or set
     * to an empty object when no toggle config is registered; it becomes the plugin section of the
     * report.
     */
    private JSONObject cachedJson;

    private JSONObject remoteJson;

    /**
     * Static, so every reporter draws from one sequence.
     */
    private static AtomicInteger sequenceCounter = new AtomicInteger();

    /**
     * Builds the sections in a fixed order (event stats, device, event, cached ad item, SDK info,
     * plugin), then copies a few values from the device and event sections to the top level. A
     * null ad model yields an empty object.
     */
    private JSONObject buildAdJson(VideoModel videoModel) {
        JSONObject obj = new JSONObject();
        try {
            AdModel ad = VideoPlaybackHelper.getAdInfo(videoModel);
            if (ad == null) {
                return obj;
            }
            // An empty string leaves the ad id at 0; a non-numeric string makes parseInt throw,
            // the catch below absorbs it, and the report holds only the fields put before that
            // point.
            String adIdStr = AppUtils.getExtraStringOrDefault(ad, "");
            int adId = 0;
            if (!TextUtils.isEmpty(adIdStr)) {
                adId = Integer.parseInt(adIdStr);
            }
            int interactionType = AppUtils.getInteractionType(ad);

            JSONObject eventStatsObj = EventStats.toJson();
            obj.put(OO.oo0oOoOO(new byte[]{}, 133), eventStatsObj);

            JSONObject deviceObj = buildDeviceJson();
            obj.put(OO.oo0oOoOO(new byte[]{}, 104), deviceObj);

            JSONObject eventObj = buildEventJson(videoModel, adId, interactionType);
            obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 158), eventObj);

            // Returns null when nothing was cached for this id (always for id 0, since cacheAdJson
            // skips ids up to 0); JSONObject.put with a null value removes the key, so the section
            // is simply absent.
            JSONObject adItemObj = getCachedAdJson(String.valueOf(adId));
            obj.put(OO.oo0oOoOO(new byte[]{}, 57), adItemObj);

            JSONObject sdkObj = buildSdkInfoJson();
            obj.put(OO.oo0oOoOO(new byte[]{}, 56), sdkObj);

            // The result depends on whether the plugin handler has already assigned cachedJson by
            // the time queryValue returns.
            JSONObject pluginObj = requestPluginJson( oo0oOoOO.oo0oOoOO(new byte[]{}, 156));
            obj.put(OO.oo0oOoOO(new byte[]{}, 235), pluginObj);

            // The opt getters return 0, 0L or an empty string when the device or event section
            // lacks the key, e.g. when the run time was not positive and so never put.
            obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 66), deviceObj.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 9)));
            obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 255), videoModel.getUrl());
            obj.put(OO.oo0oOoOO(new byte[]{}, 118), adId);
            obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 92), videoModel.getFileHash());
            obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 20), deviceObj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 162)));
            obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 31), deviceObj.optLong(OO.oo0oOoOO(new byte[]{}, 0)));
            obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 208), eventObj.optInt(OO.oo0oOoOO(new byte[]{}, 25)));
        }  catch (Throwable t) {
            LogUtils.printException(t);
        }
        return obj;
    }

    // Joins the ad id, the device id, a sequence number, the given id and the current time
    private static String createEventId(int adId, String adIdStr) {
        // Incremented on every call, so two ids made in the same millisecond for the same ad still
        // differ.
        int iteration = sequenceCounter.incrementAndGet();
        String deviceId = AdDeviceInfo.getDeviceId();
        StringBuilder builder = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.newBuilderWithInt(adId);
        oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.ooOoo0o0(new byte[]{}, 39, builder, deviceId);
        oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0OO00o(new byte[]{}, 1, builder, iteration);
        oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0o0O0O(new byte[]{-35}, 254, builder, adIdStr);
        return builder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 145))
                .append(System.currentTimeMillis())
                .toString();
    }

    /**
     * An empty or null key returns null without touching the map.
     */
    private static JSONObject getCachedAdJson(String adIdKey) {
        if (TextUtils.isEmpty(adIdKey)) {
            return null;
        }
        return adJsonCache.get(adIdKey);
    }

    /**
     * Writes the status and timestamp into the cached ad object only when its stored id string
     * contains the current video id; a missing ad, extra info, cache entry or id string makes it a
     * no-op.
     */
    public static void updateCachedAdState(int status, long timestamp, AdModel ad, VideoModel videoModel) {
        if (ad == null || videoModel == null) {
            return;
        }
        AdExtraInfo extraInfo = ad.getExtraInfo();
        if (extraInfo == null) {
            return;
        }
        String adIdKey = extraInfo.getCodeId();
        try {
            JSONObject adItemObj = getCachedAdJson(adIdKey);
            if (adItemObj == null) {
                return;
            }
            String videoId = videoModel.getVideoId();
            String jsonId = adItemObj.optString(OO.oo0oOoOO(new byte[]{}, 45));
            if (TextUtils.isEmpty(jsonId)) {
                return;
            }
            // Substring match: a stored value of "v1,v2" accepts video id "v2". A null video id
            // makes contains throw, which the catch logs.
            if (jsonId.contains(videoId)) {
                adItemObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 69), status);
                adItemObj.put(OO.oo0oOoOO(new byte[]{}, 242), timestamp);
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    /**
     * Same lookup and substring match as updateCachedAdState, but it records the shown timestamp
     * and sets a flag to 1 on the cached object.
     */
    public static void markCachedAdShown(long timestamp, AdModel ad, VideoModel videoModel) {
        if (ad == null || videoModel == null) {
            return;
        }
        AdExtraInfo extraInfo = ad.getExtraInfo();
        if (extraInfo == null) {
            return;
        }
        String adIdKey = extraInfo.getCodeId();
        try {
            JSONObject adItemObj = getCachedAdJson(adIdKey);
            if (adItemObj == null) {
                return;
            }
            String jsonId = adItemObj.optString(OO.oo0oOoOO(new byte[]{}, 234));
            if (TextUtils.isEmpty(jsonId)) {
                return;
            }
            String videoId = videoModel.getVideoId();
            if (jsonId.contains(videoId)) {
                adItemObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 182), timestamp);
                adItemObj.put(OO.oo0oOoOO(new byte[]{}, 140), 1);
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    /**
     * Collects the network type, the local hour of day (0 to 23) and the time since the first
     * activity resume.
     */
    private JSONObject buildDeviceJson() {
        JSONObject deviceObj = new JSONObject();
        try {
            deviceObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 35), NetworkUtils.getNetworkType(AppContextHolder.getContext()));
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            deviceObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 138), hour);
            long duration = System.currentTimeMillis() - ActivityLifecycleTracker.firstResumeTime;
            // Skipped when zero or negative, e.g. when the clock reads earlier than the recorded
            // first resume time.
            if (duration > 0) {
                deviceObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 104), duration);
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
        return deviceObj;
    }

    /**
     * Asks the registered toggle config for a value by name and returns whatever cachedJson holds
     * afterwards, which may still be null or left from an earlier query.
     */
    private JSONObject requestPluginJson(String name) {
        AdToggleConfig config = AutoService.get(AdToggleConfig.class);
        if (config != null) {
            // The handler stores the cached or the remote JSON once the plugin answers for this name
            config.queryValue(name, new PluginCallbackHandler() {

                @Override
                public PluginValueSet handleSparseCall(int eventCode, SparseArray<Object> bundle)
                {
                    if (bundle == null) {
                        return null;
                    }
                    PluginValueReader pluginArgs = new PluginValueReader(bundle);
                    PluginValueSet valueSet = pluginArgs.getValueSet();
                    boolean cache = pluginArgs.isFlag();
                    if (valueSet != null) {
                        String configName = valueSet.stringValue(5);
                        // Answers for other names are ignored, so a handler never stores a value
                        // it didn't ask for.
                        if (TextUtils.equals(name, configName)) {
                                if (cache) {
                                    cachedJson = valueSet.objectValue(3, JSONObject.class);
                                } else {
                                    remoteJson = valueSet.objectValue(4, JSONObject.class);
                                }
                            }
                    }

                    // Passes the call on to the base handler, which returns null.
                    return super.handleSparseCall(eventCode, bundle);
                }
            });

        } else {
            cachedJson = new JSONObject();
        }
        return cachedJson;
    }

    private JSONObject buildSdkInfoJson() {
        JSONObject sdkObj = new JSONObject();
        try {
            sdkObj.put(OO.oo0oOoOO(new byte[]{}, 100), SdkVersion.getVersionName());
            sdkObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 51), 7010);
            sdkObj.put(OO.oo0oOoOO(new byte[]{}, 147), SdkVersion.APP_ID);
            sdkObj.put( OO.oo0oOoOO(new byte[]{}, 156), com.bytedance.sdk.openadsdk.core.appinfo.AppUtils.getSdkConfig());
        } catch (Exception e) {
            LogUtils.printException(e);
        }
        return sdkObj;
    }

    /**
     * The ad id is read from the JSON itself, not taken from the parameters; a missing key or a
     * value of 0 or less stores nothing, and a later call with the same id replaces the earlier
     * object.
     */
    public static void cacheAdJson(VideoModel videoModel, JSONObject adJsonObj, int adId1, int interactionType) {
        if (videoModel == null || adJsonObj == null) {
            return;
        }
        int adId = adJsonObj.optInt(OO.oo0oOoOO(new byte[]{}, 157), 0);
        if (adId > 0) {
            adJsonCache.put(String.valueOf(adId), adJsonObj);
        }
    }

    private JSONObject buildEventJson(VideoModel videoModel, int adId, int interactionType) {
        JSONObject eventObj = new JSONObject();
        try {
            eventObj.put(OO.oo0oOoOO(new byte[]{}, 221), videoModel.getUrl());
            eventObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 127), videoModel.getFileHash());
            // A null video info throws here; the catch logs it and the later event fields stay
            // unset.
            eventObj.put(OO.oo0oOoOO(new byte[]{}, 232), videoModel.getVideoInfo().getSize());
            eventObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 173), interactionType);
            eventObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 11), adId);
            eventObj.put(OO.oo0oOoOO(new byte[]{}, 170), videoModel.getWidth());
            eventObj.put(OO.oo0oOoOO(new byte[]{}, 33), videoModel.getHeight());
            // Uses the video id as the second part of the event id.
            eventObj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 211), createEventId(adId, videoModel.getVideoId()));
        } catch (Exception e) {
            LogUtils.printException(e);
        }
        return eventObj;
    }

    /**
     * Builds a new report on each call.
     */
    public JSONObject getAdJson(VideoModel videoModel) {
        return buildAdJson(videoModel);
    }
}

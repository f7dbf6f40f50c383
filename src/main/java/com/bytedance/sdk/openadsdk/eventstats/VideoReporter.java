/*
 * Tracks each video playback by its EventSource and turns player lifecycle moments into analytics
 * events for the ad that owns the video. startPlayback creates a VideoPlayInfo holding a random
 * session id, a monotonic start time and the cache state, and stores it in the shared weak map.
 * The later report methods look that entry up, measure the time elapsed since the start, build the
 * common parameters with buildReportParams, attach a stats object and send the result through
 * sendEvent. Every send ends in sendEventWithData, which may prefix the event name, counts the
 * event and hands it to AdEventReporter. Most work runs on ReportExecutor, and reportPlayPartial,
 * reportPlayFinish, reportCustomEvent and reportPlayEnd remove the entry when they finish, so an
 * entry must exist for a source before any of its other reports can send anything.
 */
package com.bytedance.sdk.openadsdk.eventstats;

import android.os.SystemClock;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bykv.vk.openvk.component.video.api.cache.IVideoCache;
import com.bykv.vk.openvk.component.video.api.event.EventSource;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.plugin.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.DynamicAdConfig;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.bytedance.sdk.openadsdk.report.BufferStats;
import com.bytedance.sdk.openadsdk.report.ClickStats;
import com.bytedance.sdk.openadsdk.report.CounterStats;
import com.bytedance.sdk.openadsdk.report.CustomExtrasStats;
import com.bytedance.sdk.openadsdk.report.DetailedStats;
import com.bytedance.sdk.openadsdk.report.ErrorInfoStats;
import com.bytedance.sdk.openadsdk.report.EventRequest;
import com.bytedance.sdk.openadsdk.report.ProgressStats;
import com.bytedance.sdk.openadsdk.report.SimpleStats;
import com.bytedance.sdk.openadsdk.report.TaggedTimedLog;
import com.bytedance.sdk.openadsdk.report.TimeStats;
import com.bytedance.sdk.openadsdk.report.VideoErrorStats;
import com.bytedance.sdk.openadsdk.report.VideoLoadStats;
import com.bytedance.sdk.openadsdk.report.VideoPlayInfo;
import com.bytedance.sdk.openadsdk.report.VideoPlayStats;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.bytedance.sdk.openadsdk.platform.AdChecker;
import com.bytedance.sdk.openadsdk.platform.VideoCache;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告视频事件上报
 */
public class VideoReporter {
    /**
     * Holds one VideoPlayInfo per EventSource. Weak keys let an entry vanish once its source is
     * garbage collected. The synchronized wrapper makes each single call atomic, but a get
     * followed by a put or remove is not atomic as a pair.
     */
    private static final Map<EventSource, VideoPlayInfo> playerInfoMap = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Sends the event with no caller data, so the outgoing payload starts as an empty JSONObject.
     */
    public static void sendEvent(EventRequest eventRequest, final String name) {
        sendEventWithDefaults(eventRequest, name);
    }

    /**
     * Sends the event with caller-supplied data; a null object is replaced by an empty one further
     * down.
     */
    public static void sendEvent(EventRequest eventRequest, String name, JSONObject jSONObject) {
        sendEventWithData(eventRequest, name, jSONObject);
    }

    /**
     * Shared by the public sendEvent overload and the reportEvent* wrappers; passes null so
     * sendEventWithData creates the empty payload.
     */
    private static void sendEventWithDefaults(EventRequest eventRequest, final String str) {
        sendEventWithData(eventRequest, str, null);
    }

    /**
     * Central send path. It optionally rewrites the name, counts the event with EventStats, then
     * passes model, tag, name and payload to AdEventReporter with a callback that adds the extra
     * JSON.
     */
    private static void sendEventWithData(final EventRequest eventRequest, String str, final JSONObject jSONObject) {
        // A null request is dropped silently: nothing is counted and nothing is sent.
        if (eventRequest == null) {
            return;
        }
        // The caller's object is used as is, not copied, so the send path fills that same
        // instance.
        final JSONObject data = jSONObject == null ? new JSONObject() : jSONObject;
        // Events of these tags get a name prefix unless the ad carries all three required sources
        if (eventRequest.isValid() && !TextUtils.isEmpty(eventRequest.getTag()) && !hasRequiredTags(eventRequest)) {
            String tag = eventRequest.getTag();
            char c = '\uffff';
            int hashCode = tag.hashCode();
            if (hashCode != -891990144) {
                if (hashCode != -712491894) {
                    if (hashCode == 1912999166 && tag.equals(OO.oo0oOoOO(new byte[]{}, 17))) {
                        c = 2;
                    }
                } else if (tag.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 233))) {
                    c = 0;
                }
            } else if (tag.equals(OO.oo0oOoOO(new byte[]{}, 241))) {
                c = 1;
            }
            // c is 0, 1 or 2 only when one of the three tags matched, so only those tags get the
            // prefix.
            if (c == 0 || c == 1 || c == 2) {
                // String.valueOf turns a null name into the text "null" before the prefix is
                // joined to it, so concatenation never fails here.
                str = oo0oOoOO.oo0oOoOO(new byte[]{}, 218).concat(String.valueOf(str));
            }
        }
        // Counting happens before the hand-off and is not undone if the later send fails.
        EventStats.report(str, eventRequest.getAdModel());
        // The callback runs when AdEventReporter fills the outgoing JSON. It serializes the
        // request's extra JSON, with the stats appended when present, into a single string field.
        AdEventReporter.sendJsonEventCallback(eventRequest.getAdModel(), eventRequest.getTag(), str, data, new EventCallback() {
            @Override
            public void fill(JSONObject jSONObject) throws JSONException {
                //合并数据
                JSONObject extraJson = eventRequest.getExtraJson();
                // A request without stats still sends its extra JSON, just without the stat
                // fields.
                if (eventRequest.getStats() != null) {
                    eventRequest.getStats().appendTo(extraJson);
                }
                jSONObject.put(OO.oo0oOoOO(new byte[]{}, 32), extraJson.toString());
            }
        });
    }

    /**
     * Returns true only when the ad's extra data is a JSON array whose objects, between them,
     * contain all three expected values in one field, compared ignoring case. An array holding the
     * first and second values but not the third gives false. Invalid JSON, or an element that is
     * not an object, throws JSONException and also gives false.
     */
    private static boolean hasRequiredTags(EventRequest eventRequest) {
        AdExtraInfo extraInfo;
        if (eventRequest == null || !eventRequest.isValid()) {
            return false;
        }
        AdModel adModel = eventRequest.getAdModel();
        // A missing model or missing extra info both lead to the final return false.
        if (adModel != null && (extraInfo = adModel.getExtraInfo()) != null) {
            String sourceJson = extraInfo.getExtraData();
            // An empty or null extra-data string is treated as having none of the three values.
            if (TextUtils.isEmpty(sourceJson)) {
                return false;
            }
            boolean hasFirst = false;
            boolean hasSecond = false;
            boolean hasThird = false;
            try {
                JSONArray jSONArray = new JSONArray(sourceJson);
                int length = jSONArray.length();
                // Each element sets at most one flag, and duplicates have no further effect. Order
                // does not matter, and elements with other values are ignored.
                for (int i = 0; i < length; i++) {
                    String optString = jSONArray.getJSONObject(i).optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 147));
                    if (oo0oOoOO.oo0oOoOO(new byte[]{}, 213).equalsIgnoreCase(optString)) {
                        hasFirst = true;
                    } else if (oo0oOoOO.oo0oOoOO(new byte[]{}, 135).equalsIgnoreCase(optString)) {
                        hasSecond = true;
                    } else if (oo0oOoOO.oo0oOoOO(new byte[]{}, 74).equalsIgnoreCase(optString)) {
                        hasThird = true;
                    }
                }
            } catch (JSONException e) {
                e.getMessage();
                return false;
            }
            return hasFirst && hasSecond && hasThird;
        }
        return false;
    }

    /**
     * Returns the stored session id for the source. The fixed default is returned when the source
     * is null, has no entry, or has an empty id.
     */
    public static String getSessionId(EventSource controller) {
        String defaultId = OO.oo0oOoOO(new byte[]{}, 249);
        if (controller == null) {
            return defaultId;
        }
        VideoPlayInfo videoPlayInfo = playerInfoMap.get(controller);
        if (videoPlayInfo == null) {
            return defaultId;
        }
        String sessionId = videoPlayInfo.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            return defaultId;
        }
        return sessionId;
    }


    /**
     * Opens a playback session for the source and sends the start event. All the work, including
     * the null checks, runs later on ReportExecutor, so null arguments only cause that task to do
     * nothing.
     */
    public static void startPlayback(final AdModel model, final EventSource video, final VideoModel player, final boolean autoPlay) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Any null argument leaves the map untouched, so later reports for this source
                // find no entry and send nothing.
                if (model == null || video == null || player == null) {
                    return;
                }
                // A new random id per call; it becomes the session id reported with every later
                // event for this source.
                String uuid = UUID.randomUUID().toString();
                // The cache implementation is chosen by the ad's player type, the same way
                // isReadyToPlay chooses it.
                IVideoCache api = VideoCache.getCache(model.getPlayerType());
                // 1 when enough of the video is cached to play, 2 otherwise
                int i = VideoReporter.isReadyToPlay(model, video, player) ? 1 : 2;
                // Uses elapsedRealtime, a monotonic clock, so the differences that later reports
                // compute are unaffected by changes to the wall clock.
                VideoPlayInfo playInfo = new VideoPlayInfo(SystemClock.elapsedRealtime(), uuid, i, player, model);
                // Calling this again for the same source replaces the earlier entry, so later
                // reports use the new session id and start time.
                VideoReporter.getPlayerInfoMap().put(video, playInfo);
                long cachedSize = api.getCachedSize(player);
                ClickStats clickStats = new ClickStats();
                // The click time is set only when something is already cached. A size of 0 or less
                // leaves the ClickStats default.
                if (cachedSize > 0) {
                    clickStats.setClickTime(cachedSize);
                }
                clickStats.setClicked(autoPlay);
                AdStatsReporter.updateCachedAdState(i, cachedSize, model, player);
                // Elapsed time is 0 because the session starts now. The cache-state value i, which
                // is 1 or 2, is passed as the retry count, so it is always greater than 0 and
                // buildReportParams always writes it.
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, uuid, i, player.getPlayerType(), model, 0L);
                // Entries from the player's extra map are added on top of the common parameters
                // and overwrite any keys they share.
                VideoReporter.putAllToJson(buildReportParams, player.getExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 65)));
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<ClickStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, clickStats);
                // The request is marked final only for player type -1.
                eventRequest.setFinal(player.getPlayerType() == -1);
                VideoReporter.sendEvent(eventRequest, oo0oOoOO.oo0oOoOO(new byte[]{}, 1));
            }
        });
    }

    /**
     * Sends the play-start event for an open session. It also requests a video detail report
     * unless the builder is final.
     */
    public static void reportPlayStart(final EventSource video, final VideoPlayInfo.Builder builder) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (video == null || builder == null) {
                    return;
                }
                // The map is declared raw, so the cast is needed. A missing entry means
                // startPlayback never stored one or the session has already been removed.
                VideoPlayInfo playInfo = (VideoPlayInfo) VideoReporter.getPlayerInfoMap().get(video);
                if (playInfo == null) {
                    return;
                }
                VideoModel player = playInfo.getPlayer();
                AdModel model = playInfo.getAdModel();
                if (player == null || model == null) {
                    return;
                }
                // Playback is not reported for ads that pass AdChecker.check unless
                // DynamicAdConfig enables them.
                if (AdChecker.check(model) && !DynamicAdConfig.isEnabledWithTitle(model)) {
                    return;
                }
                if (!builder.isFinal()) {
                    // The detail request goes on a separate EventReporter task, and it reads the
                    // builder's position when that task runs, not now.
                    VideoReporter.requestVideoDetail(model, player, builder);
                }
                ProgressStats progressStats = new ProgressStats();
                // Each boolean flag is stored as a count of 1 or 0.
                progressStats.setSeekCount(builder.isAutoPlay() ? 1 : 0);
                progressStats.setSkipCount(builder.isMuted() ? 1 : 0);
                progressStats.setDuration(VideoCache.getCache(model.getPlayerType()).getCachedSize(player));
                // Milliseconds since startPlayback stored the entry. For example, a start at
                // 10,000 and a current time of 13,500 give 3,500.
                long elapsedRealtime = SystemClock.elapsedRealtime() - playInfo.getStartTime();
                progressStats.setPlayPosition(elapsedRealtime);
                int retryCount = playInfo.getRetryCount();
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, playInfo.getSessionId(), retryCount, player.getPlayerType(), model, elapsedRealtime);
                VideoReporter.putAllToJson(buildReportParams, player.getExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 32)));
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<ProgressStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, progressStats);
                eventRequest.setFinal(builder.isFinal());
                // The event name goes through mapEventName, so web full-screen ads may be reported
                // under a different name.
                VideoReporter.sendEvent(eventRequest, VideoReporter.mapEventName(model, oo0oOoOO.oo0oOoOO(new byte[]{}, 200)));
            }
        });
    }

    /**
     * Sends a progress event with the position, duration and a count taken from the builder.
     */
    public static void reportPlayProgress(final EventSource video, final VideoPlayInfo.Builder builder) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (video == null || builder == null) {
                    return;
                }
                // A builder count of zero or less is logged as an error and nothing is sent.
                if (builder.getCount() <= 0) {
                    LogUtils.logError(OO.oo0oOoOO(new byte[]{}, 255),
                        OO.oo0oOoOO(new byte[]{}, 248));
                    return;
                }
                VideoPlayInfo playInfo = (VideoPlayInfo) VideoReporter.getPlayerInfoMap().get(video);
                if (playInfo == null) {
                    return;
                }
                VideoModel player = playInfo.getPlayer();
                AdModel model = playInfo.getAdModel();
                if (player == null || model == null) {
                    return;
                }
                Long valueOf = Long.valueOf(builder.getCurrentPosition());
                // A position of zero or less is not reported, which skips progress events before
                // playback has advanced.
                if (valueOf.longValue() <= 0) {
                    return;
                }
                SimpleStats simpleStats = new SimpleStats();
                // SimpleStats carries the duration as the end time, the position as the start time
                // and the builder count as the level.
                simpleStats.setEndTime(builder.getDuration());
                simpleStats.setStartTime(valueOf.longValue());
                simpleStats.setLevel(builder.getCount());
                int retryCount = playInfo.getRetryCount();
                long elapsedRealtime = SystemClock.elapsedRealtime() - playInfo.getStartTime();
                int playType = player.getPlayerType();
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, playInfo.getSessionId(), retryCount, playType, model, elapsedRealtime);
                VideoReporter.putAllToJson(buildReportParams, player.getExtra(OO.oo0oOoOO(new byte[]{}, 216)));
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<SimpleStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, simpleStats);
                eventRequest.setFinal(builder.isFinal());
                VideoReporter.sendEvent(eventRequest, oo0oOoOO.oo0oOoOO(new byte[]{}, 77));
            }
        });
    }

    /**
     * Sends the partial-play event, and before that queues a separate progress report. It removes
     * the session once the event has been handed off.
     */
    public static void reportPlayPartial(final EventSource video, final VideoPlayInfo.Builder builder) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (video == null || builder == null) {
                    return;
                }
                // Only queues another task on ReportExecutor; that progress report is built later
                // and does not finish before the lines below run.
                reportPlayProgress(video, builder);
                VideoPlayInfo playInfo = (VideoPlayInfo) VideoReporter.getPlayerInfoMap().get(video);
                if (playInfo == null) {
                    return;
                }
                VideoModel player = playInfo.getPlayer();
                AdModel model = playInfo.getAdModel();
                if (player == null || model == null) {
                    return;
                }
                // The play time is read before the position check, but it is only used after the
                // check passes.
                long playTime = builder.getPlayTime();
                Long valueOf = Long.valueOf(builder.getCurrentPosition());
                // Returns before the removal below, so a session whose position is zero or less
                // keeps its map entry.
                if (valueOf.longValue() <= 0) {
                    return;
                }
                BufferStats bufferStats = new BufferStats();
                bufferStats.setTotalTime(builder.getDuration());
                bufferStats.setLastTime(valueOf.longValue());
                bufferStats.setCount(builder.getBufferCount());
                int retryCount = playInfo.getRetryCount();
                long elapsedRealtime = SystemClock.elapsedRealtime() - playInfo.getStartTime();
                int playType = player.getPlayerType();
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, playInfo.getSessionId(), retryCount, playType, model, elapsedRealtime);
                VideoReporter.putAllToJson(buildReportParams, player.getExtra(OO.oo0oOoOO(new byte[]{}, 20)));
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<BufferStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, bufferStats);
                eventRequest.setFinal(builder.isFinal());
                try {
                    JSONObject jSONObject = new JSONObject();
                    // Play time and the builder's player type go into the explicit event payload,
                    // separate from the common parameters.
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 158), playTime);
                    int playerType = builder.getPlayerType();
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 183), playerType);
                    // Marks the cached ad as shown with the play time, just before the event is
                    // sent.
                    AdStatsReporter.markCachedAdShown(playTime, model, player);
                    VideoReporter.sendEvent(eventRequest, VideoReporter.mapEventName(model, oo0oOoOO.oo0oOoOO(new byte[]{}, 184)), jSONObject);
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
                // Removed right away, and also when building the payload threw. Any report for
                // this source that runs after this point finds no entry and returns.
                VideoReporter.getPlayerInfoMap().remove(video);
            }
        });
    }


    /**
     * Sends a custom event carrying page name, type, user flag and the builder's event list. It
     * removes the session after a delay.
     */
    public static void reportCustomEvent(final EventSource videoInfo, final VideoPlayInfo.Builder builder, final String pageName, final int type, final boolean byUser) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (videoInfo == null || builder == null) {
                    return;
                }
                VideoPlayInfo playInfo = (VideoPlayInfo) VideoReporter.getPlayerInfoMap().get(videoInfo);
                if (playInfo == null) {
                    return;
                }
                VideoModel player = playInfo.getPlayer();
                AdModel model = playInfo.getAdModel();
                if (player == null || model == null) {
                    return;
                }
                long playTime = builder.getPlayTime();
                Long valueOf = Long.valueOf(builder.getCurrentPosition());
                // Unlike the other reports, a position of exactly 0 is allowed here; only negative
                // positions stop it.
                if (valueOf.longValue() < 0) {
                    return;
                }
                DetailedStats detailedStats = new DetailedStats();
                detailedStats.setDurationMs(builder.getDuration());
                detailedStats.setStartTime(valueOf.longValue());
                detailedStats.setErrorCode(builder.getExtraCode());
                detailedStats.setRetryCount(builder.getExtraMessage());
                detailedStats.setSequence(type);
                detailedStats.setSizeBytes(VideoCache.getCache(model.getPlayerType()).getCachedSize(player));
                detailedStats.setPageName(pageName);
                JSONArray events = builder.getEvents();
                // The events array is attached only when the builder has one, so DetailedStats
                // otherwise keeps its default.
                if (events != null) {
                    detailedStats.setEvents(events);
                }
                detailedStats.setLoadedAt(playTime);
                detailedStats.setPageCount(builder.getPlayerType());
                detailedStats.setEnabled(byUser);
                long elapsedRealtime = SystemClock.elapsedRealtime() - playInfo.getStartTime();
                int retryCount = playInfo.getRetryCount();
                int playType = player.getPlayerType();
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, playInfo.getSessionId(), retryCount, playType, model, elapsedRealtime);
                VideoReporter.putAllToJson(buildReportParams, player.getExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 119)));
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<DetailedStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, detailedStats);
                eventRequest.setFinal(builder.isFinal());

                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 12), playTime);
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 176), builder.getPlayerType());
                    VideoReporter.sendEvent(eventRequest, OO.oo0oOoOO(new byte[]{}, 79), jSONObject);
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
                // Removal is delayed by 1000 ms, so report tasks that run within that second can
                // still find the session.
                ReportExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        VideoReporter.getPlayerInfoMap().remove(videoInfo);
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Sends an error event. It needs both the position and the play time to be positive and does
     * not remove the session.
     */
    public static void reportPlayError(final EventSource video, final VideoPlayInfo.Builder builder) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (video == null || builder == null) {
                    return;
                }
                VideoPlayInfo playInfo = (VideoPlayInfo) VideoReporter.getPlayerInfoMap().get(video);
                if (playInfo == null) {
                    return;
                }
                VideoModel player = playInfo.getPlayer();
                AdModel model = playInfo.getAdModel();
                if (player == null || model == null) {
                    return;
                }
                long playTime = builder.getPlayTime();
                long position = builder.getCurrentPosition();
                // If either value is zero or less, the method returns and nothing is reported.
                if (position <= 0 || playTime <= 0) {
                    return;
                }
                TimeStats timeStats = new TimeStats();
                timeStats.setEndTime(builder.getDuration());
                timeStats.setStartTime(position);
                int retryCount = playInfo.getRetryCount();
                long elapsedRealtime = SystemClock.elapsedRealtime() - playInfo.getStartTime();
                int playType = player.getPlayerType();
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, playInfo.getSessionId(), retryCount, playType, model, elapsedRealtime);
                VideoReporter.putAllToJson(buildReportParams, player.getExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 41)));
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<TimeStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, timeStats);
                eventRequest.setFinal(builder.isFinal());
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 169), playTime);
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 164), builder.getPlayerType());
                    VideoReporter.sendEvent(eventRequest, OO.oo0oOoOO(new byte[]{}, 159), jSONObject);
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
            }
        });
    }

    /**
     * Sends the play-end event with end type, end reason, cached size and play time. It does not
     * check the position, so it sends whenever the session exists.
     */
    public static void reportPlayEnd(final EventSource video, final VideoPlayInfo.Builder builder) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (video == null || builder == null) {
                    return;
                }
                VideoPlayInfo playInfo = (VideoPlayInfo) VideoReporter.getPlayerInfoMap().get(video);
                if (playInfo == null) {
                    return;
                }
                VideoModel player = playInfo.getPlayer();
                AdModel model = playInfo.getAdModel();
                if (player == null || model == null) {
                    return;
                }
                long playTime = builder.getPlayTime();
                Long valueOf = Long.valueOf(builder.getCurrentPosition());
                VideoPlayStats videoPlayStats = new VideoPlayStats();
                videoPlayStats.setTotalDuration(builder.getDuration());
                videoPlayStats.setStartTime(valueOf.longValue());
                // The builder's end type and end reason are stored in the pause-count and
                // error-code fields.
                videoPlayStats.setPauseCount(builder.getEndType());
                videoPlayStats.setErrorCode(builder.getEndReason());
                videoPlayStats.setBufferTime(VideoCache.getCache(model.getPlayerType()).getCachedSize(player));
                videoPlayStats.setPlayedTime(playTime);
                videoPlayStats.setPlayCount(builder.getPlayerType());
                int retryCount = playInfo.getRetryCount();
                long elapsedRealtime = SystemClock.elapsedRealtime() - playInfo.getStartTime();
                int playType = player.getPlayerType();
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, playInfo.getSessionId(), retryCount, playType, model, elapsedRealtime);
                VideoReporter.putAllToJson(buildReportParams, player.getExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 8)));
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<VideoPlayStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, videoPlayStats);
                eventRequest.setFinal(builder.isFinal());
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 149), playTime);
                    jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 177), builder.getPlayerType());
                    VideoReporter.sendEvent(eventRequest, oo0oOoOO.oo0oOoOO(new byte[]{}, 218), jSONObject);
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
                // Delayed removal of the entry, the same one-second wait as reportCustomEvent.
                ReportExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        VideoReporter.getPlayerInfoMap().remove(video);
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Sends an action event whose type is stored as the count, along with the builder's detail.
     * The session is kept.
     */
    public static void reportPlayAction(final EventSource video, final VideoPlayInfo.Builder builder, final int type) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (video == null || builder == null) {
                    return;
                }
                VideoPlayInfo playInfo = (VideoPlayInfo) VideoReporter.getPlayerInfoMap().get(video);
                if (playInfo == null) {
                    return;
                }
                VideoModel player = playInfo.getPlayer();
                AdModel model = playInfo.getAdModel();
                if (player == null || model == null) {
                    return;
                }
                long playTime = builder.getPlayTime();
                long position = builder.getCurrentPosition();
                // As in reportPlayError, both the position and the play time must be positive.
                if (position <= 0 || playTime <= 0) {
                    return;
                }
                CustomExtrasStats actionStats = new CustomExtrasStats();
                actionStats.setDurationMs(builder.getDuration());
                actionStats.setStartTime(position);
                actionStats.setCount(type);
                actionStats.setExtras(builder.getDetail());
                long elapsedRealtime = SystemClock.elapsedRealtime() - playInfo.getStartTime();
                int retryCount = playInfo.getRetryCount();
                int playType = player.getPlayerType();
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, playInfo.getSessionId(), retryCount, playType, model, elapsedRealtime);
                VideoReporter.putAllToJson(buildReportParams, player.getExtra(OO.oo0oOoOO(new byte[]{}, 154)));
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<CustomExtrasStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, actionStats);
                eventRequest.setFinal(builder.isFinal());
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 228), playTime);
                    jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 6), builder.getPlayerType());
                    VideoReporter.sendEvent(eventRequest, OO.oo0oOoOO(new byte[]{}, 143), jSONObject);
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
            }
        });
    }

    /**
     * Sends the finish event. Caller-supplied extras replace the player's extra map, and the
     * session is removed right away.
     */
    public static void reportPlayFinish(final EventSource video, final VideoPlayInfo.Builder builder, final Map<String, Object> extras, final int type) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (video == null || builder == null) {
                    return;
                }
                VideoPlayInfo playInfo = (VideoPlayInfo) VideoReporter.getPlayerInfoMap().get(video);
                if (playInfo == null) {
                    return;
                }
                VideoModel player = playInfo.getPlayer();
                AdModel model = playInfo.getAdModel();
                if (player == null || model == null) {
                    return;
                }
                long playTime = builder.getPlayTime();
                long position = builder.getCurrentPosition();
                // Only the position is checked; a play time of zero is still reported.
                if (position <= 0) {
                    return;
                }
                CounterStats customExtrasStats = new CounterStats();
                customExtrasStats.setDurationMs(builder.getDuration());
                customExtrasStats.setStartTime(position);
                customExtrasStats.setStatusCode(builder.getReason());
                customExtrasStats.setRetryCount(builder.getBufferCount());
                customExtrasStats.setSequence(type);
                int retryCount = playInfo.getRetryCount();
                long elapsedRealtime = SystemClock.elapsedRealtime() - playInfo.getStartTime();
                JSONObject buildReportParams = VideoReporter.buildReportParams(player, playInfo.getSessionId(), retryCount, player.getPlayerType(), model, elapsedRealtime);
                // The caller's map is merged instead of a player extra. A null or non-Map value
                // adds nothing.
                VideoReporter.putAllToJson(buildReportParams, extras);
                String adId = AppUtils.getInteractionTypeName(model);
                EventRequest<CounterStats> eventRequest = new EventRequest<>(model, adId, buildReportParams, customExtrasStats);
                eventRequest.setFinal(builder.isFinal());
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 60), playTime);
                    int playerType = builder.getPlayerType();
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 77), playerType);
                    AdStatsReporter.markCachedAdShown(playTime, model, player);
                    VideoReporter.sendEvent(eventRequest, VideoReporter.mapEventName(model, OO.oo0oOoOO(new byte[]{}, 242)), jSONObject);
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
                // Removed right away, as in reportPlayPartial. The early returns above leave the
                // entry in place.
                VideoReporter.getPlayerInfoMap().remove(video);
            }
        });
    }

    /**
     * Reads the backup video info when the player is in backup mode and the main info otherwise.
     * It scales the duration by 1000 and truncates toward zero, so 15.5 becomes 15500. A null
     * player or missing info gives 0.
     */
    private static long computeDuration(VideoModel videoPlayer) {
        if (videoPlayer == null) {
            return 0L;
        }
        VideoInfo videoModel = videoPlayer.isBackup() ? videoPlayer.getBackupVideoInfo() : videoPlayer.getVideoInfo();
        if (videoModel != null) {
            return Double.valueOf(videoModel.getDuration() * 1000.0d).longValue();
        }
        return 0L;
    }

    public static long getDuration(VideoModel videoPlayer) {
        return computeDuration(videoPlayer);
    }

    public static String getCachePath(VideoModel videoPlayer) {
        return getFilePath(videoPlayer);
    }

    /**
     * Joins the player's cache directory and file name into an absolute path. A null player is not
     * checked here and throws NullPointerException.
     */
    private static String getFilePath(VideoModel videoPlayer) {
        return new File(videoPlayer.getCacheDir(), videoPlayer.getFileName()).getAbsolutePath();
    }

    /**
     * Copies every entry of a Map into the JSON object, overwriting existing keys. A null target,
     * or a value that is not a Map, does nothing. Keys are expected to be Strings. If one put
     * throws JSONException, the remaining entries are skipped, but those already copied stay.
     */
    public static void putAllToJson(JSONObject jSONObject, Object obj) {
        Map<String, Object> map;
        if (jSONObject == null) {
            return;
        }
        try {
            map = obj instanceof Map ? (Map) obj : null;
        } catch (Exception ignored) {
            map = null;
        }
        if (map != null) {
            try {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                LogUtils.logError(e);
            }
        }
    }

    public static String mapEventName(AdModel adModel, String str) {
        return resolveEventName(adModel, str);
    }

    /**
     * Returns the name unchanged unless the ad is both a web type and a full-screen type. In that
     * case three specific names are swapped for replacements and all other names pass through. A
     * null name reaching the hash check throws NullPointerException.
     */
    private static String resolveEventName(AdModel adModel, String str) {
        if (adModel == null) {
            return str;
        }
        if (!AppUtils.isWebType(adModel) || !AppUtils.isFullScreenType(adModel)) {
            return str;
        }
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -1643912491) {
            if (hashCode != -1643892427) {
                if (hashCode == 566194974 && str.equals(OO.oo0oOoOO(new byte[]{}, 173))) {
                    c = 2;
                }
            } else if (str.equals(OO.oo0oOoOO(new byte[]{}, 224))) {
                c = 0;
            }
        } else if (str.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 109))) {
            c = 1;
        }
        // c is 0, 1 or 2 for the three matched names, and each gets its own replacement. c stays
        // 65535 for any other name, which is returned as is.
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    return str;
                }
                return OO.oo0oOoOO(new byte[]{}, 201);
            }
            return oo0oOoOO.oo0oOoOO(new byte[]{}, 56);
        }
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 147);
    }

    public static void requestVideoDetail(final AdModel model, final VideoModel player, final VideoPlayInfo.Builder builder) {
        sendVideoDetailRequest(model, player, builder);
    }

    /**
     * Submits a named task to EventReporter that builds, when it runs, a JSON summary of duration,
     * current position, cache sizes, cache key, cache path and player type. The summary is stored
     * as a string in the report data.
     */
    private static void sendVideoDetailRequest(final AdModel adModel, final VideoModel player, final VideoPlayInfo.Builder builder) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 198), VideoReporter.getDuration(player));
                jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 190), builder.getCurrentPosition());
                jSONObject.put(OO.oo0oOoOO(new byte[]{}, 214), VideoCache.getCacheSizes());
                jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 141), player.getCacheKey());
                jSONObject.put(OO.oo0oOoOO(new byte[]{}, 41), VideoReporter.getCachePath(player));
                jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 217), player.getPlayerType());
                // The ad type comes from the model's interaction type, and the whole JSON is
                // serialized into one string field.
                return AdReportData.create().setType(oo0oOoOO.oo0oOoOO(new byte[]{}, 11)).setAdType(AppUtils.getInteractionType(adModel)).setAuthor(jSONObject.toString());
            }
        }, oo0oOoOO.oo0oOoOO(new byte[]{}, 39));
    }

    /**
     * Returns the live shared map, not a copy. Its raw type is why callers cast the result of get
     * to VideoPlayInfo.
     */
    public static Map getPlayerInfoMap() {
        return playerInfoMap;
    }

    /**
     * For player type 0, it compares the cached bytes with a threshold: the server preload size if
     * positive, else the file size when the whole file is cached, else the local preload size.
     * With a server size of 0, whole-file caching off, a preload of 512000 and 600000 cached, the
     * result is true. Type 1 asks the cache whether it is complete, and other types give false.
     */
    public static boolean isReadyToPlay(AdModel adModel, EventSource videoInfo, VideoModel player) {
        int type = adModel.getPlayerType();
        IVideoCache api = VideoCache.getCache(type);
        if (type == 0) {
            long cachedSize = api.getCachedSize(player);
            boolean isPreloadFull = player.isCacheWholeFile();
            int preloadSize = player.getPreloadSize();
            // The long file size is narrowed to int before the comparison.
            int required = isPreloadFull ? (int) player.getFileSize() : preloadSize;
            int serverPreloadSize = player.getServerPreloadSize();
            return cachedSize >= (serverPreloadSize > 0 ? serverPreloadSize : required);
        }
        if (type == 1) {
            return api.isCacheComplete(player);
        }
        return false;
    }

    /**
     * Uses the class lock, which the other map accesses in this class do not take. Atomicity of
     * the lookup itself comes from the synchronized map.
     */
    public static synchronized VideoModel getVideoPlayer(EventSource videoInfo) {
        if (videoInfo == null) {
            return null;
        }
        VideoPlayInfo playInfo = playerInfoMap.get(videoInfo);
        if (playInfo == null) {
            return null;
        }
        return playInfo.getPlayer();
    }


    /**
     * The four reportEvent* wrappers send a typed request under a fixed event name and no caller
     * data.
     */
    public static void reportEventN(EventRequest<VideoLoadStats> eventRequest) {
        sendEventWithDefaults(eventRequest, oo0oOoOO.oo0oOoOO(new byte[]{}, 127));
    }

    public static void reportEventFc(EventRequest<ErrorInfoStats> eventRequest) {
        sendEventWithDefaults(eventRequest, OO.oo0oOoOO(new byte[]{}, 190));
    }

    public static void reportEventP(EventRequest<VideoErrorStats> eventRequest) {
        sendEventWithDefaults(eventRequest, oo0oOoOO.oo0oOoOO(new byte[]{}, 214));
    }

    public static void reportEventB(EventRequest<TaggedTimedLog> eventRequest) {
        sendEventWithDefaults(eventRequest, oo0oOoOO.oo0oOoOO(new byte[]{}, 222));
    }

    /**
     * Builds the common parameters shared by all video events, adding a key only when its value is
     * present. A JSONException stops the building, and the fields added so far are returned.
     */
    public static JSONObject buildReportParams(VideoModel videoPlayer, String sessionId,
        int retryCount, int playType, AdModel adModel, long elapsed) {
        JSONObject jSONObject = new JSONObject();
        try {
            // An empty or null session id is left out, not sent as an empty string.
            if (!TextUtils.isEmpty(sessionId)) {
                jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 170), sessionId);
            }
            // Written as a string, and only when greater than 0.
            if (retryCount > 0) {
                jSONObject.put(OO.oo0oOoOO(new byte[]{}, 174), String.valueOf(retryCount));
            }
            if (AdChecker.check(adModel)) {
                jSONObject.put(OO.oo0oOoOO(new byte[]{}, 186), 1);
            }
            if (videoPlayer != null) {
                VideoInfo videoModel;
                // In backup mode, the backup video info is described and a marker field is added.
                // Otherwise the main info is used without a marker.
                if (videoPlayer.isBackup()) {
                    videoModel = videoPlayer.getBackupVideoInfo();
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 142),
                            OO.oo0oOoOO(new byte[]{}, 134));
                } else {
                    videoModel = videoPlayer.getVideoInfo();
                }
                // Elapsed time and play type are written only when video info exists, so events
                // without info lack them too.
                if (videoModel != null) {
                    jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 225), videoModel.getResolution());
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 99), Long.valueOf(videoModel.getSize()));
                    String url = videoModel.getVideoPath();
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 163), url);
                    boolean isExpired = AppUtils.isExpired(url);
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 137), isExpired);
                    double ratingScore = AppUtils.getRatingScore(adModel);
                    // The current wall time in milliseconds minus the rating score scaled by 1000,
                    // rounded down. With a time of 1,000,000 and a score of 2.5, this gives
                    // 997,500.
                    double currentTimeMillis = System.currentTimeMillis() - ratingScore * 1000.0d;
                    jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), Math.floor(currentTimeMillis));
                    jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 247), elapsed);
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 26), playType);
                    jSONObject.put(OO.oo0oOoOO(new byte[]{}, 3), videoModel.getType());
                    // Bitrate is written only when it is greater than zero.
                    if (videoModel.getBitrate() > 0.0d) {
                        jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 145), videoModel.getBitrate());
                    }
                }
            }
            if (adModel != null) {
                jSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 26), adModel.getLogExtraJson());
            }
        } catch (JSONException ignored) {
        }
        return jSONObject;
    }
}

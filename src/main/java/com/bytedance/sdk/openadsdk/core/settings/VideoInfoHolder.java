/*
 * Holds one ad's video metadata (a primary and a secondary VideoInfo plus an optional
 * VideoExtraInfo) and turns it into the models the player needs. The JSON constructor and
 * writeToJson move these three parts in and out of the ad's JSON, while addVideo and
 * setPrimaryInfo fill them from code. The static helpers take an AdModel, reach its holder through
 * getHolder, and return a neutral value ("", 0, false or null) when there is no ad or holder.
 * Several lookups prefer live-ad values from AdDisplayConfig when LiveReportUtils reports the ad,
 * then the extra info, then the primary info. buildVideoInfo and buildRequest merge these sources
 * into a fresh VideoInfo and a VideoRequest whose cache directory depends on the scene.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoExtraInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.platform.VideoCache;
import com.strings.codec.runtime.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import textcodec.keys.runtime.tables.impl.KeyDecoder;

public class VideoInfoHolder {

    /**
     * The main video; most single-value getters read only this one, and isValid requires it to
     * have a path.
     */
    private VideoInfo primaryInfo;
    /**
     * An alternative video; it is passed alongside the primary in every VideoRequest and is used
     * for sizing when player type and mode are both 1.
     */
    private VideoInfo secondaryInfo;
    /**
     * When present, this overrides the primary's id, name, size and duration in the built play
     * info and forces cache mode and preload size to 0.
     */
    private VideoExtraInfo extraInfo;

    public VideoInfoHolder() {
    }

    /**
     * Each part is written in its own try block, so a JSONException on one part is logged and the
     * remaining parts are still written; absent parts add no key.
     */
    public void writeToJson(JSONObject json) {
        try {
            if (primaryInfo != null) {
                json.put(StringDecoder.decode(new byte[] {}, 35), primaryInfo.toJson());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            if (secondaryInfo != null) {
                json.put(KeyDecoder.decodeKey(new byte[] {}, 139), secondaryInfo.toJson());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            if (extraInfo != null) {
                json.put(StringDecoder.decode(new byte[] {}, 175), extraInfo.toJson());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Missing keys fall back to org.json defaults (0 for numbers, "" for strings) unless a default
     * is given: scale and start position -1, preload size 307200, and several extra-info numbers
     * Integer.MIN_VALUE. A missing or non-object section leaves its field null.
     */
    public VideoInfoHolder(JSONObject json) {
        JSONObject primaryJson = json.optJSONObject(KeyDecoder.decodeKey(new byte[] {}, 153));
        if (primaryJson != null) {
            VideoInfo primaryInfo = new VideoInfo();
            primaryInfo.setProgress(primaryJson.optInt(StringDecoder.decode(new byte[] {}, 175)));
            primaryInfo.setType(primaryJson.optInt(StringDecoder.decode(new byte[] {}, 110)));
            primaryInfo.setResolution(primaryJson.optString(KeyDecoder.decodeKey(new byte[] {}, 101)));
            primaryInfo.setSize(primaryJson.optLong(StringDecoder.decode(new byte[] {}, 153)));
            primaryInfo.setDuration(primaryJson.optDouble(StringDecoder.decode(new byte[] {}, 105)));
            primaryInfo.setVideoPath(primaryJson.optString(StringDecoder.decode(new byte[] {}, 209)));
            primaryInfo.setVideoId(primaryJson.optString(KeyDecoder.decodeKey(new byte[] {}, 117)));
            primaryInfo.setCoverUrl(primaryJson.optString(StringDecoder.decode(new byte[] {}, 121)));
            primaryInfo.setVideoName(primaryJson.optString(KeyDecoder.decodeKey(new byte[] {}, 187)));
            primaryInfo.setScale((float)primaryJson.optDouble(KeyDecoder.decodeKey(new byte[] {}, 19), -1));
            primaryInfo.setPlayable(primaryJson.optInt(KeyDecoder.decodeKey(new byte[] {}, 168), 0));
            primaryInfo.setPreloadSize(primaryJson.optInt(StringDecoder.decode(new byte[] {}, 143), 307200));
            primaryInfo.setCacheMode(primaryJson.optInt(KeyDecoder.decodeKey(new byte[] {}, 194), 0));
            primaryInfo.setPriority(primaryJson.optInt(KeyDecoder.decodeKey(new byte[] {}, 190), 0));
            primaryInfo.setStartPosition(primaryJson.optDouble(StringDecoder.decode(new byte[] {}, 88), -1));
            this.primaryInfo = primaryInfo;
        }
        // This block fills the second VideoInfo with the same set of fields as the primary one and
        // stores it as secondaryInfo.
        JSONObject secondaryJson = json.optJSONObject(KeyDecoder.decodeKey(new byte[] {}, 67));
        if (secondaryJson != null) {
            VideoInfo primaryInfo = new VideoInfo();
            primaryInfo.setProgress(secondaryJson.optInt(StringDecoder.decode(new byte[] {}, 213)));
            primaryInfo.setType(secondaryJson.optInt(KeyDecoder.decodeKey(new byte[] {}, 97)));
            primaryInfo.setResolution(secondaryJson.optString(StringDecoder.decode(new byte[] {}, 29)));
            primaryInfo.setSize(secondaryJson.optLong(KeyDecoder.decodeKey(new byte[] {}, 31)));
            primaryInfo.setDuration(secondaryJson.optDouble(StringDecoder.decode(new byte[] {}, 46)));
            primaryInfo.setVideoPath(secondaryJson.optString(StringDecoder.decode(new byte[] {}, 230)));
            primaryInfo.setVideoId(secondaryJson.optString(StringDecoder.decode(new byte[] {}, 225)));
            primaryInfo.setCoverUrl(secondaryJson.optString(KeyDecoder.decodeKey(new byte[] {}, 53)));
            primaryInfo.setVideoName(secondaryJson.optString(StringDecoder.decode(new byte[] {}, 101)));
            primaryInfo.setScale((float)secondaryJson.optDouble(KeyDecoder.decodeKey(new byte[] {}, 254), -1));
            primaryInfo.setPlayable(secondaryJson.optInt(StringDecoder.decode(new byte[] {}, 253), 0));
            primaryInfo.setPreloadSize(secondaryJson.optInt(KeyDecoder.decodeKey(new byte[] {}, 142), 307200));
            primaryInfo.setCacheMode(secondaryJson.optInt(KeyDecoder.decodeKey(new byte[] {}, 58), 0));
            primaryInfo.setPriority(secondaryJson.optInt(StringDecoder.decode(new byte[] {}, 252), 0));
            primaryInfo.setStartPosition(secondaryJson.optDouble(KeyDecoder.decodeKey(new byte[] {}, 157), -1));
            this.secondaryInfo = primaryInfo;
        }
        // Integer.MIN_VALUE marks stream type, size, update time and duration as absent when their
        // keys are missing, while loop count defaults to 0, meaning one play.
        JSONObject extraInfoJson = json.optJSONObject(StringDecoder.decode(new byte[] {}, 55));
        if (extraInfoJson != null) {
            VideoExtraInfo videoInfoExtra = new VideoExtraInfo();
            videoInfoExtra.setVideoId(extraInfoJson.optString(StringDecoder.decode(new byte[] {}, 161)));
            videoInfoExtra.setStreamType(extraInfoJson.optInt(StringDecoder.decode(new byte[] {}, 223), Integer.MIN_VALUE));
            videoInfoExtra.setSize(extraInfoJson.optLong(StringDecoder.decode(new byte[] {}, 88), Integer.MIN_VALUE));
            videoInfoExtra.setUpdateTime(extraInfoJson.optLong(StringDecoder.decode(new byte[] {}, 64), Integer.MIN_VALUE));
            videoInfoExtra.setVideoName(extraInfoJson.optString(StringDecoder.decode(new byte[] {}, 19)));
            videoInfoExtra.setDuration(extraInfoJson.optDouble(StringDecoder.decode(new byte[] {}, 14), Integer.MIN_VALUE));
            videoInfoExtra.setStartPosition(extraInfoJson.optDouble(StringDecoder.decode(new byte[] {}, 11), -1));
            videoInfoExtra.setLoopCount(extraInfoJson.optInt(KeyDecoder.decodeKey(new byte[] {}, 120), 0));
            this.extraInfo = videoInfoExtra;
        }
    }

    /**
     * Reads only the primary info; extra or live data never supply a cover.
     */
    public static String getCoverUrl(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return "";
        }
        VideoInfo primaryVideoInfo = holder.primaryInfo;
        if (primaryVideoInfo == null) {
            return "";
        }
        return primaryVideoInfo.getCoverUrl();
    }
    /**
     * The first matching source wins: for ad style 166 with a positive width and height from
     * AdDisplayConfig, those two; then the secondary video's dimensions when player type and mode
     * are both 1; then the primary's. For example, style 166 with width 720 and height 0 skips the
     * first branch and falls through.
     */
    public static int[] getSizeArray(AdModel ad) {
        if (ad == null) {
            return null;
        }
        if (ad.getAdStyle() == 166) {
            if (AdDisplayConfig.getWidth(ad) > 0 && AdDisplayConfig.getHeight(ad) > 0) {
                int height = AdDisplayConfig.getHeight(ad);
                return new int[]{AdDisplayConfig.getWidth(ad), height};
            }
        }
        if (ad.getPlayerType() == 1 && ad.getPlayerMode() == 1) {
            VideoInfo secondary = getSecondaryInfo(ad);
            if (secondary != null) {
                return secondary.getDimensions();
            }
        }
        // getOrCreatePrimary may build and store a primary from the extra info here, so sizing an
        // ad can change its holder.
        VideoInfo primaryInfo = getOrCreatePrimary(ad);
        if (primaryInfo != null) {
            return primaryInfo.getDimensions();
        }
        return null;
    }

    /**
     * Progress and type come only from the primary info; with no holder or primary they return 0.
     */
    public static int getVideoProgress(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return 0;
        }
        VideoInfo primaryVideoInfo = holder.primaryInfo;
        if (primaryVideoInfo == null) {
            return 0;
        }
        return primaryVideoInfo.getProgress();
    }

    public static int getVideoType(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return 0;
        }
        VideoInfo primaryVideoInfo = holder.primaryInfo;
        if (primaryVideoInfo == null) {
            return 0;
        }
        return primaryVideoInfo.getType();
    }

    /**
     * Live ads use AdDisplayConfig's duration, doubled when the ad's extra info has type 9. With
     * extra info the duration is truncated to an int before the loop multiply: duration 7.8 and
     * loop count 2 give 7 × 3 = 21. Otherwise it is the primary's duration.
     */
    public static double getDuration(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return 0.0D;
        }
        if (LiveReportUtils.isReportable(ad)) {
            int videoDuration = AdDisplayConfig.getDuration(ad);
            AdExtraInfo mb = ad.getAdExtraInfo();
            if (mb != null && mb.getType() == 9) {
                videoDuration = videoDuration * 2;
            }
            return videoDuration;
        }
        if (hasExtraInfo(ad)) {
            int duration = (int)getExtraInfo(ad).getDuration();
            return (getExtraInfo(ad).getLoopCount() + 1) * duration;
        } else {
            VideoInfo primaryVideoInfo = holder.primaryInfo;
            if (primaryVideoInfo == null) {
                return 0.0D;
            }
            return primaryVideoInfo.getDuration();
        }
    }

    /**
     * Valid only with a primary whose video path is non-empty; the secondary and extra info are
     * not checked.
     */
    public boolean isValid() {
        return primaryInfo != null && !TextUtils.isEmpty(primaryInfo.getVideoPath());
    }

    public static boolean hasExtraInfo(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return false;
        }
        return holder.extraInfo != null;
    }

    /**
     * Single entry point from an ad to its holder; every static helper goes through this for its
     * null handling.
     */
    private static VideoInfoHolder getHolder(AdModel ad) {
        if (ad == null) {
            return null;
        }
        return ad.getVideoInfoHolder();
    }

    /**
     * Checks run in order and the first failure decides: no holder gives 413, an empty id from
     * getVideoId gives 414, an empty path from getVideoPath gives 415, otherwise 200. Both lookups
     * follow their live and extra-info rules, so a live ad is judged by AdDisplayConfig's code and
     * URL.
     */
    public static int checkStatusCode(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return 413;
        }
        if (TextUtils.isEmpty(getVideoId(ad))) {
            return 414;
        }
        if (TextUtils.isEmpty(getVideoPath(ad))) {
            return 415;
        }
        return 200;
    }

    /**
     * True only when the primary's playable flag equals 1; the JSON constructor defaults that flag
     * to 0.
     */
    public static boolean isPlayable(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return false;
        }
        if (holder.primaryInfo == null) {
            return false;
        }
        return holder.primaryInfo.getPlayable() == 1;
    }

    /**
     * Unlike the other getters, this one reads primaryInfo without checking it for null.
     */
    public static boolean isSeekable(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return false;
        }
        return holder.primaryInfo.isSeekable();
    }
    /**
     * Same as buildVideoInfo with rate 0.
     */
    public static VideoInfo buildPrimaryInfo(AdModel ad) {
        return buildVideoInfo(ad, 0);
    }
    /**
     * Returns the holder's own instance rather than a copy.
     */
    public static VideoInfo getSecondaryInfo(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return null;
        }
        return holder.secondaryInfo;
    }
    /**
     * An existing primary is returned as is. Without one, the outcome depends on the extra info
     * and AdConfig's ad type: with extra info and a type other than 3, a primary is built from the
     * extra info (duration times loop count plus one) and stored in the holder. With extra info
     * and type 3, or with no extra info, null is returned and nothing is stored.
     */
    public static VideoInfo getOrCreatePrimary(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return null;
        }
        VideoInfo primaryVideoInfo = holder.primaryInfo;
        if (primaryVideoInfo != null) {
            return primaryVideoInfo;
        }
        if (!hasExtraInfo(ad) || AdConfig.getAdType(ad) != 3) {
            if (hasExtraInfo(ad)) {
                VideoInfo primaryVideoInfo1 = new VideoInfo();
                if (hasExtraInfo(ad)) {
                    primaryVideoInfo1.setVideoId(holder.extraInfo.getVideoId());
                    primaryVideoInfo1.setCacheMode(0);
                    primaryVideoInfo1.setPreloadSize(0);
                    primaryVideoInfo1.setVideoName(holder.extraInfo.getVideoName());
                    primaryVideoInfo1.setSize(holder.extraInfo.getSize());
                    primaryVideoInfo1.setDuration(holder.extraInfo.getDuration() * (holder.extraInfo.getLoopCount() + 1));
                }
                holder.primaryInfo = primaryVideoInfo1;
                return primaryVideoInfo1;
            }
            return holder.primaryInfo;
        }
        return primaryVideoInfo;
    }
    public static VideoExtraInfo getExtraInfo(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return null;
        }
        return holder.extraInfo;
    }

    /**
     * The branch order matches getVideoId: a live ad's name is the digest of its AdDisplayConfig
     * code, then the extra info's name, then the primary's.
     */
    public static String getVideoName(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return "";
        }
        if (LiveReportUtils.isReportable(ad)) {
            String videoId = AdDisplayConfig.getCode(ad);
            return CodecUtils.digest(videoId);
        }
        if (hasExtraInfo(ad)) {
            return getExtraInfo(ad).getVideoName();
        } else {
            // Reached only without extra info, and it reads the primary without a null check.
            return holder.primaryInfo.getVideoName();
        }
    }
    // The live room that a live ad plays: its room id, a number (0 when the ad has none).
    public static double getLiveRoomId(AdModel ad) {
        try {
            // A room id that is not numeric, such as "abc", lands in the catch and also gives 0;
            // "123" gives 123.0.
            return ad == null || ad.getRoomId() == null ? 0 : Double.parseDouble(ad.getRoomId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Live ads use AdDisplayConfig's code, otherwise the extra info's id, otherwise the primary's;
     * checkStatusCode relies on this order.
     */
    public static String getVideoId(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return "";
        }
        if (LiveReportUtils.isReportable(ad)) {
            return AdDisplayConfig.getCode(ad);
        }
        if (hasExtraInfo(ad)) {
            return getExtraInfo(ad).getVideoId();
        } else {
            VideoInfo primaryVideoInfo = holder.primaryInfo;
            if (primaryVideoInfo == null) {
                return "";
            }
            return primaryVideoInfo.getVideoId();
        }
    }
    /**
     * The extra info plays no part here, because it carries no path; a live ad uses
     * AdDisplayConfig's URL.
     */
    public static String getVideoPath(AdModel ad) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return "";
        }
        if (LiveReportUtils.isReportable(ad)) {
            return AdDisplayConfig.getUrl(ad);
        }
        VideoInfo primaryVideoInfo = holder.primaryInfo;
        if (primaryVideoInfo == null) {
            return "";
        }
        return primaryVideoInfo.getVideoPath();
    }

    /**
     * Always returns a new VideoInfo, so later edits such as those in createPlayRequest do not
     * touch the holder's primary. Values are layered in order: the primary's fields are copied
     * first, live-ad values overwrite them, and extra-info values overwrite both. For a live ad
     * that also has extra info, the id, name, size, duration, cache mode and preload size
     * therefore come from the extra info, and only the path stays from the live branch.
     */
    public static VideoInfo buildVideoInfo(AdModel ad, int rate) {
        VideoInfoHolder holder = getHolder(ad);
        if (holder == null) {
            return null;
        }
        VideoInfo primaryVideoInfo = new VideoInfo();
        VideoInfo holderPrimaryVideoInfo = holder.primaryInfo;
        if (holderPrimaryVideoInfo != null) {
            primaryVideoInfo.setProgress(holderPrimaryVideoInfo.getProgress());
            primaryVideoInfo.setType(holder.primaryInfo.getType());
            primaryVideoInfo.setResolution(holder.primaryInfo.getResolution());
            primaryVideoInfo.setSize(holder.primaryInfo.getSize());
            primaryVideoInfo.setDuration(holder.primaryInfo.getDuration());
            primaryVideoInfo.setVideoPath(holder.primaryInfo.getVideoPath());
            primaryVideoInfo.setVideoId(holder.primaryInfo.getVideoId());
            primaryVideoInfo.setCoverUrl(holder.primaryInfo.getCoverUrl());
            primaryVideoInfo.setVideoName(holder.primaryInfo.getVideoName());
            primaryVideoInfo.setPlayable(holder.primaryInfo.getPlayable());
            primaryVideoInfo.setPreloadSize(holder.primaryInfo.getPreloadSize());
            primaryVideoInfo.setCacheMode(holder.primaryInfo.getCacheMode());
            primaryVideoInfo.setPriority(holder.primaryInfo.getPriority());
            primaryVideoInfo.setScale(holder.primaryInfo.getScale());
            primaryVideoInfo.setStartPosition(holder.primaryInfo.getStartPosition());
        }
        // Live ads get size -1, no preload and cache mode 1, with the name derived from the code
        // as in getVideoName.
        if (LiveReportUtils.isReportable(ad)) {
            primaryVideoInfo.setVideoPath(AdDisplayConfig.getUrl(ad));
            primaryVideoInfo.setVideoId(AdDisplayConfig.getCode(ad));
            primaryVideoInfo.setVideoName(CodecUtils.digest(AdDisplayConfig.getCode(ad)));
            primaryVideoInfo.setSize(-1L);
            primaryVideoInfo.setDuration(AdDisplayConfig.getDuration(ad));
            primaryVideoInfo.setPreloadSize(0);
            primaryVideoInfo.setCacheMode(1);
        }
        if (hasExtraInfo(ad)) {
            primaryVideoInfo.setVideoId(holder.extraInfo.getVideoId());
            primaryVideoInfo.setCacheMode(0);
            primaryVideoInfo.setPreloadSize(0);
            primaryVideoInfo.setVideoName(holder.extraInfo.getVideoName());
            primaryVideoInfo.setSize(holder.extraInfo.getSize());
            primaryVideoInfo.setStartPosition(holder.extraInfo.getStartPosition());
            // The duration covers every loop here without truncation: 7.8 with loop count 2 gives
            // 23.4, unlike getDuration's 21.
            primaryVideoInfo.setDuration(holder.extraInfo.getDuration() * (holder.extraInfo.getLoopCount() + 1));
        }
        return primaryVideoInfo;
    }

    /**
     * Uses rate 0, the same default as buildPrimaryInfo.
     */
    public static VideoRequest buildRequest(int scene, AdModel ad) {
        return buildRequest(scene, ad, 0);
    }

    /**
     * Before the request is built, the ad's preload state is set to 0 when player type 1 is not
     * supported by SdkVersion or when extra info exists; otherwise the state is left as it was.
     */
    public static VideoRequest buildRequest(int scene, AdModel ad, int rate) {
        if (ad.getPlayerType() == 1) {
            if (!SdkVersion.isPlayerSupported()) {
                ad.setPreloadState(0);
            }
        }
        if (hasExtraInfo(ad)) {
            ad.setPreloadState(0);
        }
        // The cache directory depends on the scene; unknown scenes get none.
        String cacheDir;
        switch (scene) {
            case 1:
                cacheDir = VideoCache.getCache(ad.getPlayerType()).getSegmentDir();
                break;
            case 2:
                cacheDir = VideoCache.getCache(ad.getPlayerType()).getPreloadDir();
                break;
            case 3:
                cacheDir = VideoCache.getCache(ad.getPlayerType()).getTaskDir();
                break;
            case 4:
                cacheDir = VideoCache.getCache(ad.getPlayerType()).getFileDir();
                break;
            case 0:
            default:
                cacheDir = "";
                break;
        }
        // The request pairs the merged play info with the holder's secondary video and the ad's
        // player type and mode, so both videos share one cache directory.
        VideoRequest req = new VideoRequest(
                cacheDir, buildVideoInfo(ad, rate), getSecondaryInfo(ad), ad.getPlayerType(), ad.getPlayerMode());
        req.setPlayerConfig(ad.getPreloadConfig());
        return req;
    }

    // A video that plays from the network is not downloaded ahead: an empty answer that the splash ad carries.
    public static DownloadResponse createDownloadResponse(AdModel ad) {
        return new DownloadResponse(true, 200, null, null, null, 0L, 0L);
    }

    /**
     * Uses scene 4, so the cache directory is the file directory, and turns autoplay on.
     */
    public static VideoRequest createPlayRequest(AdModel ad) {
        VideoRequest request = buildRequest(4, ad);
        request.setAutoPlay(true);
        if (ad != null) {
            VideoInfoHolder holder = ad.getVideoInfoHolder();
            if (holder != null) {
                VideoInfo playInfo = request.getVideoInfo();
                VideoExtraInfo extraInfo = holder.extraInfo;
                // The extra-info values are written again onto the request's own VideoInfo, giving
                // the same result as the override step in buildVideoInfo.
                if (extraInfo != null && playInfo != null) {
                    playInfo.setVideoId(extraInfo.getVideoId());
                    playInfo.setCacheMode(0);
                    playInfo.setPreloadSize(0);
                    playInfo.setVideoName(holder.extraInfo.getVideoName());
                    playInfo.setSize(holder.extraInfo.getSize());
                    playInfo.setStartPosition(holder.extraInfo.getStartPosition());
                    playInfo.setDuration(holder.extraInfo.getDuration() * (holder.extraInfo.getLoopCount() + 1));
                }
            }
        }
        return request;
    }

    // The first video an ad brings is its main one, a second its alternative.
    public void addVideo(VideoModel video) {
        // Only cover URL, path, duration and resolution are taken from the model; other fields
        // keep VideoInfo's defaults.
        VideoInfo info = new VideoInfo();
        info.setCoverUrl(video.getCoverUrl());
        info.setVideoPath(video.getVideoUrl());
        info.setDuration(video.getDuration());
        info.setResolution(video.getResolution());
        // Once a primary exists, each later call replaces the secondary, so with three videos the
        // third one wins.
        if (primaryInfo == null) {
            primaryInfo = info;
        } else {
            secondaryInfo = info;
        }
    }

    /**
     * Replacing the primary with null makes the next addVideo call fill the primary again and
     * makes isValid false.
     */
    public void setPrimaryInfo(VideoInfo primaryInfo) {
        this.primaryInfo = primaryInfo;
    }
}

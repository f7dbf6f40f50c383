/*
 * Gates and starts image-based ad events. Each request goes through a chain of checks (config
 * flags, status, a runtime permission on API 33+, and a stored frequency cap). On success the
 * image is fetched through ImageLoader, and ImageLoadCallback and ImageLoadRunnable carry the
 * result onward; on failure the reason is sent through reportImageLoad instead. triggerImageEvent
 * loads at once, while scheduleImageEvent loads after getCacheExpireSeconds, and both go through
 * the same checkFrequency and its stored record.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import com.strings.decode.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.HandlerHolder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.bytedance.sdk.openadsdk.api.config.model.AdConfigResult;
import com.bytedance.sdk.openadsdk.network.ImageLoader;

import strings.decode.alt.runtime.codec.AltStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageCacheManager implements AdEventSink {

    /**
     * Supplies the flags, limit count and interval read by both check chains; the checks
     * dereference it, so it must be non-null.
     */
    private ConfigReader config;

    public ImageCacheManager(ConfigReader config) {
        this.config = config;
    }

    @Override
    public boolean triggerImageEvent(String tag, String imageUrl, String packageName, String eventTag, int status, String extra, String extra2) {
        // A null or empty result means every check passed; any other string is the rejection
        // reason.
        String invalidReason = checkImageConditions(tag, imageUrl, packageName, eventTag, status, extra, extra2);
        if (TextUtils.isEmpty(invalidReason)) {
            // The package name's hash code is passed as sourceType, so packageName must be
            // non-null here or this throws.
            loadBitmap(tag, imageUrl, packageName, packageName.hashCode(), eventTag, extra, extra2, AltStringDecoder.decode(new byte[]{}, 202));
            return true;
        } else {
            // The reason string ends up in the report's nested data object, and false tells the
            // caller that nothing was loaded.
            reportImageLoad(StringDecoder.decode(new byte[]{}, 133), extra2, eventTag, StringDecoder.decode(new byte[]{}, 26), packageName, StringDecoder.decode(new byte[]{}, 13), invalidReason, StringDecoder.decode(new byte[]{}, 35));
            return false;
        }
    }

    private void loadBitmap(final String tag, final String imageUrl, final String packageName, int sourceType, final String eventTag, String extra, String extra2, String logId) {
        // The downloaded bitmap is decoded as ARGB_4444; roundCorners later redraws it into a
        // separate ARGB_8888 bitmap.
        ImageLoader.from(imageUrl)
                .config(Bitmap.Config.ARGB_4444)
                .mode(2)
                .load(new ImageLoadCallback(this, packageName, extra2, eventTag, logId, tag, imageUrl, sourceType, extra), 4);
    }

    /**
     * Sends one event through AdEventReporter. The callback builds a nested data object holding
     * result and packageName, adds reason and detail only when they are non-empty, and attaches
     * the object only when the event JSON passed in is non-null.
     */
    public static void reportImageLoad(final String eventType, String extra2, String eventTag, final String result, final String packageName, final String label, final String reason, final String detail) {
        AdEventReporter.buildAndSend(eventType, label, extra2, eventTag, new EventCallback() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject data = new JSONObject();
                data.put(AltStringDecoder.decode(new byte[]{}, 239), result);
                data.put(StringDecoder.decode(new byte[]{}, 239), packageName);
                if (!TextUtils.isEmpty(reason)) {
                    data.put(StringDecoder.decode(new byte[]{}, 90), reason);
                }
                if (!TextUtils.isEmpty(detail)) {
                    data.put(StringDecoder.decode(new byte[]{}, 236), detail);
                }
                if (json != null) {
                    json.put(AltStringDecoder.decode(new byte[]{}, 114), data);
                }
            }
        });
    }

    /**
     * Checks run in order and the first failure wins, so the frequency check at the end records a
     * timestamp only after every earlier check has passed; returns null when all pass.
     */
    private String checkImageConditions(String tag, String imageUrl, String packageName, String eventTag, int status, String extra, String extra2) {
        // basic checks
        if (!config.isPreloadEnabled()) return AltStringDecoder.decode(new byte[]{}, 204);

        if (status == 0) return StringDecoder.decode(new byte[]{}, 193);

        Context ctx = AppContextHolder.getContext();
        if (ctx != null) {
            android.content.pm.ApplicationInfo ai = ctx.getApplicationInfo();
            // The permission is checked only when both the app's target SDK and the device are at
            // API 33 or higher; otherwise this step is skipped.
            if (ai != null && ai.targetSdkVersion >= 33 && android.os.Build.VERSION.SDK_INT >= 33) {
                if (!PermissionChecker.getInstance().hasPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, 12))) return StringDecoder.decode(new byte[]{}, 118);
            }
        }

        // 1440 minutes is a 24-hour window. With the defaults (limit 1, interval 1800 s), at most
        // one event is accepted in any 24 hours, and it needs more than 1,800,000 ms since the
        // last one.
        if (!checkFrequency(1440L, config.getLimitCount(), config.getIntervalSeconds() * 1000L)) return StringDecoder.decode(new byte[]{}, 24);

        return null;
    }

    /**
     * Draws a filled rounded rectangle, then paints the source with SRC_IN so only the pixels
     * inside the rectangle survive, which leaves the corners transparent. The result is a new
     * ARGB_8888 bitmap of the same size.
     */
    public static Bitmap roundCorners(Bitmap source, float radius) {
        Bitmap target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent so everything outside the rounded rectangle stays
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // Only this colour's full alpha matters; SRC_IN replaces the colour with the source
        // pixels.
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        return target;
    }

    // 频控：记录为以分隔符拼接的时间戳，统计时长内最多 maxCount 次，且与上一次间隔需大于 minIntervalMs
    public boolean checkFrequency(long durationMinutes, int maxCount, long minIntervalMs) {
        // Worked case with maxCount 2 and a 24 h window: the stored record "t1 t2" has 2 entries,
        // so firstZoneIndex is 0. A new time is accepted only if it is more than minIntervalMs
        // after t2 and more than 24 h after t1. The record is then rewritten as t2 and now, so it
        // is trimmed back to maxCount entries. Any parse or storage exception is logged and yields
        // false.
        try {
            Long duration;
            int count;
            try {
                // Minutes to milliseconds; 1440 gives 86,400,000.
                duration = 60L * durationMinutes * 1000L;
                count = maxCount;
            } catch (Exception exception) {
                LogUtils.error(AltStringDecoder.decode(new byte[]{}, 212), AltStringDecoder.decode(new byte[]{}, 203), exception.getMessage());
                duration = -1L;
                count = -1;
            }

            // A zero or negative window or count allows nothing.
            if (duration < 0L || count < 0 || duration == 0L || count == 0) {
                return false;
            }

            String record = loadFrequencyRecord();
            StringBuilder sb = new StringBuilder();
            long currentTime = System.currentTimeMillis();
            // first
            if (TextUtils.isEmpty(record)) {
                sb.append(currentTime);
                saveFrequencyRecord(sb.toString());
                return true;
            }

            String[] split = record.split(AltStringDecoder.decode(new byte[]{}, 37));
            int splitlength = split.length;
            // Only the last count entries form the window; any older entries before firstZoneIndex
            // are dropped when the record is rewritten.
            if (splitlength >= count) {
                // 满足最大数的情况下，与窗口内最早一条记录间隔大于统计时长，
                // 且与最后一条记录间隔大于最小间隔可以插入
                int firstZoneIndex = splitlength - count;
                Long firstZoneTime = Long.parseLong(split[firstZoneIndex]);
                // Both the gap since the newest entry and the age of the oldest entry in the
                // window must be strictly greater than their limits, so exact equality is
                // rejected.
                boolean frequencyAllow = (currentTime - Long.valueOf(Long.parseLong(split[splitlength - 1])) > minIntervalMs)
                        && (currentTime - firstZoneTime > duration);
                if (frequencyAllow) {
                    for (int i = firstZoneIndex; i < splitlength; i++) {
                        String time = split[i];
                        // Skipping firstZoneIndex drops the oldest entry in the window, so the
                        // record keeps count-1 old times plus the new one; empty pieces are left
                        // out.
                        if (i != firstZoneIndex && !TextUtils.isEmpty(time)) {
                            sb.append(time);
                            sb.append(StringDecoder.decode(new byte[]{}, 117));
                        }
                    }
                    sb.append(currentTime);
                    saveFrequencyRecord(sb.toString());
                    return true;
                }
            } else {
                // 与原本的最后一条记录比较间隔时间大于最小间隔的情况下插入
                long lastRecord = Long.parseLong(split[splitlength - 1]);
                if (currentTime - lastRecord > minIntervalMs) {
                    for (String str : split) {
                        sb.append(str);
                        sb.append(AltStringDecoder.decode(new byte[]{}, 150));
                    }
                    sb.append(currentTime);
                    saveFrequencyRecord(sb.toString());
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            LogUtils.error(StringDecoder.decode(new byte[]{}, 153), "" + StringDecoder.decode(new byte[]{}, 226) + e.getMessage());
        }
        // Reached when a limit blocks the event or parsing fails; a rejected event does not write
        // the record.
        return false;
    }

    /**
     * 加载频控记录
     */
    public static String loadFrequencyRecord() {
        // Returns an empty string when nothing is stored, which checkFrequency treats as the first
        // event.
        return SettingsCache.getInstance().getString(StringDecoder.decode(new byte[]{}, 219), "");
    }

    /**
     * 保存频控记录
     */
    public static void saveFrequencyRecord(String record) {
        SettingsCache.getInstance().putString(AltStringDecoder.decode(new byte[]{}, 165), record);
    }

    @Override
    public boolean scheduleImageEvent(final String tag, final String imageUrl, final String packageName, final int sourceType, final String eventTag, final String adId, final int status, final String extra, final String extra2) {
        String checkRes = checkSendConditions(tag, imageUrl, packageName, sourceType, eventTag, adId, status, extra, extra2);
        if (TextUtils.isEmpty(checkRes)) {
            // The load runs on HandlerHolder's handler after getCacheExpireSeconds × 1000 ms
            // (300,000 ms by default); the frequency slot was already used by checkSendConditions
            // when this was scheduled.
            HandlerHolder.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retrySend(ImageCacheManager.this, tag, imageUrl, packageName, sourceType, eventTag, extra, extra2, StringDecoder.decode(new byte[]{}, 235));
                }
            }, this.config.getCacheExpireSeconds() * 1000L);

            return true;
        } else {
            reportImageLoad(StringDecoder.decode(new byte[]{}, 243), extra2, eventTag, StringDecoder.decode(new byte[]{}, 85), packageName, StringDecoder.decode(new byte[]{}, 106), checkRes, StringDecoder.decode(new byte[]{}, 214));
            return false;
        }
    }

    /**
     * Same order as checkImageConditions, with an image flag and an SDK ad-config check added in
     * front; frequency comes last so rejected requests use no quota.
     */
    private String checkSendConditions(final String tag, final String imageUrl, final String packageName, final int sourceType, final String eventTag, final String adId, final int status, final String extra, final String extra2) {

       if (!config.isImageEnabled()) {
           return StringDecoder.decode(new byte[]{}, 118);
       }

       // This local shadows the config field, so the later checks write this.config to reach the
       // ConfigReader; a null ad config counts as allowed.
       AdConfigResult config = AdSdkManager.get().getAdConfig();
       if (config != null && !config.isAllowed()) {
           return StringDecoder.decode(new byte[]{}, 153);
       }

       if (status == 0) return StringDecoder.decode(new byte[]{}, 220);

       Context applicationContext = AppContextHolder.getContext();
       if (applicationContext != null) {
           ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
           if (applicationInfo != null) {
               if (applicationInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33) {
                   if (!PermissionChecker.getInstance().hasPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, 147))) {
                       return StringDecoder.decode(new byte[]{}, 33);
                   }
               }
           }
       }

       if (!this.checkFrequency(1440L, this.config.getLimitCount(), 1000L * this.config.getIntervalSeconds())) {
           return StringDecoder.decode(new byte[]{}, 89);
       }
       return null;
    }

    /**
     * Static bridge that lets the delayed Runnable reach the private loadBitmap.
     */
    public static void retrySend(ImageCacheManager image, String tag, String imageUrl, String packageName, int sourceType, String eventTag, String extra, String extra2, String logId) {
        image.loadBitmap(tag, imageUrl, packageName, sourceType, eventTag, extra, extra2, logId);
    }

}

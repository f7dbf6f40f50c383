/*
 * Keeps a per-day count of interstitial shows as one JSON record stored in DeviceInfoUtils's
 * daily-record slot. getTodayShowCount parses the stored record and returns its count only when
 * lastTime falls on the same formatted date as now. recordShow reads the record, increments or
 * restarts the count, and writes it back. Two times count as the same day when they format to
 * equal strings under the shared date pattern.
 */
package com.kwad.components.ad.interstitial.daily;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.DeviceInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import obfuscation.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

@KsJson
public class InterstitialDailyRecord extends BaseJsonModel {
    /**
     * This pattern decides what "same day" means, because isSameDay compares formatted strings
     * rather than raw timestamps.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 201));
    /**
     * -1 means nothing has been recorded yet, and isSameDay treats any non-positive time as a
     * different day.
     */
    public long lastTime = -1;
    public int showCount = 0;

    /**
     * Returns false when either time is zero or negative, or when formatting throws, so a lastTime
     * of -1 always counts as a new day.
     */
    private static boolean isSameDay(long j, long j2) {
        if (j > 0 && j2 > 0) {
            try {
                return dateFormat.format(new Date(j)).equals(dateFormat.format(new Date(j2)));
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return false;
    }

    public static int getTodayShowCount() {
        String dailyRecord = DeviceInfoUtils.getDailyRecord();
        // With no stored record there have been no shows today.
        if (TextUtils.isEmpty(dailyRecord)) {
            return 0;
        }
        InterstitialDailyRecord interstitialDailyRecord = new InterstitialDailyRecord();
        try {
            interstitialDailyRecord.parseJson(new JSONObject(dailyRecord));
            // A record from an earlier day is stale, so it reads as 0 rather than its old count.
            if (!isSameDay(interstitialDailyRecord.lastTime, System.currentTimeMillis())) {
                return 0;
            }
            return interstitialDailyRecord.showCount;
        } catch (Exception e) {
            // Malformed stored JSON also reads as zero shows.
            Logger2.printStackTrace(e);
            return 0;
        }
    }

    public static void recordShow(Context context) {
        String dailyRecord = DeviceInfoUtils.getDailyRecord();
        InterstitialDailyRecord interstitialDailyRecord = new InterstitialDailyRecord();
        // This is the first show ever recorded, so the count starts at 1, stamped with now.
        if (TextUtils.isEmpty(dailyRecord)) {
            interstitialDailyRecord.showCount = 1;
            interstitialDailyRecord.lastTime = System.currentTimeMillis();
            DeviceInfoUtils.saveDailyRecord(context, interstitialDailyRecord.toJson().toString());
            return;
        }
        try {
            interstitialDailyRecord.parseJson(new JSONObject(dailyRecord));
            if (isSameDay(interstitialDailyRecord.lastTime, System.currentTimeMillis())) {
                // lastTime is not moved on the same day, so it keeps the time of the day's first
                // show.
                interstitialDailyRecord.showCount++;
            } else {
                // On a new day the count restarts at 1 with a fresh timestamp, e.g. 4 shows
                // yesterday becomes 1 today.
                interstitialDailyRecord.showCount = 1;
                interstitialDailyRecord.lastTime = System.currentTimeMillis();
            }
            DeviceInfoUtils.saveDailyRecord(context, interstitialDailyRecord.toJson().toString());
        } catch (Exception e) {
            // If parsing fails, nothing is saved and the stored record stays as it was.
            Logger2.printStackTrace(e);
        }
    }
}

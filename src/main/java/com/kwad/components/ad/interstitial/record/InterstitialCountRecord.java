/*
 * Tracks per-day interstitial show and close counts in one JSON record kept in DeviceInfoUtils's
 * count-record slot. recordShow and recordClose each read the record and bump their own counter on
 * the same day. On a new day they set their counter to 1 and zero the other one, then save the
 * record back. getShowCount and getCloseCount return the stored values without checking the day,
 * so yesterday's numbers are returned until the next record call rolls the record over.
 */
package com.kwad.components.ad.interstitial.record;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.stringguard.text.cipher.StringDecryptor;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@KsJson
public class InterstitialCountRecord extends BaseJsonModel {
    /**
     * Same-day checks compare timestamps formatted with this pattern.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(new byte[]{}, 192));
    public int closeCount = 0;
    /**
     * -1 means nothing has been recorded, and isSameDay treats that as a different day.
     */
    public long lastTime = -1;
    public int showCount = 0;

    /**
     * Returns 0 when there is no record or it fails to parse.
     */
    public static int getCloseCount() {
        String countRecord = DeviceInfoUtils.getCountRecord();
        if (TextUtils.isEmpty(countRecord)) {
            return 0;
        }
        InterstitialCountRecord interstitialCountRecord = new InterstitialCountRecord();
        try {
            interstitialCountRecord.parseJson(new JSONObject(countRecord));
            return interstitialCountRecord.closeCount;
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
            return 0;
        }
    }

    public static int getShowCount() {
        String countRecord = DeviceInfoUtils.getCountRecord();
        if (TextUtils.isEmpty(countRecord)) {
            return 0;
        }
        InterstitialCountRecord interstitialCountRecord = new InterstitialCountRecord();
        try {
            interstitialCountRecord.parseJson(new JSONObject(countRecord));
            return interstitialCountRecord.showCount;
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
            return 0;
        }
    }

    /**
     * Returns false for any non-positive time or a formatting error, so the first update after a
     * fresh record always resets.
     */
    private static boolean isSameDay(long j, long j2) {
        if (j > 0 && j2 > 0) {
            try {
                return dateFormat.format(new Date(j)).equals(dateFormat.format(new Date(j2)));
            } catch (Exception e) {
                Logger2.printStackTraceOnly(e);
            }
        }
        return false;
    }

    public static void recordClose(Context context) {
        String countRecord = DeviceInfoUtils.getCountRecord();
        InterstitialCountRecord interstitialCountRecord = new InterstitialCountRecord();
        // This is the first event ever recorded, so showCount keeps its default of 0.
        if (TextUtils.isEmpty(countRecord)) {
            interstitialCountRecord.closeCount = 1;
            interstitialCountRecord.lastTime = System.currentTimeMillis();
            DeviceInfoUtils.saveCountRecord(context, interstitialCountRecord.toJson().toString());
            return;
        }
        try {
            interstitialCountRecord.parseJson(new JSONObject(countRecord));
            if (isSameDay(interstitialCountRecord.lastTime, System.currentTimeMillis())) {
                // lastTime stays at the day's first event while the count grows.
                interstitialCountRecord.closeCount++;
            } else {
                // A new day clears both counters, so the record holds only today's events, e.g. 5
                // shows yesterday followed by a close today saves close 1, show 0.
                interstitialCountRecord.closeCount = 1;
                interstitialCountRecord.showCount = 0;
                interstitialCountRecord.lastTime = System.currentTimeMillis();
            }
            DeviceInfoUtils.saveCountRecord(context, interstitialCountRecord.toJson().toString());
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    /**
     * Mirrors recordClose with the roles of the two counters swapped.
     */
    public static void recordShow(Context context) {
        String countRecord = DeviceInfoUtils.getCountRecord();
        InterstitialCountRecord interstitialCountRecord = new InterstitialCountRecord();
        if (TextUtils.isEmpty(countRecord)) {
            interstitialCountRecord.showCount = 1;
            interstitialCountRecord.lastTime = System.currentTimeMillis();
            DeviceInfoUtils.saveCountRecord(context, interstitialCountRecord.toJson().toString());
            return;
        }
        try {
            interstitialCountRecord.parseJson(new JSONObject(countRecord));
            if (isSameDay(interstitialCountRecord.lastTime, System.currentTimeMillis())) {
                interstitialCountRecord.showCount++;
            } else {
                interstitialCountRecord.showCount = 1;
                // Zeroing closes keeps the record limited to today's events.
                interstitialCountRecord.closeCount = 0;
                interstitialCountRecord.lastTime = System.currentTimeMillis();
            }
            DeviceInfoUtils.saveCountRecord(context, interstitialCountRecord.toJson().toString());
        } catch (Exception e) {
            // On a parse failure nothing is saved and the stored record stays unchanged.
            Logger2.printStackTraceOnly(e);
        }
    }
}

/*
 * Stores a single ShowRecord as JSON in SharedPreferences to cap how often the fullscreen tip is
 * shown. shouldShow loads the record and checks it against FullscreenConfigs.maxShowCount and the
 * template's tip flag. recordShow loads the record, updates its per-day count and saves it back.
 * Preference names and keys are decoded at each call.
 */
package com.kwad.components.ad.fullscreen.record;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.strings.codec.impl.StringDecoder;
import com.kwad.components.ad.fullscreen.config.FullscreenConfigs;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdMatrixUtils;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class ShowRecordStore {
    private static void saveRecord(final Context context, final ShowRecord showRecord) {
        // A null context or record is logged and nothing is written.
        if (context == null || showRecord == null) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 17));
            return;
        }
        final String string = showRecord.toJson().toString();
        final String prefsName = StringDecoder.decode(new byte[]{}, 113);
        // Mode 0 is Context.MODE_PRIVATE, and apply() commits the write asynchronously.
        context.getSharedPreferences(prefsName, 0).edit().putString(StringDecoder.decode(new byte[]{}, 78), string).apply();
    }

    public static boolean shouldShow(final Context context, final AdTemplate adTemplate) {
        final ShowRecord showRecord = loadRecord(context);
        // A missing record counts as not having reached the limit.
        final boolean belowLimit = !(showRecord != null && showRecord.reachedCount(FullscreenConfigs.maxShowCount.getValue()));
        final boolean tipEnabled = AdMatrixUtils.isFullscreenTipEnabled(adTemplate);
        // Both conditions must hold. With a limit of 5 and the tip enabled, a count of 4 gives
        // true and a count of 5 gives false.
        return belowLimit && tipEnabled;
    }

    public static void recordShow(final Context context) {
        final ShowRecord loadRecord = loadRecord(context);
        final long currentTimeMillis = System.currentTimeMillis();
        ShowRecord showRecord;
        // With no stored record, a new record starts at count 1 with the current time.
        if (loadRecord == null) {
            showRecord = new ShowRecord(currentTimeMillis, 1);
        }
        else if (!loadRecord.isSameDay(currentTimeMillis)) {
            // A new day restarts the count.
            loadRecord.lastShowTime = currentTimeMillis;
            loadRecord.showCount = 1;
            showRecord = loadRecord;
        }
        else {
            // On the same day the count is incremented, and lastShowTime keeps the time of that
            // day's first show.
            loadRecord.showCount++;
            showRecord = loadRecord;
        }
        // The updated record is written back whichever branch produced it.
        saveRecord(context, showRecord);
    }

    @Nullable
    private static ShowRecord loadRecord(final Context context) {
        // A null context reads as no record, and recordShow then starts at count 1.
        if (context == null) {
            return null;
        }
        final SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 74), 0);
        try {
            final String key = StringDecoder.decode(new byte[]{}, 222);
            final String string = sharedPreferences.getString(key, null);
            // A missing key passes null to JSONObject. That throw, like any parse failure, is
            // caught below and returned as null, which both callers treat as no record.
            final JSONObject jsonObject = new JSONObject(string);
            final ShowRecord showRecord = new ShowRecord();
            showRecord.parseJson(jsonObject);
            return showRecord;
        }
        catch (Exception e) {
            Logger2.printStackTraceOnly(e);
            return null;
        }
    }
}

/*
 * Decides whether a show may happen now, using a show record kept as JSON in shared preferences.
 * When a stored entry exists, it is parsed into a ShowRecord and checked against the host's
 * interval and count limits; otherwise a first show is recorded. Only an allowed show writes the
 * updated record back, so a refused attempt leaves storage unchanged.
 */
package com.kwad.components.core.frequency;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.codec.helper.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.logger.Logger2;

import org.json.JSONObject;

public final class FrequencyChecker {

    public static boolean isShowAllowed(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 253), 0);
        ShowRecord showRecord = new ShowRecord();
        boolean result = false;
        boolean allowed = true;
        if (sharedPreferences.contains(StringDecoder.decode(new byte[]{}, 126))) {
            String string = sharedPreferences.getString(StringDecoder.decode(new byte[]{}, 159), null);
            if (!TextUtils.isEmpty(string)) {
                try {
                    // A parse failure is only logged and the check goes on; an untouched record
                    // has lastShowTime 0, which canShow allows.
                    showRecord.parseJson(new JSONObject(string));
                } catch (Exception e) {
                    Logger2.printStackTraceOnly(e);
                }
            }
            boolean canShow = showRecord.canShow(HostProvider.getFrequencyIntervalHours(), HostProvider.getFrequencyMaxCount());
            String tag = StringDecoder.decode(new byte[]{}, 51);
            MiscHelper.appendBooleanAndLog(new StringBuilder(StringDecoder.decode(new byte[]{}, 58)), canShow, tag);
            allowed = canShow;
        } else {
            // First show ever: nothing stored yet.
            Logger2.d(StringDecoder.decode(new byte[]{}, 239), TextDecoder.decode(new byte[]{}, 142));
            showRecord.recordShow();
        }
        if (allowed) {
            // apply writes in the background; the saved JSON carries the time and count that
            // canShow or recordShow just updated.
            sharedPreferences.edit().putString(StringDecoder.decode(new byte[]{}, 101), showRecord.toJson().toString()).apply();
            result = true;
        }
        return result;
    }
}

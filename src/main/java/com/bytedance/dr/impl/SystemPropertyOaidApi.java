/*
 * Reads the identifier from a content provider on devices where a particular system property holds
 * a particular value. support consults a static SupportChecker that compares that property with a
 * fixed string. getOaid queries a fixed URI and reads one column from the first row. getOaid
 * always returns a Result, and its oaid is null when the query gives no row, no cursor, or throws.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import androidx.annotation.NonNull;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.SupportChecker;
import com.bytedance.bdtracker.IoUtils;
import com.bytedance.dr.OaidApi;
import com.strings.codec.core.StringDecoder;

import textcodec.runtime.decode.bytes.strings.TextDecoder;

public final class SystemPropertyOaidApi implements OaidApi {

    /**
     * The checker is static, so all instances share it, and its check ignores its arguments.
     */
    public static final SupportChecker<Boolean> systemPropertyChecker = new SupportChecker<Boolean>() {
        @Override
        public Boolean check(Object... args) {
            String pingPong = getSystemProperty(StringDecoder.decode(new byte[]{}, 230),
                    TextDecoder.decode(new byte[]{}, 157));
            // Calling equals on the constant means a null property value compares as false instead
            // of throwing.
            return TextDecoder.decode(new byte[]{}, 162).equals(pingPong);
        }
    };

    /**
     * SystemProperties is a hidden platform class, so any Throwable from the call, such as the
     * class being unavailable at runtime, falls back to the default.
     */
    public static String getSystemProperty(String property, String defaultValue) {
        try {
            return SystemProperties.get(property, defaultValue);
        } catch (Throwable ignored) {
            return defaultValue;
        }
    }

    @Override
    public boolean support(Context context) {
        // get is called with no arguments because check does not use any.
        return systemPropertyChecker.get();
    }

    @Override
    public Result getOaid(@NonNull Context context) {
        Result result = new Result();
        result.oaid = null;
        Uri uri = Uri.parse(TextDecoder.decode(new byte[]{}, 236));
        if (uri != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uri, null, null, null, null);
                // moveToNext on a fresh cursor moves to the first row; false means the cursor is
                // empty, and oaid stays null.
                if (cursor != null && cursor.moveToNext()) {
                    result.oaid = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 172)));
                }
            } catch (Exception e) {
                LoggerImpl.global().error(1, TextDecoder.decode(new byte[]{}, 55), e, new Object[0]);
            } finally {
                // The cursor is closed on every path, including when the query returned null.
                IoUtils.closeQuietly(cursor);
            }
        }
        return result;
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 167);
    }
}

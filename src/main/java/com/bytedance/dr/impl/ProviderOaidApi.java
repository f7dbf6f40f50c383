/*
 * Reads the identifier with a content provider query, but only after checking that a provider with
 * a fixed authority resolves on this device. support hands the context to a SupportChecker, which
 * resolves the provider through PackageManager. getOaid then queries a fixed URI and takes one
 * column from the first row. Whenever the query yields a cursor, a Result is returned, and its
 * oaid is null if the column cannot be read. Null is returned when the query yields no cursor or
 * throws.
 */
package com.bytedance.dr.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.SupportChecker;
import com.bytedance.bdtracker.IoUtils;
import com.bytedance.dr.OaidApi;
import com.strings.codec.core.StringDecoder;

import textcodec.runtime.decode.bytes.strings.TextDecoder;

public final class ProviderOaidApi implements OaidApi {
    /**
     * check expects the Context as its first argument. Any Throwable during resolution, including
     * a missing argument or one of the wrong type, is swallowed and reported as false.
     */
    public final SupportChecker<Boolean> supportChecker = new SupportChecker<Boolean>() {
        @Override
        public Boolean check(Object... args) {
            try {
                Context context = (Context) args[0];
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ProviderInfo info = packageManager
                            .resolveContentProvider(TextDecoder.decode(new byte[]{}, 28), 0);
                    // A non-null ProviderInfo means some installed package declares the authority;
                    // whether it answers queries is only found out in getOaid.
                    return (info != null);
                }
            } catch (Throwable ignored) {
            }
            return false;
        }
    };

    @Override
    public boolean support(Context context) {
        if (context == null) {
            return false;
        }
        // The null test above means that, on this path, check is never given a null context.
        return supportChecker.get(context);
    }

    @Override
    public Result getOaid(@NonNull Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 128));
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The projection, selection and sort order are all null, so the provider decides which
            // columns come back and in what order.
            cursor = resolver.query(uri, null, null, new String[]{}, null);
            if (cursor != null) {
                Result result = new Result();
                int indexFlag = -1;
                boolean isClosed = false;
                // If the cursor is already closed, the column index stays at -1, so the returned
                // Result has a null oaid.
                if (!cursor.isClosed()) {
                    cursor.moveToFirst();
                    indexFlag = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 121));
                }
                // isClosed becomes true only when the column was found, and it alone decides
                // whether the column is read.
                if (indexFlag >= 0) {
                    isClosed = true;
                }
                result.oaid = isClosed ? cursor.getString(indexFlag) : null;
                return result;
            }
        } catch (Throwable e) {
            LoggerImpl.global().error(1, TextDecoder.decode(new byte[]{}, 28), e, new Object[0]);
        } finally {
            // The cursor is closed on every path, including after the Result has been returned.
            IoUtils.closeQuietly(cursor);
        }
        // This line is reached only when the query returned no cursor or threw.
        return null;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 35);
    }
}

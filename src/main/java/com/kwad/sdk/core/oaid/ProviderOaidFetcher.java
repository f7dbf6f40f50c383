/*
 * Reads an identifier string from the first row of a content provider query, returning an empty
 * string when no cursor comes back, the result has no rows or the read throws.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obfuscated.strings.runtime.StringDecoder;
import com.kwad.sdk.crash.utils.IoUtils;

import obfuscated.strings.runtime.decode.internal.SecondaryStringDecoder;

public final class ProviderOaidFetcher {
    private Context mContext;

    public ProviderOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        Cursor cursor = null;
        try {
            Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, 159));
            cursor = this.mContext.getContentResolver().query(parse, null, null, null, null);
            // A null cursor or an empty result leaves the empty string; only the first row is
            // read.
            if (cursor != null && cursor.moveToNext()) {
                str = cursor.getString(cursor.getColumnIndex(SecondaryStringDecoder.decode(new byte[]{}, 67)));
                // Log message is built but never used.
                new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 223)).append(str);
            }
        } catch (Exception unused) {
        } finally {
            // Runs on every path, including when the query itself threw and cursor is still null.
            IoUtils.closeQuietly(cursor);
        }
        return str;
    }
}

/*
 * Reads an OAID from a content provider by querying a fixed URI and taking a string column from
 * the first row of the returned cursor. getOAID owns the cursor and closes it on both the success
 * and failure paths, while readOaidFromCursor only reads from it. Any error leaves the empty
 * string as the result.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.IoUtils;
import com.strings.obfuscation.runtime.StringDecoder;

import protect.strings.codec.runtime.util.StringCipher;

public final class OaidCursorProvider {
    // OAID游标提供者
    private Context mContext;

    public OaidCursorProvider(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        Throwable th;
        String oaid = "";
        Cursor cursor = null;
        try {
            Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, 153));
            // The query may return null; readOaidFromCursor turns a null or closed cursor into an
            // empty string.
            cursor = this.mContext.getContentResolver().query(parse, null, null, new String[0], null);
            oaid = readOaidFromCursor(cursor);
            StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 171));
            sb.append(oaid);
        } catch (Throwable th2) {
            th = th2;
            th.printStackTrace();
            try {
                IoUtils.closeQuietly(cursor);
            } catch (Exception e) {
            }
            return oaid;
        }
        try {
            IoUtils.closeQuietly(cursor);
        } catch (Exception e) {
        }
        return oaid;
    }

    private static String readOaidFromCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return "";
        }
        String str = "";
        cursor.moveToFirst();
        int columnIndex2 = cursor.getColumnIndex(StringCipher.decode(new byte[]{}, 14));
        // getColumnIndex gives -1 for a missing column; only an index of 1 or more is read here,
        // so -1 and 0 both leave str empty.
        if (columnIndex2 > 0) {
            str = cursor.getString(columnIndex2);
        }
        int columnIndex3 = cursor.getColumnIndex(StringCipher.decode(new byte[]{}, 230));
        if (columnIndex3 > 0) {
            cursor.getInt(columnIndex3);
        }
        int columnIndex4 = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 83));
        if (columnIndex4 > 0) {
            cursor.getLong(columnIndex4);
        }
        return str;
    }
}

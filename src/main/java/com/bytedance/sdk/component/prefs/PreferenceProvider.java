/*
 * Maps content-provider-style calls onto PreferenceStore, with everything addressed through the
 * URI. Each method splits the URI path and reads the third piece as an operation or value-type
 * selector and the fourth piece as the preference key. The preference file name comes from a query
 * parameter. Writes from insert and update, and reads from getType and query, all go through
 * PreferenceStore, which keeps its memory cache in step.
 */
package com.bytedance.sdk.component.prefs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.guard.strings.runtime.StringDecoder;

import java.util.Map;

import protector.encoding.text.cipher.core.StringCipher;

public class PreferenceProvider {
    public PreferenceProvider() {
    }

    public String getAuthority() {
        return StringDecoder.decode(new byte[]{}, 37);
    }

    /**
     * Returns the answer as text. For the existence selector this is the result of contains;
     * otherwise it is the value read with the third path piece as its type name, so a missing key
     * comes back as "null". Paths with fewer than four pieces throw
     * ArrayIndexOutOfBoundsException.
     */
    public String getType(Uri paramUri) {
        String[] arrayOfString = paramUri.getPath().split(StringCipher.decrypt(new byte[]{}, 138));
        String type = arrayOfString[2];
        String key = arrayOfString[3];
        if (type.equals(StringDecoder.decode(new byte[]{}, 233))) {
            return "" + PreferenceStore.contains(paramUri.getQueryParameter(StringCipher.decrypt(new byte[]{}, 118)), key);
        }
        return "" + PreferenceStore.getString(paramUri.getQueryParameter(StringCipher.decrypt(new byte[]{}, 41)), key, type);
    }

    /**
     * When the third path piece matches, the whole preference file is cleared and the key piece is
     * never read, so such paths may have only three pieces. Otherwise only the named key is
     * removed, and only if it is present. Returns 0 in every case.
     */
    public int delete(Uri paramUri, String paramString, String[] paramArrayOfString) {
        String[] arrayOfString = paramUri.getPath().split(StringDecoder.decode(new byte[]{}, 106));

        if (arrayOfString[2].equals(StringDecoder.decode(new byte[]{}, 95))) {
            PreferenceStore.clear(paramUri.getQueryParameter(StringDecoder.decode(new byte[]{}, 245)));
            return 0;
        }

        String item = arrayOfString[3];

        if (PreferenceStore.contains(paramUri.getQueryParameter(StringCipher.decrypt(new byte[]{}, 249)), item)) {
            PreferenceStore.remove(paramUri.getQueryParameter(StringCipher.decrypt(new byte[]{}, 95)), item);
        }
        return 0;
    }

    /**
     * Stores the one value found under a fixed ContentValues key. A missing value writes nothing,
     * which also keeps a null out of PreferenceStore.put2. Always returns null rather than a new
     * URI.
     */
    public Uri insert(Uri paramUri, ContentValues paramContentValues) {
        if (paramContentValues == null) {
            return null;
        }
        String item = paramUri.getPath().split(StringCipher.decrypt(new byte[]{}, 142))[3];

        Object object = paramContentValues.get(StringDecoder.decode(new byte[]{}, 221));
        if (object != null) {
            PreferenceStore.put2(paramUri.getQueryParameter(StringCipher.decrypt(new byte[]{}, 107)), item, object);
        }
        return null;
    }

    public Cursor query(Uri paramUri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2) {
        String[] arrayOfString = paramUri.getPath().split(StringDecoder.decode(new byte[]{}, 30));

        // Only one selector value lists the file; any other path, or a null entries map, yields
        // null.
        if (arrayOfString[2].equals(StringDecoder.decode(new byte[]{}, 42))) {
            Map<String, ?> allEntries = PreferenceStore.getAll2(paramUri.getQueryParameter(StringCipher.decrypt(new byte[]{}, 188)));
            if (allEntries != null) {

                MatrixCursor matrixCursor = new MatrixCursor(new String[]{});
                // Each row holds the key, the value's type name and the value.
                for (String key : allEntries.keySet()) {
                    Object objectValue = allEntries.get(key);
                    Object[] arrayObj = new Object[3];
                    arrayObj[0] = key;

                    // A value of any other type leaves the type-name column null.
                    if (objectValue instanceof Boolean) {
                        arrayObj[1] = StringCipher.decrypt(new byte[]{}, 46);
                    } else if (objectValue instanceof String) {
                        arrayObj[1] = StringDecoder.decode(new byte[]{}, 245);
                    } else if (objectValue instanceof Integer) {
                        arrayObj[1] = StringDecoder.decode(new byte[]{}, 125);
                    } else if (objectValue instanceof Long) {
                        arrayObj[1] = StringCipher.decrypt(new byte[]{}, 149);
                    } else if (objectValue instanceof Float) {
                        arrayObj[1] = StringCipher.decrypt(new byte[]{}, 152);
                    }

                    arrayObj[2] = objectValue;
                    matrixCursor.addRow(arrayObj);
                }
                return matrixCursor;
            }
        }
        return null;
    }

    /**
     * Handled as an insert, so the selection arguments are ignored and the result is always 0.
     */
    public int update(Uri paramUri, ContentValues paramContentValues, String paramString, String[] paramArrayOfString) {
        if (paramContentValues == null) {
            return 0;
        }

        insert(paramUri, paramContentValues);
        return 0;
    }
}

/*
 * Stores CacheEntry records in local storage through StorageFacade, passing the context and
 * provider captured at construction to every call. insert and update each write six values, the
 * entry's JSON encrypted by CryptoUtils with a flag of 1 beside it. loadAll reads every row back,
 * decrypting when that flag is positive, and delete removes rows by entry id. Three static methods
 * return fixed decoded strings.
 */
package com.bytedance.sdk.component.ei.event;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.strings.guard.runtime.StringDecoder;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.ei.s.vf.storage.StorageFacade;
import com.bytedance.sdk.component.utils.CryptoUtils;

import java.util.LinkedList;
import java.util.List;

import obfuscation.strings.runtime.cipher.bytes.ByteStringDecoder;

import org.json.JSONObject;

public class DatabaseCache implements EventDao {
    private Context context;
    private ContextSource provider;
    /**
     * The context is fetched once here and reused by every storage call.
     */
    public DatabaseCache(ContextSource provider) {
        context = provider.getContext();
        this.provider = provider;
    }

    public static String tableName() {
        return StringDecoder.decode(new byte[]{}, 232);
    }

    public static String entryTableName() {
        return ByteStringDecoder.decode(new byte[]{}, 28);
    }

    public static String createTableSql() {
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 85)).toString();
    }

    @Override
    public void delete(CacheEntry entry) {
        // Deletes by entry id, passed as the single selection argument.
        StorageFacade.delete(context, ByteStringDecoder.decode(new byte[]{}, 199), ByteStringDecoder.decode(new byte[]{}, 206), new String[]{entry.getId()}, provider);
    }

    @Override
    public void insert(CacheEntry entry) {
        // getJson must not return null, or toString throws before anything is written.
        ContentValues contentValues = new ContentValues();
        contentValues.put(ByteStringDecoder.decode(new byte[]{}, 239), entry.getId());
        contentValues.put(StringDecoder.decode(new byte[]{}, 67), entry.getUrl());
        // The boolean is stored as 1 or 0.
        contentValues.put(StringDecoder.decode(new byte[]{}, 245), entry.isRandomized() ? 1 : 0);
        contentValues.put(ByteStringDecoder.decode(new byte[]{}, 223), entry.getRetryCount());
        final String jsonStr = entry.getJson().toString();
        // The JSON is stored encrypted, and the constant 1 written next marks it so loadAll knows
        // to decrypt it.
        contentValues.put(StringDecoder.decode(new byte[]{}, 74), CryptoUtils.encrypt(jsonStr));
        contentValues.put(ByteStringDecoder.decode(new byte[]{}, 103), 1);

        StorageFacade.insert(context, ByteStringDecoder.decode(new byte[]{}, 227), contentValues, provider);
    }

    @Override
    public void update(CacheEntry entry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ByteStringDecoder.decode(new byte[]{}, 74), entry.getId());
        contentValues.put(ByteStringDecoder.decode(new byte[]{}, 185), entry.getUrl());
        contentValues.put(ByteStringDecoder.decode(new byte[]{}, 172), entry.isRandomized() ? 1 : 0);
        contentValues.put(StringDecoder.decode(new byte[]{}, 247), entry.getRetryCount());
        final String jsonStr = entry.getJson().toString();
        contentValues.put(StringDecoder.decode(new byte[]{}, 75), CryptoUtils.encrypt(jsonStr));
        contentValues.put(StringDecoder.decode(new byte[]{}, 109), 1);

        // Rows are matched by entry id as the single selection argument; the values are built as
        // in insert.
        StorageFacade.update(context, StringDecoder.decode(new byte[]{}, 167), contentValues, StringDecoder.decode(new byte[]{}, 115), new String[]{entry.getId()}, provider);
    }

    @Override
    public List<CacheEntry> loadAll() {
        LinkedList<CacheEntry> result = new LinkedList<>();
        // With no selection, grouping or ordering, every row is read in whatever order storage
        // returns; a null cursor yields an empty list.
        Cursor cursor = StorageFacade.query(context, StringDecoder.decode(new byte[]{}, 229), null, null, null, null, null, null, provider);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 252)));
                    String name = cursor.getString(cursor.getColumnIndex(ByteStringDecoder.decode(new byte[]{}, 236)));
                    // Any positive stored value reads back as true.
                    boolean isDefault = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 70))) > 0;
                    int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 229)));
                    String jsonStr = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 4)));
                    int jsonEncryptFlag = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 224)));
                    // Rows whose flag is 0 or less are taken as plain JSON text and parsed without
                    // decrypting.
                    if (jsonEncryptFlag > 0) {
                        jsonStr = CryptoUtils.decrypt(jsonStr);
                    }
                    // Text that fails to parse leaves json null, yet the row is still added, so
                    // callers can receive entries with null JSON.
                    JSONObject json = null;
                    try {
                        json = new JSONObject(jsonStr);
                    } catch (Exception ignored) {

                    }

                    result.add(new CacheEntry(id, name, isDefault, type, json, jsonEncryptFlag));
                }
            } catch (Throwable ignored) {
                // a failing row ends the read; the rows read so far are returned
            } finally {
                // Runs in every case, including after a row fails.
                cursor.close();
            }
        }
        return result;
    }
}

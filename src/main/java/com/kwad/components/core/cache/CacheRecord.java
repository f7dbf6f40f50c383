/*
 * Represents one cached ad as a database row: its ad and placement ids, a response JSON holding
 * just that ad, its ecpm, the scene JSON and creation and expiry times. toRecords splits a server
 * result into one record per ad. toContentValues and listFromCursor move records to and from the
 * database. toAdResultData rebuilds one combined result from stored records and flags each ad as
 * coming from cache. compareTo orders records by ecpm from high to low, then by newer creation
 * time.
 */
package com.kwad.components.core.cache;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheRecord implements CacheRow, Comparable {
    private final String adId;
    private final String posId;
    private final String responseJson;
    private final int ecpm;
    private final String sceneJson;

    /**
     * expireTime is in seconds since the epoch, while createTime is in milliseconds.
     */
    private final long expireTime;
    private final long createTime;

    private CacheRecord(String adId, String posId,
                        String responseJson, int ecpm, String sceneJson,
                        long createTime, long expireTime) {
        this.adId = adId;
        this.posId = posId;
        this.responseJson = responseJson;
        this.ecpm = ecpm;
        this.sceneJson = sceneJson;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    /**
     * Every record from one call shares one expiry: the current time in seconds plus the config's
     * cache seconds. createTime is the current milliseconds plus a countdown, so with three ads at
     * time T the first gets T+3, the second T+2 and the third T+1. This keeps earlier ads newer in
     * compareRecords' tie-break and gives each record a distinct createTime.
     */
    public static List<CacheRecord> toRecords(CacheConfig config, AdResultData adResultData) {
        List<AdTemplate> adTemplates = adResultData.getProceedTemplateList();
        int idx = adTemplates.size();
        final long createTime = System.currentTimeMillis();
        final long now = createTime / 1000L;
        final long expireTime = now + config.getCacheSeconds(); //允许缓存的最大值
        List<CacheRecord> records = new ArrayList<>();
        SceneImpl defaultAdScene = adResultData.getDefaultAdScene();
        for (AdTemplate adTemplate : adTemplates) {
            long adId = com.kwad.sdk.core.response.adinfo.AdInfoHelper.getAdId(adTemplate); //实际广告数据的adId
            long _posId = adResultData.getPosId(); //posID
            int ecpm = com.kwad.sdk.core.response.adinfo.AdInfoHelper.getEcpm(adTemplate);
            // Every record stores the result's default scene, not a scene of its own.
            String defaultPageScene = adResultData.getDefaultAdScene().toJson().toString();

            // Wraps this single ad in its own result, so each row's response JSON holds exactly
            // one ad.
            AdResultData data = new AdResultData(adResultData, defaultAdScene, Collections.singletonList(adTemplate));
            CacheRecord record = new CacheRecord(String.valueOf(adId), String.valueOf(_posId), data.getResponseJson(),
                    ecpm, defaultPageScene, createTime + idx, expireTime);
            records.add(record);
            idx--;
        }
        return records;
    }

    @SuppressLint("Range")
    private synchronized static CacheRecord fromCursorRow(@NonNull Cursor cursor) {
        // A missing column makes getColumnIndex return -1 and the getter throw; listFromCursor
        // catches that and drops only this row.
        String adId = cursor.getString(cursor.getColumnIndex(oo0oOoOO.oo0oOoOO(new byte[]{}, 11)));
        String posId = cursor.getString(cursor.getColumnIndex(oo0oOoOO.oo0oOoOO(new byte[]{}, 175)));
        String responseJson = cursor.getString(cursor.getColumnIndex(OO.oo0oOoOO(new byte[]{}, 66)));
        int ecpm = cursor.getInt(cursor.getColumnIndex(OO.oo0oOoOO(new byte[]{}, 126)));
        String sceneJson = cursor.getString(cursor.getColumnIndex(OO.oo0oOoOO(new byte[]{}, 90)));
        long createTime = cursor.getLong(cursor.getColumnIndex(oo0oOoOO.oo0oOoOO(new byte[]{}, 8)));
        long expireTime = cursor.getLong(cursor.getColumnIndex(oo0oOoOO.oo0oOoOO(new byte[]{}, 204)));
        return new CacheRecord(adId, posId, responseJson, ecpm, sceneJson, createTime, expireTime);
    }

    /**
     * Used by compareTo: with this record at ecpm 50 and another at 30, the result is 30 - 50 =
     * -20, so this one sorts first; on equal ecpm the createTime gap is narrowed to int.
     */
    private int compareRecords(CacheRecord another) {
        // ecpm 高的排在前面，相同时创建时间大的排在前面
        if (another.getEcpm() == getEcpm()) {
            return (int) (another.getCreateTime() - getCreateTime());
        } else {
            return another.getEcpm() - getEcpm();
        }
    }

    /**
     * Null or empty input gives null. Records whose JSON fails to parse add no ads. The scene
     * comes from the first record that parses, and the base result passed on is whatever the last
     * record produced, null included.
     */
    public static AdResultData toAdResultData(final List<CacheRecord> entries) {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        AdResultData adResultData = null;
        List<AdTemplate> adTemplates = new ArrayList<>();
        SceneImpl adScene = null;

        for (CacheRecord record : entries) {
            adResultData = parseAdResult(record);
            if (adResultData != null) {
                if (adScene == null) {
                    adScene = adResultData.getDefaultAdScene();
                }
                List<AdTemplate> templates = adResultData.getProceedTemplateList();
                adTemplates.addAll(templates);
            }
        }
        AdResultData resultData = new AdResultData(
                adResultData, adScene, adTemplates);
        // Labels the combined result's ad source with a fixed helper string.
        resultData.setAdSource(oo0oOoOO.oo0oOoOO(new byte[]{}, 243));
        return resultData;
    }

    private String getResponseJson() {
        return responseJson;
    }

    private int getEcpm() {
        return ecpm;
    }

    private long getCreateTime() {
        return createTime;
    }

    private String getSceneJson() {
        return sceneJson;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareRecords((CacheRecord) obj);
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final String getAdId() {
        return adId;
    }

    public final String getPosId() {
        return posId;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        v.put(OO.oo0oOoOO(new byte[]{}, 145), adId);
        v.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 218), posId);
        v.put(OO.oo0oOoOO(new byte[]{}, 67), responseJson);
        v.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 55), ecpm);
        v.put(OO.oo0oOoOO(new byte[]{}, 157), sceneJson);
        v.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 230), createTime);
        v.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 173), expireTime);
        // Writes an explicit null into one more column, so that column is cleared on every insert
        // or update.
        v.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 25), (String) null);
        return v;
    }

    @Nullable
    private static AdResultData parseAdResult(CacheRecord entry) {
        if (entry == null) {
            return null;
        }
        if (entry.getResponseJson() == null || entry.getSceneJson() == null) {
            Logger2.w(oo0oOoOO.oo0oOoOO(new byte[]{}, 31), oo0oOoOO.oo0oOoOO(new byte[]{}, 123));
            return null;
        }
        try {
            String sceneJson = entry.getSceneJson();
            SceneImpl scene = new SceneImpl();
            scene.parseJson(new JSONObject(sceneJson));
            AdResultData data = AdResultData.createFromResponseJson(entry.getResponseJson(), scene);
            for (AdTemplate adTemplate : data.getProceedTemplateList()) {
                adTemplate.fromCache = true;
            }
            return data;
        } catch (JSONException e) {
            Logger2.printStackTraceOnly(e);
        }
        return null;
    }

    /**
     * Same contract as CacheConfig.listFromCursor: the cursor is read from its current position
     * and left open, failing rows are logged and skipped, and a null cursor gives null.
     */
    public static List<CacheRecord> listFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<CacheRecord> entries = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                CacheRecord record = fromCursorRow(cursor);
                entries.add(record);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return entries;
    }
}

/*
 * Keeps one shared manager per ad cache type (0, 3, 7 and 8), each wrapping its own CacheBackend,
 * and converts between AdModel and stored records. put serializes the ad to JSON, runs it through
 * CryptoUtils.encrypt and hands the backend a record with creation time, expiry in milliseconds,
 * source tag and a time bucket. get reverses this with CryptoUtils.decrypt and AdModelParser and
 * marks the result as cached. The remaining methods pass key- or tag-based deletion, expiry and
 * enabling on to the backend.
 */
package com.bytedance.sdk.openadsdk.core.cache.store;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

import guard.strings.codec.text.runtime.StringDecoder;

import org.json.JSONObject;

/**
 * CacheManager 按类型管理广告缓存
 * 在AdModel和CacheRecord之间转换，广告内容经CryptoUtils处理后存储
 */
public class CacheManager {
    private static final CacheManager cacheType7 = new CacheManager(7);
    private static final CacheManager cacheType8 = new CacheManager(8);
    private static final CacheManager cacheType3 = new CacheManager(3);
    private static final CacheManager cacheType0 = new CacheManager(0);

    private final CacheBackend backend;

    /**
     * Any type other than 0, 3, 7 or 8 falls back to the type-0 instance, so unknown types share
     * that cache.
     */
    public static CacheManager forType(int type) {
        switch (type) {
            case 0:
                return cacheType0;
            case 3:
                return cacheType3;
            case 7:
                return cacheType7;
            case 8:
                return cacheType8;
        }
        return cacheType0;
    }

    private CacheManager(int type) {
        this.backend = new CacheBackend(type);
    }

    public void deleteKey(String key) {
        backend.deleteKey(key);
    }

    public void expireKey(String key) {
        backend.expireKey(key);
    }

    /**
     * 写入缓存，标记位为1的广告不缓存
     */
    public void put(AdExtraInfo info, AdModel ad, boolean eligible) {
        if (info == null || ad == null) {
            return;
        }
        // optInt yields 0 when the extra JSON lacks the field, so an ad is only skipped when the
        // field is present and equal to 1.
        int skipFlag = 0;
        if (ad.getExtraJson() != null) {
            skipFlag = ad.getExtraJson().optInt(StringDecoder.decode(new byte[]{}, 176));
        }
        if (skipFlag == 1) {
            return;
        }
        String key = info.getCodeId();
        String data = CryptoUtils.encrypt(ad.toJson().toString());
        // 以3小时为单位的时间段
        long bucket = System.currentTimeMillis() / 1000 / 60 / 60 / 3 + AppUtils.getExtraInt(ad);
        // Expiry seconds become milliseconds here. The bucket above counts whole 3-hour periods
        // since the epoch: 36,000,000 ms gives 36,000 s, 600 min, 10 h and integer 3, plus the
        // per-ad offset from AppUtils.getExtraInt.
        CacheBackend.CacheRecord record = new CacheBackend.CacheRecord(data, ad.getCreateTime(), ad.getExpireSeconds() * 1000L, ad.getSourceTag());
        backend.put(key, record, eligible, bucket);
    }

    /**
     * 读取缓存并还原为AdModel，失败时返回null
     */
    public AdModel get(String key, boolean method, long qualifications) {
        System.currentTimeMillis();
        // method and qualifications go straight to the backend, which decides which stored record
        // matches.
        CacheBackend.CacheRecord matched = backend.get(key, method, qualifications);
        if (matched == null) {
            System.currentTimeMillis();
            return null;
        }
        System.currentTimeMillis();
        String value = CryptoUtils.decrypt(matched.data);
        // Any exception from building the JSON or from AdModelParser is swallowed and null is
        // returned, so a corrupt record looks the same as a miss.
        try {
            JSONObject json = new JSONObject(value);
            AdModel ad = AdModelParser.parse(json);
            ad.setFromCache(true);
            // The returned ad carries its cache origin: the from-cache flag, source type 101, and
            // the record's creation time and tag.
            ad.setSourceType(101);
            ad.setCacheTime(matched.createdAt);
            ad.setSourceTag(matched.tag);
            return ad;
        } catch (Exception e) {
        }
        return null;
    }

    public void remove(String key) {
        backend.remove(key);
    }

    public void removeByTag(String key, String tag) {
        // An empty key or tag ends the call before the backend is reached, so a blank tag never
        // removes records.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tag)) {
            return;
        }
        backend.removeByTag(key, tag);
    }

    /**
     * 相同tag的缓存切换enabled
     */
    public void setEnabledByTag(String key, String tag, boolean enabled) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tag)) {
            return;
        }
        backend.setEnabledByTag(key, tag, enabled);
    }

    public void clear() {
        backend.clear();
    }

    /**
     * 是否可以做缓存
     *
     * @param ad
     */
    public static boolean isCacheable(AdModel ad) {
        if (ad == null) {
            return false;
        }
        int skipFlag = 0;
        if (ad.getExtraJson() != null) {
            // Like put, reads an int flag from the extra JSON: a null ad or a value of 1 means not
            // cacheable, and a missing field reads as 0.
            skipFlag = ad.getExtraJson().optInt(StringDecoder.decode(new byte[]{}, 36));
        }
        return skipFlag != 1;
    }
}

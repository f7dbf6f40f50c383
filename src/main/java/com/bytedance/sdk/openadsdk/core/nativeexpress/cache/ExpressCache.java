/*
 * Process-wide singleton that keeps native express ad content in NativeCacheStore, with entries
 * found by an id built from a base URL and an ad id, together with a code id. cacheAdInfo gathers
 * fields from the ad and hands them to a background task, where cacheIfMissing either saves the
 * content it has or, if it has none, fetches it over HTTP. Each save here is followed by
 * trimOldEntries, which deletes the oldest entries once the count exceeds the configured limit.
 * getCachedContent reads an entry and refreshes its timestamp on a background thread, so recently
 * read entries are kept longer during trimming.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings.AdMetaInfo;

import app.util.text.helper.MiscHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressCache {
    private static volatile ExpressCache instance;

    /**
     * Double-checked locking on a volatile field, so only one instance is created across threads.
     */
    public static ExpressCache getInstance() {
        if (instance == null) {
            synchronized (ExpressCache.class) {
                if (instance == null) {
                    instance = new ExpressCache();
                }
            }
        }
        return instance;
    }

    public void cacheAdInfo(AdMetaInfo adInfo, String codeId,String baseUrl) {
        if (adInfo == null) {
            return;
        }
        final String uniqueId = adInfo.getAdId();
        // An empty ad id is logged and nothing is queued.
        if (TextUtils.isEmpty(uniqueId)) {
            LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 1));
            return;
        }
        final String cacheKey = MiscHelper.newBuilder(baseUrl).append(StringDecoder.decode(new byte[]{}, 190)).append(uniqueId).toString();
        final String mediaContent = adInfo.getSourceType();
        final String adlog = adInfo.getExtraTag();
        final String packageName = adInfo.getAppName();
        String finalCodeId = codeId;
        // baseUrl must be non-null whenever codeId is empty, since equals is called on it; for one
        // specific baseUrl, a missing codeId falls back to the config's code id.
        if (TextUtils.isEmpty(codeId) && baseUrl.equals(StringDecoder.decode(new byte[]{}, 185))) {
            finalCodeId = AdSdkManager.getConfig().getCodeId();
        }
        final String codeIdFinal = finalCodeId;
        // The store lookup and save run on a ThreadHelper thread, so the caller does not wait for
        // them.
        ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 170)) {
            @Override
            public void run() {
                cacheIfMissing(cacheKey, mediaContent, adlog, packageName, codeIdFinal);
            }
        },10);

    }

    public interface Callback2 {
    }

    /**
     * Stamps the entry with the current time, saves it and then trims, so every save can shrink
     * the cache.
     */
    private void saveEntry(String uniqueId, String adUnique, String codeId, String adInfo, String baseUrl) {
        CacheEntry item = new CacheEntry();
        item.setSource(uniqueId)
                .setId(codeId)
                .setContent(adInfo).setGroup(adUnique).setKey(baseUrl).setTimestamp(System.currentTimeMillis());
        NativeCacheStore.getInstance().save(item, false);
        trimOldEntries();
    }

    private void trimOldEntries() {
        int maxCacheCount = AppContextHolder.getSettings().getMaxCacheCount();
        // A non-positive configured limit falls back to 100 entries.
        if (maxCacheCount <= 0) {
            maxCacheCount = 100;
        }
        List<CacheEntry> entries = NativeCacheStore.getInstance().queryAll();
        // Trimming starts only once the stored count exceeds the limit.
        if (entries != null && !entries.isEmpty() && maxCacheCount < entries.size()) {
            // Cuts down to 75% of the limit, with the cast truncating: limit 100 with 130 entries
            // removes 130 - 75 = 55; limit 101 with 102 entries removes (int) 26.25 = 26.
            int needRemoveCount = (int) (entries.size() - maxCacheCount * 0.75f);
            if (needRemoveCount <= 0) {
                return;
            }
            // A TreeMap keyed by timestamp iterates in ascending order, so the loop below visits
            // the oldest entries first.
            TreeMap<Long, CacheEntry> sortedMap = new TreeMap<>();
            for (CacheEntry entry : entries) {
                sortedMap.put(entry.getTimestamp(), entry);
            }
            Set<String> removeIds = new HashSet<>();
            int removed = 0;
            for (Map.Entry<Long, CacheEntry> row : sortedMap.entrySet()) {
                if (row == null) {
                    continue;
                }
                if (removed < needRemoveCount) {
                    removed++;
                    CacheEntry entry = row.getValue();
                    if (entry != null) {
                        // Entries are removed by their key, collected here and deleted together
                        // after the loop.
                        removeIds.add(entry.getKey());
                    }
                }
            }
            removeEntries(removeIds);
        } else {
            int total = entries == null ? 0 : entries.size();
        }
    }

    /**
     * Looks up by uniqueId and codeId; an existing entry is saved again only when adInfo and
     * codeId are both non-empty. With no entry, empty adInfo triggers a network fetch, and
     * otherwise the given content is saved.
     */
    private void cacheIfMissing(String uniqueId, String adUnique, String codeId,
                                String adInfo, String baseUrl) {
        CacheEntry existEntry = findEntry(uniqueId, codeId);
        if (existEntry != null) {
            if (TextUtils.isEmpty(adInfo) || TextUtils.isEmpty(codeId)) {
                return;
            }
            saveEntry(adUnique, codeId, baseUrl, adInfo, uniqueId);
            return;
        }
        if (TextUtils.isEmpty(adInfo)) {
            fetchAndCache(adUnique, uniqueId, codeId, baseUrl, null);
            return;
        }
        saveEntry(adUnique, codeId, baseUrl, adInfo, uniqueId);
    }

    private void fetchAndCache(String uniqueId, String adUnique, String codeId, String baseUrl,
                               Callback2 callback) {
        // Any empty identifier ends the call without sending a request.
        if (TextUtils.isEmpty(uniqueId) || TextUtils.isEmpty(adUnique) || TextUtils.isEmpty(codeId)) {
            return;
        }
        final UriRequest request = HttpClientProvider.getInstance().getClient().newRequest();
        // uniqueId is used as the request URL.
        request.setUrl(uniqueId);
        request.applyHeaders(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest req, DownloadResponse resp) {
                if (resp == null) {
                    return;
                 }
                // Only a successful response with a non-empty body is stored, stamped with the
                // current time and followed by a trim.
                if (resp.isSuccess()) {
                    String adInfo = resp.getBody();
                    if (TextUtils.isEmpty(adInfo)) {
                        return;
                    }
                    CacheEntry entry = new CacheEntry()
                            .setKey(adUnique)
                            .setGroup(codeId)
                            .setSource(uniqueId)
                            .setId(baseUrl)
                            .setContent(adInfo)
                            .setTimestamp(System.currentTimeMillis());
                    NativeCacheStore.getInstance().save(entry, false);
                    trimOldEntries();
                    if (callback != null) {
                        try {
                            new JSONObject(adInfo);
                        } catch (JSONException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseRequest req, IOException err) {
                // A failed request stores nothing.
                if (callback != null) {
                    err.getMessage();
                }
            }
        });
    }

    // 获取缓存
    public Set<CacheEntry> getEntries(String key) {
        // An empty key returns null rather than an empty set, so callers must check for null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return NativeCacheStore.getInstance().queryList(key);
    }

    /**
     * get AdInfo from local
     */
    public String getCachedContent(String baseUrl, String uniqueId, String codeId) {
        // The lookup id is built from baseUrl followed by uniqueId.
        final String uniqueIdUrl = MiscHelper.appendDecodedTextResult(new byte[]{-33}, 108, MiscHelper.newBuilder(baseUrl), uniqueId);
        CacheEntry item = findEntry(uniqueIdUrl, codeId);
        if (item == null) {
            return null;
        }
        // The timestamp is refreshed before returning, so reads push the entry back from the front
        // of the trim order.
        saveAsync(item);
        return item.getContent();
    }

    private CacheEntry findEntry(String catpId, String slotOr) {
        // If either id is empty, null is returned without querying the store.
        if (TextUtils.isEmpty(catpId) || TextUtils.isEmpty(slotOr)) {
            return null;
        }
        return NativeCacheStore.getInstance().get(catpId, slotOr);
    }

    private void saveAsync(CacheEntry entry) {
        // The new timestamp is set on the caller's thread so the entry object carries it right
        // away; only the save runs in the background.
        entry.setTimestamp(System.currentTimeMillis());
        ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 78)) {
            @Override
            public void run() {
                NativeCacheStore.getInstance().save(entry, true);
            }
        },10);
    }

    public void removeEntries(Set<String> ids) {
        // Any Throwable from the batch delete is caught, so a failed trim never reaches the code
        // that saved the entry.
        try {
            NativeCacheStore.getInstance().deleteBatch(ids);
        } catch (Throwable t) {
            t.getMessage();
        }
    }
}

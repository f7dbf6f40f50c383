/*
 * Keeps splash ad responses in a persistent cache and tracks, per code id and source tag, how far
 * each cached ad has progressed. loadFromCache encrypts a fresh response and stores it under its
 * code id. loadMaterial loads, decrypts and parses a stored record into a SplashAd2 for the
 * callback, and refuses any record whose entry count is already above 1. loadSplashAd marks an ad
 * as shown and deletes its record. The static maps are shared by all instances and are only filled
 * when the configured cache mode is 3, with reportEvent and phantom references deciding when an
 * entry is dropped; the store is created lazily by cancel on first use.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.cache;

import android.text.TextUtils;

import com.shield.strings.codec.TextDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.openadsdk.core.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.cache.store.CacheBackend;
import com.bytedance.sdk.openadsdk.core.component.splash.ad.listener.SplashLoadListener;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.log.LogManager;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigCache;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdResult;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.text.helper.MiscHelper;

import app.util.strings.helper.codec.StringDecoder;

import org.json.JSONObject;

public class SplashPreloader extends SplashLoader {

    /**
     * Maps the key from buildKey to that ad's Entry; its count is 1 after a non-poll cache save, 2
     * after a poll save or after loadMaterial served it, and 3 after loadSplashAd showed it.
     */
    public static ConcurrentHashMap<String, Entry> entries = new ConcurrentHashMap();
    /**
     * For each code id, the source tags whose entry count is above 1; these lists are passed to
     * the store's load, and CopyOnWriteArrayList lets them be read while another thread adds or
     * removes tags.
     */
    public static ConcurrentHashMap<String, List<String>> sourceTags = new ConcurrentHashMap();
    /**
     * The JVM enqueues the phantom references made in registerPhantom here once their referents
     * are collected; drainReferences polls it.
     */
    public static ReferenceQueue<Object> referenceQueue = new ReferenceQueue();
    /**
     * Maps each pending phantom reference to its Entry; holding it here also keeps the
     * PhantomReference object itself strongly reachable, which it must be for the JVM to enqueue
     * it.
     */
    public static Map<Object, Entry> phantomEntries = new ConcurrentHashMap();
    /**
     * Volatile so the unsynchronized null test in cancel sees a store fully assigned by another
     * thread.
     */
    private volatile CacheBackend store;

    // Drops the entries whose holder objects have been garbage-collected.
    private void drainReferences() {
        // Phantom references are only registered in cache mode 3, so other modes have nothing to
        // drain.
        if (getCacheMode() != 3) {
            return;
        }
        try {
            Reference<? extends Object> ref = referenceQueue.poll();
            // Empties the queue in one pass; a polled reference whose entry is missing still has
            // its mapping discarded.
            while (ref != null) {
                Entry entry = phantomEntries.get(ref);
                if (entry != null) {
                    removeEntry(entry.id, entry.slot);
                }
                phantomEntries.remove(ref);
                ref = referenceQueue.poll();
            }
        } catch (Exception ignored) { }
    }

    private void initCache() {
        // Logs how long building the backend took, in milliseconds.
        long start = System.currentTimeMillis();
        this.store = new CacheBackend(3);
        LogManager.error(StringDecoder.decode(new byte[]{}, 111), new StringBuilder(StringDecoder.decode(new byte[]{}, 62)).append(System.currentTimeMillis() - start).toString());
    }

    /**
     * Lets the anonymous tasks below read the store field of their enclosing instance.
     */
    public static CacheBackend getStore(SplashPreloader preloader) {
        return preloader.store;
    }

    private static int getCacheMode() {
        // Defaults to mode 1 when no config is loaded, which turns off all entry tracking in this
        // class.
        if (AdConfigCache.getConfig() == null)
            return 1;
        return AdConfigCache.getConfig().getCacheMode();
    }

    @Override
    public void release() {
        // Makes sure a store exists before releasing it, so release on a fresh instance first
        // builds the backend.
        if (this.store == null) {
            cancel();
        }
        if (this.store != null) {
            this.store.release();
        }
    }

    @Override
    public void cancel() {
        // Double-checked locking: the outer test skips the lock once the store exists, and the
        // inner test stops two threads that both saw null from each building a backend.
        if (this.store == null) {
            synchronized (this) {
                if (this.store == null) {
                    initCache();
                }
            }
        }
    }

    @Override
    public void loadFromCache(final AdResult request, AdExtraInfo adExtraInfo, final boolean poll) {
        // Missing input is ignored silently and nothing is saved.
        if (adExtraInfo == null || request == null || request.getAd() == null) {
            return;
        }

        if (this.store == null) {
            cancel();
        }
        try {
            String codeId = adExtraInfo.getCodeId();
            LogManager.error(StringDecoder.decode(new byte[]{98, 66, 49, 121, 67, 119, 61, 61, 10}, 48), new StringBuilder(StringDecoder.decode(new byte[]{}, 231)).append(codeId).append(TextDecoder.decode(new byte[]{}, 34)).append(poll).toString());
            final AdModel model = request.getAd();
            String sourceTag = model.getSourceTag();
            String key = buildKey(codeId, sourceTag);
            // In mode 3 a known key means this ad was saved before, so it is not written again; in
            // other modes entries stays empty and every call writes.
            if (entries.containsKey(key)) {
                return;
            }
            LogManager.error(TextDecoder.decode(new byte[]{}, 88), new StringBuilder(StringDecoder.decode(new byte[]{}, 244)).append(codeId).append(StringDecoder.decode(new byte[]{}, 166)).append(sourceTag).toString());
            // The entry is recorded before the asynchronous write, so a repeat call for the same
            // ad returns at the check above.
            saveEntry(key, codeId, sourceTag, poll ? 2 : 1);
            runAsync(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    long validSeconds = AppUtils.getDuration(model);
                    // The whole response is stored as encrypted JSON; loadMaterial reverses this
                    // with decrypt and AdResponseParser.
                    String content = CryptoUtils.encrypt(request.getResponse().toJson().toString());
                    // Expiry goes into the record in milliseconds, e.g. an expireSeconds of 30
                    // becomes 30000, while the value from AppUtils.getDuration is passed
                    // separately to put.
                    CacheBackend.CacheRecord rec = new CacheBackend.CacheRecord(content, model.getCreateTime(), 1000L * model.getExpireSeconds(), model.getSourceTag());
                    getStore(SplashPreloader.this).put(codeId, rec, false, validSeconds);
                    LogManager.error(StringDecoder.decode(new byte[]{}, 201), new StringBuilder(TextDecoder.decode(new byte[]{}, 159)).append(codeId).append(StringDecoder.decode(new byte[]{}, 174)).append(System.currentTimeMillis() - start).toString());
                }
            });
        } catch (Throwable th) {
            /* ignored */
        }
    }

    private String buildKey(String codeId, String sourceTag) {
        return MiscHelper.concatTwo(codeId, sourceTag);
    }

    /**
     * Reports onTimeout when nothing is stored or the stored ad's entry is past count 1, otherwise
     * onSuccess with the parsed ad; an exception inside the try is swallowed and then neither
     * callback is made.
     */
    @Override
    public void loadMaterial(SplashResult result, String codeId, final LoadCallback callback) {
        if (codeId == null || callback == null) {
            return;
        }

        if (this.store == null) {
            cancel();
        }
        CacheBackend.CacheRecord record = null;
        try {
            long start = System.currentTimeMillis();
            // Collected holders are processed first so their tags are gone from the list given to
            // the store.
            drainReferences();
            List<String> slotSources = getSlotKeys(codeId);
            LogManager.error(StringDecoder.decode(new byte[]{}, 149), new StringBuilder(StringDecoder.decode(new byte[]{}, 213)).append(codeId).append(TextDecoder.decode(new byte[]{}, 251)).append(slotSources == null ? 0 : slotSources.size()).toString());
            CacheBackend.CacheRecord rec = this.store.load(codeId, slotSources);
            record = rec;
            LogManager.error(StringDecoder.decode(new byte[]{}, 20), new StringBuilder(TextDecoder.decode(new byte[]{}, 128)).append(System.currentTimeMillis() - start).toString());
            // No record: result gets status 0, result code 1 and a message, and the caller is told
            // through onTimeout.
            if (record == null) {
                LogManager.error(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 147));
                if (result != null) {
                    result.setStatusCode(0);
                    result.setResultCode(1);
                    result.setErrorMessage(TextDecoder.decode(new byte[]{}, 207));
                }
                callback.onTimeout();
                return;
            }
            String sourceTag = record.tag;
            String key = buildKey(codeId, sourceTag);
            LogManager.error(TextDecoder.decode(new byte[]{}, 104), new StringBuilder(TextDecoder.decode(new byte[]{}, 211)).append(key).toString());
            Entry entry = entries.get(key);
            // A count of 2 or 3 means this ad was already served or shown, so it is refused like a
            // missing record; an absent entry passes, which is always the case outside mode 3.
            if (entry != null && entry.count > 1) {
                LogManager.error(StringDecoder.decode(new byte[]{}, 234), TextDecoder.decode(new byte[]{}, 62));
                if (result != null) {
                    result.setStatusCode(0);
                    result.setResultCode(1);
                    result.setErrorMessage(TextDecoder.decode(new byte[]{}, 147));
                }
                callback.onTimeout();
                return;
            }
            // Marks the ad served before parsing, so a later call for the same tag is refused even
            // if parsing below fails.
            saveEntry(key, codeId, sourceTag, 2);

            String content = CryptoUtils.decrypt(record.data);
            JSONObject jsonObject = new JSONObject(content);

            AdResponse response = AdResponseParser.Result.parse(jsonObject).response;
            SplashAd2 ad = new SplashAd2(response, true);
            AdModel t = null;
            // Only the first ad of the parsed response is attached; with an empty list no model is
            // set here.
            if (response != null && response.getAds() != null && !response.getAds().isEmpty()) {
                t = (AdModel) response.getAds().get(0);
            }

            if (t != null)
                ad.setAdModel(t);
            LogManager.error(StringDecoder.decode(new byte[]{}, 156), new StringBuilder(StringDecoder.decode(new byte[]{}, 19)).append(codeId).append(TextDecoder.decode(new byte[]{}, 162)).append(sourceTag).toString());
            // State 3 from the live checker makes the callback receive null instead of the ad.
            if (AdLiveChecker.getInstance().checkState(t) == 3) {
                ad.setAdModel(null);
                ad = null;
            }
            callback.onSuccess(ad);
        } catch (Throwable th) {
            /* ignored */
        }
        // Reached after onSuccess or after a swallowed exception, but not after either onTimeout
        // branch, which return early.
        boolean enable = SettingsManager.getInstance().isEnabled();
        LogManager.error(TextDecoder.decode(new byte[]{}, 125), new StringBuilder(StringDecoder.decode(new byte[]{}, 102)).append(enable).toString());
        // When the setting is off, the record just read is deleted in the background so it is not
        // loaded again; if it was never read, rec is null and the resulting NullPointerException
        // is swallowed by the task's catch.
        if (!enable) {
            final CacheBackend.CacheRecord rec = record;
            runAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        long start = System.currentTimeMillis();
                        getStore(SplashPreloader.this).removeByTag(codeId, rec.tag);
                        LogManager.error(StringDecoder.decode(new byte[]{}, 89), new StringBuilder(StringDecoder.decode(new byte[]{}, 162)).append(codeId).append(TextDecoder.decode(new byte[]{}, 198)).append(rec.tag).append(StringDecoder.decode(new byte[]{}, 195)).append(System.currentTimeMillis() - start).toString());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Marks the ad shown with count 3 and deletes its stored record; onComplete is called unless
     * an input is null or an ad is already showing.
     */
    @Override
    public void loadSplashAd(SplashLoadListener<SplashAd2, SplashResult> splashCallback, final AdModel ad, AdExtraInfo adExtraInfo, boolean poll) {
        if (ad == null || adExtraInfo == null) {
            return;
        }

        if (this.store == null) {
            cancel();
        }
        try {
            LogManager.error(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 86));
            final String codeId = adExtraInfo.getCodeId();
            final String sourceTag = ad.getSourceTag();
            String key = buildKey(codeId, sourceTag);
            // A call made while isShowing is true returns here without calling onComplete.
            if (isShowing.get()) {
                LogManager.error(StringDecoder.decode(new byte[]{}, 25), TextDecoder.decode(new byte[]{}, 113));
                return;
            }
            isShowing.set(true);
            saveEntry(key, codeId, sourceTag, 3);
            LogManager.error(StringDecoder.decode(new byte[]{}, 50), TextDecoder.decode(new byte[]{}, 44));
            runAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        long start = System.currentTimeMillis();
                        // The shown ad's record is removed by code id and source tag so it cannot
                        // be served from cache again.
                        getStore(SplashPreloader.this).removeByTag(codeId, ad.getSourceTag());
                        LogManager.error(TextDecoder.decode(new byte[]{}, 135), new StringBuilder(TextDecoder.decode(new byte[]{}, 218)).append(codeId).append(TextDecoder.decode(new byte[]{}, 143)).append(System.currentTimeMillis() - start).toString());
                    } catch (Throwable th) {
                        /* ignored */
                    }
                }
            });
        } catch (Throwable th) {
            /* ignored */
        }

        if (splashCallback != null) {
            splashCallback.onComplete();
        }
    }

    @Override
    public void reportEvent(String codeId, String sourceTag, boolean keep, boolean discard, Object gcObj) {
        // Only acts in mode 3 with both ids non-empty: discard, or keep being false, drops the
        // entry at once, while keep without discard defers dropping until gcObj is collected.
        if (getCacheMode() != 3) {
            return;
        }
        if (TextUtils.isEmpty(sourceTag) || TextUtils.isEmpty(codeId)) {
            return;
        }
        if (discard || !keep) {
            removeEntry(codeId, sourceTag);
        } else {
            registerPhantom(gcObj, codeId, sourceTag);
        }
    }

    /**
     * Runs the task on a ThreadHelper worker when TaskExecutor allows async work, otherwise
     * inline, so callers cannot rely on it having finished on return.
     */
    private void runAsync(final Runnable runnable) {
        if (TaskExecutor.isAsyncEnabled()) {
            ThreadHelper.submit(new NamedRunnable("") {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }

    /**
     * Returns the shared list itself, or null when the code id has no tags above count 1.
     */
    private List<String> getSlotKeys(String codeId) {
        List<String> codeKeys = sourceTags.get(codeId);
        LogManager.error(StringDecoder.decode(new byte[]{}, 231), new StringBuilder(TextDecoder.decode(new byte[]{}, 99)).append(codeKeys == null ? 0 : codeKeys.size()).toString());
        return codeKeys;
    }

    /**
     * After logging, in mode 3 only it stores a new Entry under key, replacing any earlier one,
     * and for counts above 1 adds the tag to the code id's list in sourceTags once.
     */
    private void saveEntry(String key, String cid, String id, int count) {
        int cacheMode = getCacheMode();
        String tag = TextDecoder.decode(new byte[]{}, 7);
        StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 4));
        builder.append(cid);
        MiscHelper.appendDecodedInt(new byte[]{}, 183, builder, count);
        LogManager.error(tag, builder.append(TextDecoder.decode(new byte[]{}, 100)).append(cacheMode).toString());
        if (cacheMode != 3) {
            return;
        }
        entries.put(key, new Entry(id, count, cid));
        // Count 1 entries are tracked in entries but left out of sourceTags.
        if (count <= 1) {
            LogManager.error(StringDecoder.decode(new byte[]{}, 142), TextDecoder.decode(new byte[]{}, 192));
            return;
        }

        List<String> codeKeys = sourceTags.get(cid);
        LogManager.error(TextDecoder.decode(new byte[]{}, 0), new StringBuilder(StringDecoder.decode(new byte[]{}, 98)).append(codeKeys != null ? codeKeys.size() : 0).toString());
        // A new list is filled before being published with put; an existing list is updated in
        // place, and a tag already in it ends the call.
        if (codeKeys == null) {
            codeKeys = new CopyOnWriteArrayList();
            codeKeys.add(id);
        } else {
            if (codeKeys.contains(id)) {
                return;
            }
            codeKeys.add(id);
        }
        LogManager.error(StringDecoder.decode(new byte[]{}, 63), new StringBuilder(StringDecoder.decode(new byte[]{}, 104)).append(codeKeys.size()).toString());
        sourceTags.put(cid, codeKeys);
    }

    // Keeps the entry until the given object is garbage-collected.
    private void registerPhantom(Object gcObj, String cid, String sid) {
        try {
            // Nothing is registered when the pair has no entry or gcObj is null, so such an entry
            // stays until removed explicitly.
            Entry entry = entries.get(buildKey(cid, sid));
            if (entry == null)
                return;
            if (gcObj == null)
                return;
            // A phantom reference never yields its referent; it only signals through
            // referenceQueue once gcObj has been collected.
            Object obj = new PhantomReference(gcObj, referenceQueue);
            LogManager.error(StringDecoder.decode(new byte[]{}, 118), entry.id + TextDecoder.decode(new byte[]{}, 71) + entry.slot + StringDecoder.decode(new byte[]{}, 254));
            phantomEntries.put(obj, entry);
        } catch (Exception e) {
        }
    }

    /**
     * Removes the pair's Entry and the tag from the code id's list; the list stays in sourceTags
     * even when empty, and a tag not in it is ignored.
     */
    private void removeEntry(String codeId, String sourceTag) {
        entries.remove(buildKey(codeId, sourceTag));
        List<String> codeKeys = sourceTags.get(codeId);
        LogManager.error(TextDecoder.decode(new byte[]{}, 201), new StringBuilder(TextDecoder.decode(new byte[]{}, 121)).append(codeKeys == null ? 0 : codeKeys.size()).toString());
        if (codeKeys == null) {
            return;
        }
        LogManager.error(TextDecoder.decode(new byte[]{}, 92), new StringBuilder(TextDecoder.decode(new byte[]{}, 240)).append(sourceTag).toString());
        codeKeys.remove(sourceTag);
        sourceTags.put(codeId, codeKeys);
    }

}

/*
 * Keeps a splash ad cache in key-value stores and serves ads from it. loadFromCache saves three
 * per-slot values in the preload store, then queues one reusable background task that writes the
 * ad's extra JSON and ad id under slot-keyed entries of the main store. loadMaterial asks
 * isAdAvailable, which needs a stored flag and a current second inside the saved start/end window,
 * then rebuilds a SplashAd2 from a stored JSON response and passes it to the callback.
 * loadSplashAd goes on only when the incoming ad id equals the one stored for its slot, then sets
 * the shared isShowing flag and drops tag-keyed entries through recordShow. release clears two
 * named stores.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashHelper;
import com.bytedance.sdk.openadsdk.core.component.splash.ad.listener.SplashLoadListener;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.log.LogManager;
import com.bytedance.sdk.openadsdk.core.model.AdResult;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.strings.codec.primary.StringDecoder;

import strings.codec.secondary.cipher.text.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏预加载管理
 */
public class SplashPreloadManager2 extends SplashLoader {
    /**
     * 处理广告缓存
     */
    private CacheUpdateTask updateTask;
    /**
     * 预加载用的缓存
     */
    private volatile AdCache prefCache = null;

    /**
     * 广告缓存
     */
    private AdCache preferences = SharedPrefsUtils.getStore(StringDecoder.decode(new byte[]{}, 126));

    /**
     * 获取预加载用的缓存
     *
     * @return AdCache
     */
    private AdCache getPrefCache() {
        // The preload store is created on first use and the same instance is returned afterward.
        if (prefCache == null) {
            prefCache = SharedPrefsUtils.getStore(StringDecoder.decode(new byte[]{}, 242));
        }
        return prefCache;
    }

    /**
     * 检查且上报广告过期
     *
     * @param tag 标志
     * @return 过期与否
     */
    private boolean checkAndReportExpired(final String tag) {
        // An empty tag yields the default state, which is expired, so it is reported as expired
        // too.
        CacheState state = readState(tag);
        if (state.expired) {
            // The report is submitted as a task, so this method returns the expiry result without
            // waiting for it.
            EventReporter.getInstance().submitWithTag(new TaskCallable() {
                @Override
                public TaskResult call() throws Exception {
                    // Both times are in seconds, so dividing by 3600 truncates to whole hours:
                    // 7300 seconds gives 2. When now is before the start time the value is
                    // negative, and -7300 gives -2.
                    long show = state.currentTime - state.startTime;
                    JSONObject data = new JSONObject();
                    data.putOpt(StringDecoder.decode(new byte[]{}, 94), 0);
                    data.putOpt(StringDecoder.decode(new byte[]{}, 80), show / 3600);
                    return AdReportData.create()
                            .setAdType(4)
                            .setSource(tag)
                            .setAuthor(data.toString());
                }
            });
        }
        return state.expired;
    }

    /**
     * 记录广告展示
     *
     * @param tag 标志
     */
    private void recordShow(String tag) {
        // A null or empty tag leaves both stores untouched.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        AdCache pref = getPrefCache();
        AdCache curCache = preferences;
        // One tag-keyed entry is removed from the main store and two from the preload store.
        curCache.remove(new StringBuilder(StringDecoder.decode(new byte[]{}, 162)).append(tag).toString());
        if (pref != null) {
            pref.remove(new StringBuilder(StringDecoder.decode(new byte[]{}, 96)).append(tag).toString());
            pref.remove(new StringBuilder(TextDecoder.decode(new byte[]{}, 12)).append(tag).toString());
        }
        LogManager.error(TextDecoder.decode(new byte[]{}, 120),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 225)).append(tag).toString());
    }

    /**
     * 获取缓存的状态
     *
     * @param tag 标志
     * @return 缓存状态
     */
    private CacheState readState(String tag) {
        // The default state is expired with all times at zero, and it is what an empty tag gets.
        CacheState state = new CacheState();
        if (TextUtils.isEmpty(tag)) {
            return state;
        }

        AdCache prefCache = getPrefCache();

        // Missing keys read as 0, so an entry with no saved end time is always expired. The window
        // includes its start and excludes its end: with start 1000 and end 2000, second 999 is
        // expired, 1000 is valid and 2000 is expired.
        final String key1 = new StringBuilder(TextDecoder.decode(new byte[]{}, 241)).append(tag).toString();
        final String key2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 169)).append(tag).toString();
        // 获取缓存失效时间
        long ept = prefCache.getLong(key1, 0);
        // 获取缓存生效时间
        long spt = prefCache.getLong(key2, 0);
        // 获取当前时间
        long cut = System.currentTimeMillis() / 1000;
        // 判断是否过期
        state.expired = cut < spt || cut >= ept;
        state.startTime = spt;
        state.endTime = ept;
        state.currentTime = cut;
        return state;
    }

    /**
     * 获取广告缓存
     *
     * @param manager 管理对象
     * @return 广告缓存
     */
    public static AdCache getPreferences(SplashPreloadManager2 manager) {
        // This lets the inner update task reach the outer instance's main store.
        return manager.preferences;
    }

    /**
     * 记录缓存时间并安排缓存更新
     */
    @Override
    public void loadFromCache(AdResult model, AdExtraInfo ad, boolean hctr) {
        // A null model records nothing and schedules nothing.
        if (model == null) {
            return;
        }

        // Only a positive slot id is stored. Otherwise the call has no effect.
        int adId = SplashHelper.getSlotId(model);
        if (adId > 0) {
            // 获取加载广告的时间
            long time = model.getAd().getCacheTime();
            // The times are written before the update task is queued. A run that fails later still
            // leaves them in place.
            saveCacheTimes(adId, time);

            scheduleUpdate(model);
        }
    }

    /**
     * 安排缓存更新任务
     *
     * @param data 广告数据
     */
    private void scheduleUpdate(AdResult data) {
        // A single task instance is reused. setAd replaces its ad, so a run that has not started
        // yet uses the newest ad.
        if (updateTask == null) {
            updateTask = new CacheUpdateTask(data);
        } else {
            updateTask.setAd(data);
        }
        ThreadHelper.execute(updateTask, 10);
    }

    /**
     * 获取缓存的广告数据
     *
     * @param sp 数据标识
     * @return 广告数据
     */
    private AdResponse getCachedAd(String sp) {
        // Returns null for an empty id, a missing or empty JSON string, a JSON error, or a parse
        // result with no response.
        if (TextUtils.isEmpty(sp)) {
            return null;
        }

        AdResponse response = null;
        String key = new StringBuilder(StringDecoder.decode(new byte[]{}, 118)).append(sp).toString();
        String json = preferences.getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            // A malformed stored string is swallowed and treated as no cached ad.
            try {
                AdResponseParser.Result cache = AdResponseParser.Result.parse(new JSONObject(json));
                if (cache != null && cache.response != null) {
                    response = cache.response;
                }
            } catch (JSONException e) {
                // Silent
            }
        }
        return response;
    }

    /**
     * 更新广告缓存数据任务
     */
    public class CacheUpdateTask extends NamedRunnable {
        /**
         * 广告数据
         */
        private AdResult splashAd;

        /**
         * 构造方法
         *
         * @param ad 广告数据
         */
        public CacheUpdateTask(AdResult ad) {
            super(TextDecoder.decode(new byte[]{}, 55));
            splashAd = ad;
        }

        /**
         * 设置数据
         *
         * @param ad 广告数据
         */
        public void setAd(AdResult ad) {
            this.splashAd = ad;
        }

        /**
         * 执行更新
         */
        @Override
        public void run() {
            updateCache();
        }

        private void updateCache() {
            // Any Throwable from the steps below ends the update silently. Entries already written
            // stay in place.
            try {
                // The field is read once, so one run works on a single ad even if setAd is called
                // during it.
                AdResult model = splashAd;
                int adId = SplashHelper.getSlotId(model);
                if (adId <= 0) {
                    return;
                }

                // This lookup uses a fixed key, not a slot-keyed one. When it equals the incoming
                // ad id, nothing is rewritten.
                String sp = getPreferences(SplashPreloadManager2.this)
                        .getString(StringDecoder.decode(new byte[]{}, 183), "");
                if (!TextUtils.isEmpty(sp) && sp.equals(model.getAd().getAdId())) {
                    LogManager.error(StringDecoder.decode(new byte[]{}, 152),
                            new StringBuilder(StringDecoder.decode(new byte[]{}, 196))
                                    .append(adId)
                                    .append(StringDecoder.decode(new byte[]{}, 192))
                                    .append(model.getAd().getAdId())
                                    .toString());
                    return;
                }

                // The extra JSON is stored only when it converts to a non-null object. The ad id
                // below is always stored for the slot.
                JSONObject parma = model.getExtra().toJson();
                if (parma != null) {
                    getPreferences(SplashPreloadManager2.this).put(
                            new StringBuilder(TextDecoder.decode(new byte[]{}, 69)).append(adId).toString(),
                            parma.toString());
                }
                getPreferences(SplashPreloadManager2.this).put(
                        new StringBuilder(TextDecoder.decode(new byte[]{}, 228)).append(adId).toString(),
                        model.getAd().getAdId());
                LogManager.error(TextDecoder.decode(new byte[]{}, 4),
                        new StringBuilder(TextDecoder.decode(new byte[]{}, 200))
                                .append(adId)
                                .append(StringDecoder.decode(new byte[]{}, 26))
                                .append(model.getAd().getAdId())
                                .toString());
            } catch (Throwable ignored) {
            }
        }

    }

    /**
     * 清空缓存
     */
    @Override
    public void release() {
        try {
            // Two stores are cleared by name, and any failure is ignored.
            SharedPrefsUtils.getStore(TextDecoder.decode(new byte[]{}, 255)).clear();
            SharedPrefsUtils.getStore(StringDecoder.decode(new byte[]{}, 70)).clear();
        } catch (Throwable ignored) {
        }
    }

    /**
     * There is nothing to cancel. The queued update task is not stopped.
     */
    @Override
    public void cancel() {
    }

    /**
     * 事件上报（空实现）
     */
    @Override
    public void reportEvent(String type, String pkg, boolean optStage, boolean allowUid, Object ad) {
    }

    /**
     * 刷新任务
     */
    public static void flushAll() {
        // Flushing is delegated in full to the shared app context holder.
        AppContextHolder.getInstance().flush();
    }

    /**
     * 保存缓存时间
     *
     * @param id     广告位ID
     * @param loadTm 当前加载广告时间
     */
    private void saveCacheTimes(int id, long loadTm) {
        // Three values are stored per slot id: the ad's cache time as given, the current time in
        // seconds, and a true flag.
        AdCache cache = getPrefCache();
        cache.put(new StringBuilder(TextDecoder.decode(new byte[]{}, 110)).append(id).toString(),
                loadTm);
        cache.put(new StringBuilder(TextDecoder.decode(new byte[]{}, 73)).append(id).toString(),
                System.currentTimeMillis() / 1000);
        cache.put(new StringBuilder(StringDecoder.decode(new byte[]{}, 56)).append(id).toString(), true);
    }

    /**
     * 请求验证
     *
     * @param result 开屏结果
     * @param tag    数据标志
     * @return 是否有效合法
     */
    private boolean validateRequest(SplashResult result, String tag) {
        // On failure the result, if present, gets status 0, result code 1 and an error message. A
        // null result is allowed.
        if (!isAdAvailable(tag)) {
            if (result != null) {
                result.setStatusCode(0);
                result.setResultCode(1);
                result.setErrorMessage(TextDecoder.decode(new byte[]{}, 207));
            }
            return false;
        }
        return true;
    }

    /**
     * 加载开屏广告
     */
    @Override
    public void loadMaterial(SplashResult result, String tag, SplashLoader.LoadCallback loadCallback) {
        // An empty tag or a missing callback returns without calling anything.
        if (TextUtils.isEmpty(tag) || loadCallback == null) {
            return;
        }
        if (!validateRequest(result, tag)) {
            // An unavailable or expired ad is reported to the caller as a timeout.
            loadCallback.onTimeout();
            return;
        }
        SplashAd2 ad = null;
        try {
            // The tag doubles as the id under which the JSON response was cached.
            String sp = tag;
            AdResponse response = getCachedAd(sp);
            // The SplashAd2 is built even when no response was found, so the callback can get an
            // ad without a model.
            ad = new SplashAd2(response, true);
            AdModel model = null;
            if (response != null
                    && response.getAds() != null
                    && !response.getAds().isEmpty()) {
                // Only the first ad in the response is used.
                model = response.getAds().get(0);
            }
            if (model != null) {
                ad.setAdModel(model);
            }
            // The check also runs with a null model. A state of 3 clears the model and drops the
            // ad entirely.
            int expire = AdLiveChecker.getInstance().checkState(model);
            if (expire == 3) {
                ad.setAdModel((AdModel) null);
                ad = null;
            }
        } catch (Throwable ignored) {
        }
        // onSuccess is called on every path that passed validation. The ad is null when the state
        // is 3 or when building fails before the SplashAd2 exists.
        loadCallback.onSuccess(ad);
        SettingsManager settings = SettingsManager.getInstance();
        // With settings disabled, the show is recorded right away at load time instead of waiting
        // for loadSplashAd.
        if (!settings.isEnabled()) {
            recordShow(tag);
        }
    }

    /**
     * 判断广告有效
     *
     * @param tag 标志
     * @return 有效与否
     */
    public boolean isAdAvailable(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        // The expiry check runs only when the flag is true, so the expiry report fires only for
        // flagged tags.
        AdCache pref = getPrefCache();
        boolean result = pref.getBoolean(new StringBuilder(TextDecoder.decode(new byte[]{}, 194)).append(tag).toString(), false);
        return result && !checkAndReportExpired(tag);
    }

    /**
     * 处理广告展示
     *
     * @param showCallback 展示回调
     * @param kk           广告数据
     * @param ad           额外广告信息
     * @param flag         是否记录展示的广告
     */
    @Override
    public void loadSplashAd(SplashLoadListener<SplashAd2, SplashResult> showCallback, AdModel kk, AdExtraInfo ad, boolean flag) {
        // A null ad model is ignored before any store is written.
        if (kk == null) {
            return;
        }
        // The ad id is written before the showing check, so it is saved even when the method
        // returns early below.
        if (flag) {
            preferences.put(StringDecoder.decode(new byte[]{}, 145), kk.getAdId());
        }

        // 判断是否在展示中
        if (isShowing.get()) {
            // While a show is in progress, later calls stop here and record nothing.
            return;
        }

        // An empty or mismatched stored ad id for the slot returns without setting isShowing or
        // calling back.
        String orderId = preferences.getString(
                new StringBuilder(TextDecoder.decode(new byte[]{}, 173)).append(kk.getSlotId()).toString(), "");
        if (TextUtils.isEmpty(orderId) || !orderId.equals(kk.getAdId())) {
            return;
        }

        // The flag is set before the show is recorded and before the callback runs.
        isShowing.set(true);
        LogManager.error(StringDecoder.decode(new byte[]{}, 54),
                new StringBuilder(TextDecoder.decode(new byte[]{}, 55)).append(orderId).toString());
        // With no extra info the tag is null, and recordShow then does nothing.
        recordShow(ad != null ? ad.getTag() : null);

        // onComplete is reached only when the ad id matched and no show was already in progress.
        if (showCallback != null) {
            showCallback.onComplete();
        }
    }

    /**
     * 缓存状态内部类
     */
    public static class CacheState {
        /**
         * 是否过期
         */
        public boolean expired = true;
        /**
         * 生效时间
         */
        public long startTime = 0;
        /**
         * 失效时间
         */
        public long endTime = 0;
        /**
         * 当前时间
         */
        public long currentTime = 0;
    }
}

/*
 * Keeps a cache of ad material records keyed by an API id and stored through AdCache.
 * addMaterialAsync validates the MaterialParams, picks a category, and queues the private
 * updateMaterial on ExecutorHelper. updateMaterial either writes the record directly when both id
 * and materialId are known, or treats the version value as a URL, fetches JSON from it and builds
 * the record from that. Every save is followed by trimCache, which drops the oldest records once
 * the count passes the configured limit. The public updateMaterial overload follows the same path
 * but reports the outcome through LoadCallback, and both overloads synchronize on the manager.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.adexpress.image.ExecutorHelper;
import com.bytedance.sdk.component.adexpress.template.manager.AdExpressManager;
import com.bytedance.sdk.component.adexpress.template.manager.VSAPIService;
import com.bytedance.sdk.component.adexpress.vf.model.AdMaterial;
import com.bytedance.sdk.component.adexpress.vf.model.MaterialParams;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
public class AdMaterialManager {
    // Volatile so that the double-checked locking in getInstance never hands another thread a
    // half-built instance.
    private static volatile AdMaterialManager instance;
    private AtomicBoolean cleaning = new AtomicBoolean(false);

    private AdMaterialManager() {

    }

    // The second null check inside the lock stops two threads that both saw null from each
    // creating a manager.
    public static AdMaterialManager getInstance() {
        if (instance == null) {
            synchronized (AdMaterialManager.class) {
                if (instance == null) {
                    instance = new AdMaterialManager();
                }
            }
        }
        return instance;
    }

    // Static bridge called by the queued runnable. It forwards to the callback-free
    // updateMaterial, and the md5 argument fills the materialId slot.
    public static void saveMaterial(AdMaterialManager manager,
                                    String key, String version, String id,
                                    String md5, String zipName, String category) {
        manager.updateMaterial(key, version, id, md5, zipName, category);
    }

    /**
     * Fetch JSON from URL, returns null if failed
     */
    private JSONObject fetchJson(String url) {
        AdExpressManager adManager = AdExpressManager.getInstance();
        VSAPIService apiService = adManager.getApiService();
        if (apiService == null) {
            return null;
        }
        UriRequest dl = apiService.newRequest();
        dl.setUrl(url);
        DownloadResponse resp = dl.execute();
        if (resp != null) {
            try {
                if (resp.isSuccess() && resp.getBody() != null) {
                    return new JSONObject(resp.getBody());
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        return null;
    }

    /**
     * Fetch JSON from URL with callback on failure
     */
    private JSONObject fetchJsonWithCallback(String url, LoadCallback callback) {
        AdExpressManager adManager = AdExpressManager.getInstance();
        VSAPIService apiService;
        if (adManager.getApiService() == null) {
            callback.onFailure();
            return null;
        }
        apiService = adManager.getApiService();
        UriRequest dl = apiService.newRequest();
        dl.setUrl(url);
        DownloadResponse resp = dl.execute();
        if (resp != null) {
            try {
                if (resp.isSuccess() && resp.getBody() != null) {
                    return new JSONObject(resp.getBody());
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        callback.onFailure();
        return null;
    }

    // Reads straight from AdCache without refreshing timestamps; BaseRewardPage.loadMaterials does
    // the refresh.
    public Set<AdMaterial> getMaterials(String key) {
        return AdCache.getInstance().queryAllByKey(key);
    }

    // evicts the oldest entries once the cache holds more than its limit
    private void trimCache() {
        AdExpressManager adManager = AdExpressManager.getInstance();
        VSAPIService apiService = adManager.getApiService();
        if (apiService == null) {
            return;
        }
        // A missing or non-positive configured limit falls back to 100.
        int maxCacheSize = adManager.getApiService().getMaxCacheCount();
        if (maxCacheSize <= 0) {
            maxCacheSize = 100;
        }
        List<AdMaterial> materialList = AdCache.getInstance().loadAll();
        // Nothing is evicted while the record count is at or below the limit.
        if (materialList == null
                || materialList.isEmpty()
                || maxCacheSize >= materialList.size()) {
            if (materialList != null) {
                materialList.size();
            }
            return;
        }
        // The TreeMap orders records by timestamp, so iteration starts with the oldest. Records
        // sharing a timestamp collapse into one entry, with the later one in the list kept, so
        // fewer than deleteCount ids may be collected.
        TreeMap<Long, AdMaterial> treeMap = new TreeMap<Long, AdMaterial>();
        for (AdMaterial am : materialList) {
            treeMap.put(am.getTimestamp(), am);
        }
        Set<String> toDel = new HashSet<String>();
        // Trims down to three quarters of the limit, not just to the limit. With a limit of 100
        // and 120 records: 120 - 75 = 45 records go.
        int deleteCount = (int) (materialList.size() - maxCacheSize * 0.75f);

        final Set<Map.Entry<Long, AdMaterial>> set = treeMap.entrySet();
        int count = 0;
        for (Map.Entry<Long, AdMaterial> entry : set) {
            // Once count reaches deleteCount, the remaining entries are skipped rather than
            // breaking out of the loop.
            if (entry == null || count >= deleteCount) {
                continue;
            }
            count++;
            long key = entry.getKey();
            AdMaterial am = entry.getValue();
            if (am != null) {
                String apiId = am.getApiId();
                // Records are deleted by their api id.
                toDel.add(apiId);
            }
        }
        removeMaterials(toDel);
        cleaning.set(false);
    }

    // A null or empty key returns null without touching the cache.
    public AdMaterial getMaterial(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        return AdCache.getInstance().getByKey(cacheKey);
    }

    // Any Throwable from the delete is caught and dropped, so callers cannot see whether it
    // succeeded.
    public void removeMaterials(final Set<String> md5) {
        try {
            AdCache.getInstance().deleteAll(md5);
        } catch (Throwable e) {
            String msg = e.getMessage();
        }
    }

    private void insertMaterial(String categoryName, String apiId, String id, String version,
                                String materialId, String zipName) {
        // Stamped with the current time, so the new record is last in trimCache's eviction order.
        AdMaterial material = new AdMaterial()
                .setCategory(categoryName)
                .setApiId(apiId)
                .setId(id)
                .setVersion(version)
                .setMaterialId(materialId)
                .setZipName(zipName)
                .setTimestamp(System.currentTimeMillis());
        AdCache.getInstance().save(material, false);
        trimCache();
    }

    // Returns at once and does the storage work later on the executor. Null params, or params with
    // an empty apiId, are logged and dropped. An explicit defaultCategory wins; otherwise the
    // category is the API service's default, or an empty string when there is no service.
    public void addMaterialAsync(MaterialParams materialParams,
                                 final String defaultCategory) {
        if (materialParams == null) {
            LogUtils.w(oo0oOoOO.oo0oOoOO(new byte[]{}, 126),
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 158));
            return;
        }
        final String apiId = materialParams.apiId;
        final String version = materialParams.version;
        final String id = materialParams.id;
        final String materialId = materialParams.materialId;
        final String zipName = materialParams.zipName;
        final String configVid = AdExpressManager.getInstance()
                .getApiService() != null ? AdExpressManager.getInstance().getApiService().getDefaultCategory() : "";
        final String categoryName =
                TextUtils.isEmpty(defaultCategory) ? configVid : defaultCategory;

        if (TextUtils.isEmpty(apiId)) {
            LogUtils.w(OO.oo0oOoOO(new byte[]{}, 204),
                    OO.oo0oOoOO(new byte[]{}, 56));
            return;
        }
        ExecutorHelper.execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 229)) {
            @Override
            public void run() {
                AdMaterialManager.saveMaterial(
                        AdMaterialManager.this, apiId,
                        version, id, materialId, zipName, categoryName);
            }
        }, 10);
    }

    // Decision: a known apiId with both id and materialId is overwritten in place. A known apiId
    // missing either one is left alone and returns before any preload. An unknown apiId missing
    // either one is fetched from the URL held in version. Otherwise the values are inserted
    // directly.
    private synchronized void updateMaterial(String apiId, String version,
                                             String id, String materialId, String zipName,
                                             String categoryName) {
        AdMaterial material = getMaterial(apiId);
        // an existing material is only overwritten when both id and materialId are given
        if (material != null) {
            if (TextUtils.isEmpty(materialId) || TextUtils.isEmpty(id)) {
                return;
            }
            insertMaterial(categoryName, apiId, id, version, materialId, zipName);
        } else if (TextUtils.isEmpty(materialId)) {
            saveFromJson(version, categoryName, apiId);
        } else if (TextUtils.isEmpty(id)) {
            saveFromJson(version, categoryName, apiId);
        } else {
            insertMaterial(categoryName, apiId, id, version, materialId, zipName);
        }
        // Resource preloading is requested when the template is not loaded yet, or when the zip
        // named by zipName is already in TemplateStore.
        boolean exist = TemplateStore.isStored(zipName);
        if (!BaseRewardPage.isLoaded()
                || exist) {
            CacheManager.getInstance().preloadResources(true);
        }
    }

    // fetch the material info from the url and save it
    private void saveFromJson(String url, String categoryName, String apiId) {
        // An empty URL means nothing can be fetched, and no record is written.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        JSONObject response = fetchJson(url);
        if (response != null) {
            String id = response.optString(OO.oo0oOoOO(new byte[]{}, 125));
            String versionId = response.optString(OO.oo0oOoOO(new byte[]{}, 123));
            String cSign = response.optString(OO.oo0oOoOO(new byte[]{}, 38));

            // All three fetched fields must be non-empty; otherwise nothing is saved and the call
            // ends quietly.
            if (!TextUtils.isEmpty(id)
                    && !TextUtils.isEmpty(versionId)
                    && !TextUtils.isEmpty(cSign)) {
                // The fetched fields are remapped: the URL is kept as the version, cSign becomes
                // the materialId, and versionId becomes the zip name.
                AdMaterial material = new AdMaterial()
                        .setCategory(categoryName)
                        .setApiId(apiId)
                        .setId(id)
                        .setVersion(url)
                        .setMaterialId(cSign)
                        .setZipName(versionId)
                        .setTimestamp(System.currentTimeMillis());

                AdCache.getInstance().save(material, false);
                trimCache();

                // Preloading follows only when the fetched zip is already in TemplateStore.
                boolean exist = TemplateStore.isStored(versionId);
                if (exist) {
                    material.setZipName(versionId);
                    CacheManager.getInstance().preloadResources(true);
                }
            }
        }
    }

    // update with callback support
    public synchronized void updateMaterial(
            String apiId, String version, String id, String materialId,
            String zipName, String categoryName, LoadCallback callback) {
        // Same branching as the callback-free overload, with each branch reporting exactly once. A
        // known record lacking id or materialId counts as success. Direct inserts report success.
        // The URL branches report from saveFromJsonWithCallback. The preload check below runs
        // after the callback has already fired.
        AdMaterial material = getMaterial(apiId);
        // an existing material is only overwritten when both id and materialId are given
        if (material != null) {
            if (TextUtils.isEmpty(materialId) || TextUtils.isEmpty(id)) {
                callback.onSuccess();
                return;
            }
            insertMaterial(categoryName, apiId, id, version, materialId, zipName);
            callback.onSuccess();
        } else if (TextUtils.isEmpty(materialId)) {
            saveFromJsonWithCallback(version, categoryName, apiId, callback);
        } else if (TextUtils.isEmpty(id)) {
            saveFromJsonWithCallback(version, categoryName, apiId, callback);
        } else {
            insertMaterial(categoryName, apiId, id, version, materialId, zipName);
            callback.onSuccess();
        }
        boolean exist = TemplateStore.isStored(zipName);
        if (!BaseRewardPage.isLoaded()
                || exist) {
            CacheManager.getInstance().preloadResources(true);
        }
    }

    // save from the url with callback support
    private void saveFromJsonWithCallback(String url, String categoryName, String apiId,
                                          LoadCallback callback) {
        // An empty URL fails immediately.
        if (TextUtils.isEmpty(url)) {
            callback.onFailure();
            return;
        }

        // On a null response the failure has already been reported inside fetchJsonWithCallback,
        // so this method adds nothing on that path.
        JSONObject response = fetchJsonWithCallback(url, callback);
        if (response != null) {
            String id = response.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 27));
            String versionId = response.optString(OO.oo0oOoOO(new byte[]{}, 153));
            String cSign = response.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 181));

            if (!TextUtils.isEmpty(id)
                    && !TextUtils.isEmpty(versionId)
                    && !TextUtils.isEmpty(cSign)) {
                AdMaterial material = new AdMaterial()
                        .setCategory(categoryName)
                        .setApiId(apiId)
                        .setId(id)
                        .setVersion(url)
                        .setMaterialId(cSign)
                        .setZipName(versionId)
                        .setTimestamp(System.currentTimeMillis());

                // The save is refused, and failure reported, when AdExpressManager has no database
                // or the apiId is empty.
                if (material == null
                        || AdExpressManager.getInstance().getDatabase() == null
                        || TextUtils.isEmpty(material.getApiId())) {
                    callback.onFailure();
                    return;
                }

                AdCache.getInstance().save(material, false);
                trimCache();

                boolean exist = TemplateStore.isStored(versionId);
                if (exist) {
                    material.setZipName(versionId);
                    CacheManager.getInstance().preloadResources(true);
                }
                // Success is reported only after save, trim and any preload request have finished.
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }

    /**
     * Callback interface for material loading result
     */
    public interface LoadCallback {
        /**
         * Each call to the public updateMaterial ends in exactly one of these two calls, unless an
         * exception escapes.
         */
        void onSuccess();

        void onFailure();
    }
}

/*
 * Keeps a downloaded ad template and its resource files in step with the template the current
 * configuration supplies, building on the inherited resource cache. One lazily created manager
 * starts a background task that loads the stored template, clears the idle flag, drops that
 * template if its resources are missing, and then runs an update. preloadResources compares the
 * configured template with the stored one through TemplateStore, downloads what changed, and saves
 * the template only when its resources are confirmed cached. Atomic flags coordinate callers: idle
 * blocks updates until loading ends, running lets one update proceed at a time, and pendingCount
 * records skipped local requests.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.image.ExecutorHelper;
import com.bytedance.sdk.component.adexpress.template.manager.AdExpressManager;
import com.bytedance.sdk.component.adexpress.vf.model.TemplateData;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewPool;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.AppUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.codec.text.TextDecoder;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import strings.protect.runtime.decode.core.StringDecoder;

public class CacheManager extends TemplateResourceCache {

    /**
     * Starts true, so preloadResources does nothing until the startup task has loaded the stored
     * template and set this to false.
     */
    private AtomicBoolean idle = new AtomicBoolean(true);
    /**
     * True while one preloadResources call is working; calls arriving meanwhile return early
     * instead of running alongside it.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Number of local requests skipped because an update was running; flushIfStale reads it and
     * clears it to zero.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Time in milliseconds when the last update finished, or when a check found nothing newer to
     * fetch.
     */
    private AtomicLong lastUpdate = new AtomicLong();
    /**
     * Written only by syncTemplate; stays false until a valid stored template has been checked.
     */
    private boolean loaded = false;
    private static volatile CacheManager instance;
    private static File cacheDir;

    private CacheManager() {
        scheduleInit();
    }

    private void scheduleInit() {
        ExecutorHelper.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 96)) {
            @Override
            public void run() {
                // The stored template must be loaded before idle is cleared, so the first update
                // compares against it. syncTemplate then removes a stored template whose files are
                // gone before reset starts downloading.
                TemplateStore.loadTemplate();
                getIdleFlag(CacheManager.this).set(false);
                syncTemplate();
                reset();
                // The follow-up is posted to the configuration's handler only when a configuration
                // exists and the current process is the main one.
                if (AdExpressManager.getInstance().getConfig() != null
                        && AppUtils.isMainProcess(AdExpressManager.getInstance().getConfig().getContext())) {
                    AdExpressManager.getInstance().getConfig().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (AdExpressManager.getInstance().getConfig() != null) {
                                AdExpressManager.getInstance();
                            }
                        }
                    });
                }
            }
        }, 10);
    }

    /**
     * Double-checked locking on the volatile field creates one shared manager; creating it also
     * starts the background load.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resolves a nested directory under the helper's root once and creates it with mkdirs. If
     * anything throws, the error is logged, cacheDir stays null, and the next call tries again.
     */
    public static File getCacheDir2() {
        if (cacheDir == null) {
            try {
                File base = AdExpressHelper.getRootDir();
                File dir = new File(base, TextDecoder.decode(new byte[]{}, 255));
                File resDir = new File(dir, TextDecoder.decode(new byte[]{}, 238));
                resDir.mkdirs();
                cacheDir = resDir;
            } catch (Throwable e) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 113), e);
            }
        }
        return cacheDir;
    }

    // Runs the update again when calls were skipped during the last one and it is older than ten minutes.
    private void flushIfStale() {
        // getAndSet(0) clears the counter whether or not an update follows. For example, with a
        // count of 2 and lastUpdate 660000 ms ago, 660000 > 600000, so reset runs once.
        boolean hasPending = pendingCount.getAndSet(0) > 0;
        if (hasPending && System.currentTimeMillis() - lastUpdate.get() > 600000L) {
            reset();
        }
    }

    public static AtomicBoolean getIdleFlag(CacheManager manager) {
        return manager.idle;
    }

    public TemplateData getTemplate() {
        return TemplateStore.getCachedTemplate();
    }

    /**
     * Acts only on a valid stored template. If its resources are not all present, its files are
     * deleted and the in-memory copy is cleared; loaded records the result. With no valid
     * template, loaded keeps its previous value.
     */
    public void syncTemplate() {
        TemplateData tmpl = TemplateStore.getCachedTemplate();
        if (tmpl != null && tmpl.isValid()) {
            boolean ready = hasCachedResources(tmpl);
            if (!ready) {
                TemplateStore.deleteTemplate();
            }
            this.loaded = ready;
        }
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * A non-local request, so it is dropped, not counted, if an update is already running.
     */
    public void reset() {
        preloadResources(false);
    }

    public boolean hasCachedResources(TemplateData data) {
        if (data == null) {
            return false;
        }
        // Any one of the three inherited checks is enough: the children are cached, the attributes
        // are valid, or the resource list is valid.
        return isAllResourcesCached(data.getChildren())
                || areFontsValid(data.getAttributes())
                || isResourcesValid(data.getResources());
    }

    @Override
    public File getCacheDir() {
        // Points the inherited cache at the same directory that TemplateStore reads and writes.
        return getCacheDir2();
    }

    // Fetches the newest template and its resources; calls made while an update runs are only counted.
    public void preloadResources(final boolean isLocal) {
        // Until the startup task finishes, every call returns here with no effect.
        if (this.idle.get()) {
            return;
        }

        try {
            if (this.running.get()) {
                // Only local requests are counted while busy; flushIfStale uses the count later.
                if (isLocal) {
                    pendingCount.getAndIncrement();
                }
                return;
            }

            this.running.set(true);

            TemplateData newTmpl = AdExpressManager.getInstance().getConfig().getTemplate();
            TemplateData oldTmpl = TemplateStore.getCachedTemplate();

            // An absent or invalid configured template ends the run with progress 109, and
            // lastUpdate is left unchanged.
            if (newTmpl == null || !newTmpl.isValid()) {
                this.running.set(false);
                setProgress(109);
                return;
            }

            // When TemplateStore reports nothing newer, the run ends but still counts as a fresh
            // update time.
            if (!TemplateStore.canUpdate(newTmpl)) {
                this.running.set(false);
                lastUpdate.set(System.currentTimeMillis());
                return;
            }

            if (AdExpressManager.getInstance().getConfig() != null) {
                // Clearing the web view pools is posted to the configuration's handler before the
                // new template is cached.
                AdExpressManager.getInstance().getConfig().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        WebViewPool.getInstance().clearPools();
                    }
                });
            }

            // The new template becomes the in-memory copy before downloading, so getTemplate
            // returns it during the download; it reaches disk only after the check below.
            TemplateStore.cacheTemplate(newTmpl);

            boolean attributesReady = false;
            // A non-empty textColor value is handed to downloadAndUnzip. Its result decides
            // whether the template's own resource list must be fetched as well.
            if (newTmpl.getAttributes() != null && !TextUtils.isEmpty(newTmpl.getAttributes().getTextColor())) {
                attributesReady = downloadAndUnzip(newTmpl.getAttributes().getTextColor());
            }

            boolean allSucceed;
            List<TemplateData.Resource> mergedResources = null;

            // With children, success means getChangedResources returned a list; without children,
            // success equals the attribute download result.
            if (newTmpl.getChildren().size() != 0) {
                mergedResources = getChangedResources(newTmpl, oldTmpl);
                allSucceed = mergedResources != null;
            } else {
                allSucceed = attributesReady;
            }

            // If the attribute download did not succeed, the template's new resources are fetched
            // and appended to any child list. From then on, success depends only on this fetch.
            if (!attributesReady) {
                List<TemplateData.Resource> newRes = getNewResources(newTmpl, oldTmpl);
                if (mergedResources != null && newRes != null) {
                    mergedResources.addAll(newRes);
                } else {
                    mergedResources = newRes;
                }
                allSucceed = newRes != null;
                if (newRes == null) {
                    this.running.set(false);
                }
            }

            // The template is written to disk, and entries in mergedResources are passed to
            // deleteStaleResources, only when the downloads succeeded and hasCachedResources
            // confirms them.
            if (allSucceed && hasCachedResources(newTmpl)) {
                TemplateStore.cacheTemplate(newTmpl);
                TemplateStore.saveTemplate();
                deleteStaleResources(mergedResources);
            }

            // Re-checks the in-memory template after every completed attempt, dropping it if its
            // files are missing, and then clears running.
            syncTemplate();
            this.running.set(false);
            lastUpdate.set(System.currentTimeMillis());
            flushIfStale();

        } catch (Throwable e) {
            // ignore
        }
    }

}

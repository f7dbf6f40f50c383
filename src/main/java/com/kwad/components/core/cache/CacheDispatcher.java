/*
 * Picks which of three cache loaders serves each ad request and hands the request to it on a
 * background thread. dispatch reads the placement's CacheConfig off the UI thread and shows its
 * entry count on the UI thread. It then chooses a loader by the config's strategy index, tags the
 * request source by loader name, reports the scene and calls load. The loader table and the
 * support flag are shared by every request through the singleton.
 */
package com.kwad.components.core.cache;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.request.RequestHelper;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.commercial.scene.SceneReporter;
import com.kwad.sdk.components.ComponentsHelper;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.UiThreadUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class CacheDispatcher {
    private static volatile CacheDispatcher sInstance;
    /**
     * Once false it stays false, because checkSupported then returns at once and never repeats the
     * class lookup.
     */
    private static boolean sSupported = true;

    @NonNull
    private final SparseArray<CacheLoader> loaders = new SparseArray<>();

    /**
     * Keys 0, 1 and 2 are the strategy values a CacheConfig can select; any other strategy finds
     * no entry here.
     */
    private CacheDispatcher() {
        loaders.append(0, new PrimaryCacheLoader());
        loaders.append(1, new SecondaryCacheLoader());
        loaders.append(2, new FallbackCacheLoader());
    }

    public static CacheDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (CacheDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new CacheDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false without a class lookup when the named component is available; otherwise the
     * result is whether the named class can be loaded.
     */
    private static boolean checkSupported() {
        if (!sSupported) {
            return false;
        }

        try {
            if (ComponentsHelper.isAvailable(OO.oo0oOoOO(new byte[]{}, 74))) {
                return false;
            }

            Class.forName(OO.oo0oOoOO(new byte[]{}, 246));
            sSupported = true;
        } catch (ClassNotFoundException e) {
            // 查找失败后结果会被记住，之后不再查找
            sSupported = false;
        }
        return sSupported;
    }

    /**
     * Two loader names each map to their own source string, and any other name falls through to a
     * third.
     */
    private static void applyLoaderScene(AdRequest request, CacheLoader loader) {
        String cacheName = loader.getName();
        if (cacheName.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 91))) {
            request.setSource(OO.oo0oOoOO(new byte[]{}, 240));
        } else if (cacheName.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 35))) {
            request.setSource(oo0oOoOO.oo0oOoOO(new byte[]{}, 50));
        } else {
            request.setSource(oo0oOoOO.oo0oOoOO(new byte[]{}, 244));
        }
    }

    public final void dispatch(final AdRequest request) {
        GlobalThreadPools.getExecutor().submit(new AsyncTask2() {
            @Override
            public void doTask() {
                final CacheConfig config = CacheConfig.forPosId(request.getPosId());

                UiThreadUtils.runOnUiThread(new AsyncTask2() {
                    @Override
                    public void doTask() {
                        DebugToaster.showEntryCount(config);
                    }
                });

                CacheLoader loader = null;
                // When checkSupported is true, or a stored config has caching switched off, loader
                // 0 is used whatever the strategy; otherwise the strategy value is the table key,
                // so an enabled config with strategy 2 gets the fallback loader.
                if (checkSupported() || (!config.isDefault() && !config.isEnable())) {
                    loader = loaders.get(0);
                } else {
                    loader = loaders.get(config.getCacheStrategy());
                }
                // A strategy with no table entry, say 5, lands here and uses loader 1.
                if (loader == null) {
                    loader = loaders.get(1);
                }

                RequestHelper helper = request.getRequestHelper();
                if (helper != null) {
                    loader.getName();
                    helper.onCacheLoaderChosen();
                }
                // The source is set before load so the chosen loader receives a request that is
                // already tagged.
                applyLoaderScene(request, loader);
                SceneReporter.reportSceneAction(request.requestParams.adScene, request.getRequestExtra());
                loader.load(request);
            }
        });
    }

}

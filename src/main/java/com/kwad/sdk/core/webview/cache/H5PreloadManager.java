/*
 * Serves WebView requests from locally stored H5 resource packages and keeps those packages in
 * step with the SDK config. init loads the on-disk index in the background, starts downloads and
 * listens for network changes that restart them. preloadPackages turns config entries into ApkInfo
 * records, removes stale local packages through syncPackages and downloads the rest.
 * shouldInterceptRequest finds a stored package by scene id and builds a response from it.
 * mPreloadPackages is the lock for the index, and mCachedUrls is rebuilt from it on every index
 * read or write.
 */
package com.kwad.sdk.core.webview.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.runtime.codec.StringDecoder;
import com.kwad.sdk.apk.model.AdSceneList;
import com.kwad.sdk.apk.model.ApkInfo;
import com.kwad.sdk.core.JsonModelCreator;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.config.SdkConfigRegistry;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.webview.cache2.WebCacheFiles;
import com.kwad.sdk.core.webview.cache2.WebViewLoadReporter;
import com.kwad.sdk.core.webview.cache.download.PackageChecker;
import com.kwad.sdk.core.webview.download.PackageDownloader;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ExceptionGatherer;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ContextUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import shaded.text.runtime.strings.codec.TextDecoder;

import app.logging2.Logs;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5PreloadManager {
    /**
     * Holds a Context, so the instance keeps that context for the life of the process.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static volatile H5PreloadManager sInstance = null;
    private Context mContext;
    /**
     * Set before the background setup finishes, so requests can arrive while the index is still
     * empty; they then return null or schedule a download.
     */
    private volatile boolean mHasInit = false;
    private long mInitTime;
    /**
     * Copy-on-write lists let the loops below remove entries while iterating over a snapshot
     * without a ConcurrentModificationException.
     */
    private final List<ApkInfo> mPreloadPackages = new CopyOnWriteArrayList();
    /**
     * Holds scene ids (appId values), not URLs; findCachedResponse tries each of them when a
     * request carries no query parameter.
     */
    private final List<String> mCachedUrls = new CopyOnWriteArrayList();
    /**
     * Scene ids with a download in flight, used by downloadPackage to avoid starting the same
     * download twice.
     */
    private final List<String> mDownloadingSceneIds = new CopyOnWriteArrayList();
    private final NetworkMonitor.NetworkStateListener mNetworkListener = new NetworkMonitor.NetworkStateListener() {
        @Override
        public final void onNetworkStateChange(NetworkMonitor.NetworkState networkState) {
            // Only a change to Wi-Fi or mobile data restarts preloading; any other state is
            // ignored.
            if (networkState == NetworkMonitor.NetworkState.NETWORK_WIFI || networkState == NetworkMonitor.NetworkState.NETWORK_MOBILE) {
                H5PreloadManager.this.preloadPackages();
            }
        }
    };

    private H5PreloadManager() {
    }

    /**
     * Takes the fresh config list and removes from it every package that is already unpacked on
     * disk, so the caller only downloads what is missing. Local packages no longer in the config
     * lose their file and their index entry. The index is re-read first and written back
     * afterwards, all under the index lock. This relies on ApkInfo.equals to match config entries
     * with stored ones.
     */
    private void syncPackages(List<ApkInfo> list) {
        synchronized (this.mPreloadPackages) {
            readIndex(this.mContext);
            for (ApkInfo apkInfo : this.mPreloadPackages) {
                if (list.contains(apkInfo)) {
                    if (ContextUtils.pathExists(WebCacheFiles.getSeparatedSubPath(this.mContext, apkInfo.md5))) {
                        list.remove(apkInfo);
                    }
                } else {
                    ContextUtils.deleteFile(new File(apkInfo.appName));
                    this.mPreloadPackages.remove(apkInfo);
                }
            }
            writeIndex(this.mContext);
        }
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static H5PreloadManager getInstance() {
        if (sInstance == null) {
            synchronized (H5PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new H5PreloadManager();
                }
            }
        }
        return sInstance;
    }

    @Nullable
    private List<ApkInfo> loadPreloadConfigs() {
        List list;
        SdkConfigData configData = HostProvider.getSdkConfigData();
        if (configData == null || (list = configData.h5PreloadConfigs) == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AdSceneList adSceneList = (AdSceneList) it.next();
            // Null scene lists, and scene lists without packages, are skipped rather than failing
            // the whole load.
            if (!(adSceneList == null || adSceneList.packageList == null)) {
                for (ApkInfo apkInfo : adSceneList.packageList) {
                    fillPackageInfo(apkInfo, adSceneList);
                    if (apkInfo.isValid()) {
                        arrayList.add(apkInfo);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Looks up one scene id (str) for a request URL (str2) and reports hit (1) or miss (2) with
     * the elapsed milliseconds. Any throwable is reported as a miss and yields null, so the
     * WebView falls back to the network.
     */
    private WebResourceResponse loadResponse(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            WebViewLoadReporter.ErrorInfo errorInfo = new WebViewLoadReporter.ErrorInfo();
            // Registers the id for later findCachedResponse calls; the next writeIndex rebuilds
            // the list from completed packages and drops such additions.
            this.mCachedUrls.add(str);
            WebResourceResponse interceptFromPackage = interceptFromPackage(str, str2, errorInfo, false);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (interceptFromPackage != null) {
                Logger2.d(StringDecoder.decode(new byte[]{}, 243), TextDecoder.decode(new byte[]{}, 236) + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 34) + str2);
                WebViewLoadReporter.reportLoadResult(str2, str, 1, "", currentTimeMillis2);
            } else {
                Logger2.d(TextDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 62) + errorInfo.msg + TextDecoder.decode(new byte[]{}, 16) + str2);
                WebViewLoadReporter.reportLoadResult(str2, str, 2, errorInfo.msg, currentTimeMillis2);
            }
            return interceptFromPackage;
        } catch (Throwable th) {
            Logger2.printStackTraceOnly(th);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            WebViewLoadReporter.reportLoadResult(str2, str, 2, TextDecoder.decode(new byte[]{}, 21) + Logs.stackTraceToString(th), currentTimeMillis3);
            return null;
        }
    }

    /**
     * Writes the whole package list as a JSON array to the cache file, replacing it. A write
     * failure is only logged, and the in-memory state is still used.
     */
    private void writeIndex(Context context) {
        synchronized (this.mPreloadPackages) {
            FileOutputStream fileOutputStream = null;
            try {
                File createCacheFile = WebCacheFiles.createCacheFile(context);
                String jSONArray = JsonUtils.toJsonArray(this.mPreloadPackages).toString();
                fileOutputStream = new FileOutputStream(createCacheFile);
                fileOutputStream.write(jSONArray.getBytes());
            } catch (Exception e) {
                Logger2.e(StringDecoder.decode(new byte[]{}, 68), TextDecoder.decode(new byte[]{}, 57));
            } finally {
                IoUtils.closeQuietly(fileOutputStream);
            }
            // Rebuilds the id list from completed packages only, so unfinished packages are never
            // tried for requests without a scene id.
            this.mCachedUrls.clear();
            for (ApkInfo next : this.mPreloadPackages) {
                if (next.completed) {
                    this.mCachedUrls.add(next.appId);
                }
            }
        }
    }

    /**
     * Replaces the in-memory list with the stored index only when the file exists and could be
     * read; otherwise the current list is kept. Entries whose unpacked directory is missing are
     * dropped, and completed entries have their appId collected.
     */
    private void readIndex(Context context) {
        synchronized (this.mPreloadPackages) {
            List<ApkInfo> list = null;
            FileInputStream fileInputStream = null;
            try {
                File createCacheFile = WebCacheFiles.createCacheFile(context);
                if (ContextUtils.fileExists(createCacheFile)) {
                    fileInputStream = new FileInputStream(createCacheFile);
                    list = parseJsonPackages(StreamUtils.readToString(fileInputStream), new JsonModelCreator<ApkInfo>() {
                        @Override
                        public final ApkInfo createInstance() {
                            return new ApkInfo();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fileInputStream);
            }
            if (list != null) {
                this.mPreloadPackages.clear();
                this.mPreloadPackages.addAll(list);
            }
            this.mCachedUrls.clear();
            for (ApkInfo next : this.mPreloadPackages) {
                if (!ContextUtils.pathExists(WebCacheFiles.getSeparatedSubPath(this.mContext, next.md5))) {
                    this.mPreloadPackages.remove(next);
                }
                if (next.completed) {
                    this.mCachedUrls.add(next.appId);
                }
            }
        }
    }

    /**
     * Used when the URL names no scene: it tries every known id in order and returns the first
     * package that yields a response. The final true flag is passed to OfflineResourceLoader for
     * this lookup mode.
     */
    private WebResourceResponse findCachedResponse(String str) {
        try {
            WebViewLoadReporter.ErrorInfo errorInfo = new WebViewLoadReporter.ErrorInfo();
            synchronized (this.mPreloadPackages) {
                for (String next : this.mCachedUrls) {
                    WebResourceResponse interceptFromPackage = interceptFromPackage(next, str, errorInfo, true);
                    if (interceptFromPackage != null) {
                        return interceptFromPackage;
                    }
                }
                return null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Searches a freshly built config list on every call rather than a cached one; it returns the
     * first entry whose appId equals the id, or null.
     */
    private ApkInfo findConfigBySceneId(String str) {
        List<ApkInfo> loadPreloadConfigs = loadPreloadConfigs();
        if (loadPreloadConfigs != null && !loadPreloadConfigs.isEmpty()) {
            for (ApkInfo next : loadPreloadConfigs) {
                if (StringUtils2.isEquals(str, next.appId)) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Linear search of the stored packages by appId. It returns null for an empty id or an empty
     * list, and the first match otherwise.
     */
    private ApkInfo findPackageBySceneId(String str) {
        ApkInfo apkInfo;
        synchronized (this.mPreloadPackages) {
            if (TextUtils.isEmpty(str) || this.mPreloadPackages.size() <= 0) {
                apkInfo = null;
            } else {
                Iterator<ApkInfo> it = this.mPreloadPackages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        apkInfo = null;
                        break;
                    }
                    apkInfo = it.next();
                    if (TextUtils.equals(str, apkInfo.appId)) {
                        break;
                    }
                }
            }
        }
        return apkInfo;
    }

    /**
     * Returns at once when H5 preloading is disabled; otherwise it does all config and disk work
     * on the thread pool, never on the caller's thread.
     */
    public final void preloadPackages() {
        if (HostProvider.isH5PreloadEnabled()) {
            ThreadPool.execute(new AsyncTask2() {
                @Override
                public final void doTask() {
                    try {
                        List<ApkInfo> loadPreloadConfigs = loadPreloadConfigs();
                        if (loadPreloadConfigs != null && !loadPreloadConfigs.isEmpty()) {
                            // After this call, loadPreloadConfigs holds only packages that are not
                            // yet on disk.
                            H5PreloadManager.this.syncPackages(loadPreloadConfigs);
                            for (ApkInfo next : loadPreloadConfigs) {
                                // Only packageType 1 is downloaded. loadType 1 downloads on any
                                // network and loadType 2 only on Wi-Fi. For example, a loadType 2
                                // entry is skipped on mobile data here, but a request for its
                                // scene still starts a download through interceptFromPackage.
                                if (next.packageType == 1 && (next.loadType == 1 || (next.loadType == 2 && NetworkUtils.isWifiConnected(H5PreloadManager.this.mContext)))) {
                                    H5PreloadManager.this.downloadPackage(next);
                                }
                            }
                        }
                    } catch (Throwable th) {
                        ServiceProvider.get(ExceptionGatherer.class).gatherException(th);
                    }
                }
            });
        }
    }

    @Nullable
    public final WebResourceResponse shouldInterceptRequest(String str, String str2) {
        if (!this.mHasInit) {
            return null;
        }
        String queryParam = WebCacheFiles.getQueryParam(str);
        if (!TextUtils.isEmpty(queryParam)) {
            WebViewLoadReporter.recordResource(str2, queryParam, str);
            WebResourceResponse loadResponse = loadResponse(queryParam, str);
            WebViewLoadReporter.recordResourceTime(str2, queryParam, str);
            return loadResponse;
        } else {
            return findCachedResponse(str);
        }
    }

    /**
     * Synchronized and one-shot: later calls and calls with a null context do nothing. mContext
     * comes from ServiceProvider, while the passed context is used only for the first index read.
     */
    public final synchronized void init(Context context) {
        if (!this.mHasInit && context != null) {
            this.mContext = ServiceProvider.getContext();
            this.mHasInit = true;
            ThreadPool.execute(new AsyncTask2() {
                @Override
                public final void doTask() {
                    try {
                        if (!HostProvider.isH5PreloadEnabled()) {
                            return;
                        }
                        // Set only when preloading is enabled, so getInitTime stays 0 otherwise.
                        H5PreloadManager.this.mInitTime = System.currentTimeMillis();
                        H5PreloadManager.this.readIndex(context);
                        H5PreloadManager.this.preloadPackages();
                        // Registered after the first preload, so network changes start further
                        // preload passes.
                        NetworkMonitor.getInstance().register(H5PreloadManager.this.mContext, H5PreloadManager.this.mNetworkListener);
                    } catch (Throwable th) {
                        ServiceProvider.get(ExceptionGatherer.class).gatherException(th);
                    }
                }
            });
        }
    }

    public final long getInitTime() {
        return this.mInitTime;
    }

    /**
     * Skips packages that are already downloading or have no URL. The id is only marked as
     * downloading in onPrepare, and that mark is cleared in onCancel and onFail.
     */
    private void downloadPackage(@NonNull ApkInfo apkInfo) {
        if (!this.mDownloadingSceneIds.contains(apkInfo.appId) && !TextUtils.isEmpty(apkInfo.packageUrl)) {
            PackageDownloader.download(apkInfo, new PackageDownloader.DownloadCallback() {
                @Override
                public final void onPrepare(ApkInfo apkInfo) {
                    H5PreloadManager.this.mDownloadingSceneIds.add(apkInfo.appId);
                    Logger2.d(StringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 132) + apkInfo.toString());
                }

                @Override
                public final void onCancel(ApkInfo apkInfo) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 174) + apkInfo.toString());
                    // A package joins the index only if PackageChecker accepts it. The index is
                    // then written at once, which also refreshes mCachedUrls, and the load is
                    // reported with code 4.
                    if (PackageChecker.check(H5PreloadManager.this.mContext, apkInfo)) {
                        Logger2.d(TextDecoder.decode(new byte[]{}, 47), TextDecoder.decode(new byte[]{}, 64) + apkInfo.toString());
                        H5PreloadManager.this.mPreloadPackages.add(apkInfo);
                        H5PreloadManager.this.writeIndex(H5PreloadManager.this.mContext);
                        WebViewLoadReporter.reportHybridLoad(apkInfo, 4);
                    }
                    H5PreloadManager.this.mDownloadingSceneIds.remove(apkInfo.appId);
                }

                @Override
                public final void onFail(ApkInfo apkInfo) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 132), TextDecoder.decode(new byte[]{}, 179) + apkInfo.toString());
                    H5PreloadManager.this.mDownloadingSceneIds.remove(apkInfo.appId);
                }
            });
        }
    }

    /**
     * When no stored package matches, it records why in errorInfo and returns null. If the config
     * knows the scene, the message carries its loadType and a background download starts whatever
     * the network or loadType, so a later request can hit.
     */
    private WebResourceResponse interceptFromPackage(@NonNull String str, String str2, WebViewLoadReporter.ErrorInfo errorInfo, boolean z) {
        ApkInfo findPackageBySceneId = findPackageBySceneId(str);
        if (findPackageBySceneId == null) {
            ApkInfo findConfigBySceneId = findConfigBySceneId(str);
            if (findConfigBySceneId == null) {
                errorInfo.msg = StringDecoder.decode(new byte[]{}, 48);
            } else {
                errorInfo.msg = TextDecoder.decode(new byte[]{}, 57) + findConfigBySceneId.loadType;
                preloadInBackground(findConfigBySceneId);
            }
            return null;
        }
        return OfflineResourceLoader.createResponse(this.mContext, str2, findPackageBySceneId, errorInfo, z);
    }

    /**
     * Copies the scene id into appId and derives md5 (the file name taken from packageUrl) and
     * appName (a path under the cache directory). syncPackages later deletes that path, and
     * readIndex checks a directory derived from md5. Without a usable URL both fields keep their
     * parsed values.
     */
    private void fillPackageInfo(ApkInfo apkInfo, AdSceneList adSceneList) {
        String fileNameFromUrl;
        apkInfo.appId = adSceneList.sceneId;
        if (!TextUtils.isEmpty(apkInfo.packageUrl) && (fileNameFromUrl = WebCacheFiles.getFileNameFromUrl(apkInfo.packageUrl)) != null && !TextUtils.isEmpty(fileNameFromUrl)) {
            apkInfo.md5 = fileNameFromUrl;
            apkInfo.appName = WebCacheFiles.getSubFilePath(this.mContext, fileNameFromUrl);
        }
    }

    @Deprecated
    private static List<ApkInfo> parseJsonPackages(String str, @NonNull JsonModelCreator<ApkInfo> creator) {
        boolean isEmpty = TextUtils.isEmpty(str);
        ArrayList arrayList = new ArrayList();
        if (isEmpty) {
            return arrayList;
        }
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                BaseJsonModel model = (ApkInfo) creator.createInstance();
                model.parseJson(jSONObject);
                arrayList.add(model);
            }
        } catch (Throwable th) {
            // keeps the entries parsed before the failure
        }
        return arrayList;
    }

    /**
     * Moves the download request onto the thread pool so the WebView request thread returns at
     * once.
     */
    private void preloadInBackground(@NonNull final ApkInfo apkInfo) {
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public final void doTask() {
                ApkInfo info = apkInfo;
                if (info != null) {
                    H5PreloadManager.this.downloadPackage(info);
                }
            }
        });
    }
}

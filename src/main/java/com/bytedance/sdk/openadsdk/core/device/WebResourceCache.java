/*
 * Caches static web resources on disk and serves them to a WebView from that cache. preload first
 * deletes cached bundle directories that the new list no longer names, then downloads each
 * remaining bundle's archive and unzips it on a background thread into its own directory under the
 * cache root. For a request, matchResources picks the bundles whose type appears in the URL path,
 * and interceptRequest maps that path to a file inside a bundle directory and streams it back. It
 * also counts hits and misses per path and refreshes the directory's modification time, which
 * evictExpired uses to delete entries untouched for seven days. The shared pendingUrls set stops
 * the same archive URL from being downloaded twice at once.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.CacheDownloader;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ZipUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore.ResourceBundle;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore.ResourceGroup;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore.ResourceItem;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore.ResourceListener;
import com.strings.core.decode.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import runtime.strings.text.codec.table.TextDecoder;

/**
 * WebView 静态资源缓存拦截器。
 * <p>
 * 使用流程：
 * 1. 预加载：调用 preload() 预下载资源
 * 2. 拦截：WebView shouldInterceptRequest 中调用 matchResources() + interceptRequest()
 * 3. 管理：调用 evictExpired() 清理过期缓存
 */
public class WebResourceCache {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built object.
     */
    private static volatile WebResourceCache instance;
    /**
     * Resolved once by getCacheDir and then reused; stays null if resolution fails, so the next
     * call tries again.
     */
    private String cacheDir;
    /**
     * Archive URLs whose download is in flight; synchronized because the download callbacks remove
     * entries on other threads.
     */
    private final Set<String> pendingUrls;

    /**
     * @param path 相对子目录名
     * @return 子目录绝对路径
     */
    private String ensureSubDir(String path) {
        // Resolves the name under the cache root and creates the directory if needed; the mkdirs
        // result is not checked, so the returned path may not exist.
        File dir = new File(getCacheDir(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * @param file 要刷新的文件
     */
    private void touchFile(File file) {
        // Sets the file's modification time to now so evictExpired treats it as recently used; any
        // exception is swallowed, so a failure never reaches the caller.
        try {
            if (file.exists()) {
                long now = System.currentTimeMillis();
                if (!file.setLastModified(now)) {
                    // Runs only when setLastModified reports failure; the time is then re-read and
                    // a log entry is written if it is still older than now.
                    file.renameTo(file);
                    long actual = file.lastModified();
                    if (actual < now) {
                        LogUtils.info(
                            TextDecoder.decode(new byte[]{}, 62),
                            new StringBuilder(TextDecoder.decode(new byte[]{}, 161))
                                .append(new Date(file.lastModified()))
                                .append(TextDecoder.decode(new byte[]{}, 22))
                                .append(file.getAbsolutePath())
                                .toString()
                        );
                    }
                }
            }
        } catch (Throwable e) {
            // 忽略刷新失败
        }
    }

    public WebResourceCache() {
        this.pendingUrls = Collections.synchronizedSet(new HashSet<String>());
    }

    public static WebResourceCache getInstance() {
        // First unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (WebResourceCache.class) {
                if (instance == null) {
                    instance = new WebResourceCache();
                }
            }
        }
        return instance;
    }

    /**
     * @return 缓存根目录
     */
    private String getCacheDir() {
        // A cached value is returned without touching the file system again.
        if (!TextUtils.isEmpty(this.cacheDir)) {
            return this.cacheDir;
        }
        try {
            Context context = AppContextHolder.getContext();
            File pluginDir = PluginFileProvider.getPluginDir(context);
            // The cache root is a fixed subdirectory of the plugin directory, created on first
            // use.
            File dir = new File(pluginDir, TextDecoder.decode(new byte[]{}, 200));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.cacheDir = dir.getAbsolutePath();
        } catch (Throwable e) {
            LogUtils.w(
                StringDecoder.decode(new byte[]{}, 181),
                TextDecoder.decode(new byte[]{}, 133) + String.valueOf(e)
            );
        }
        // Returns null when the plugin directory could not be resolved; callers then build File
        // objects from a null path.
        return this.cacheDir;
    }

    /**
     * 预加载资源包。
     *
     * @param bundles  资源包列表
     * @param listener 资源变更监听器
     */
    public void preload(List<ResourceBundle> bundles, ResourceListener listener) {
        // Stale directories are removed before any download starts, so bundles dropped from the
        // list are gone before new ones arrive.
        removeStale(bundles, listener);
        for (ResourceBundle bundle : bundles) {
            downloadResource(bundle, listener);
        }
    }

    /**
     * 下载资源包
     *
     * @param bundle        资源包
     * @param resourceListener 资源变更监听器
     */
    private void downloadResource(final ResourceBundle bundle, final ResourceListener resourceListener) {
        final ResourceGroup group = bundle.getFirstGroup();
        final String groupName = bundle.getFirstGroup().getGroupName();
        // A download for this archive URL is already running, so a second call returns at once.
        if (pendingUrls.contains(groupName)) return;

        File cacheRootFile = new File(getCacheDir());

        if (cacheRootFile.exists()) {
            File[] cachedFiles = cacheRootFile.listFiles();
            if (cachedFiles != null && cachedFiles.length > 0) {
                for (File cachedFile : cachedFiles) {
                    if (cachedFile.isDirectory()) {
                        String fileName = cachedFile.getName();
                        // Cached directory names are split at a delimiter: the part before it is
                        // compared with the bundle name, and the part after it with a digest of
                        // the group type.
                        String bundleName = fileName.substring(0, fileName.indexOf(StringDecoder.decode(new byte[]{}, 106)));
                        String md5Hash = fileName.substring(fileName.indexOf(StringDecoder.decode(new byte[]{}, 155)) + 1);
                        if (bundleName.equals(bundle.getBundleName())) {
                            // Same bundle and matching digest means the cached copy is current, so
                            // nothing is downloaded.
                            if (md5Hash.equals(CodecUtils.digest(group.getGroupType()))) {
                                // 已缓存且版本一致，无需下载
                                return;
                            }
                            // Same bundle but a different digest: the old directory is deleted and
                            // the listener is told, before the new archive is fetched.
                            FileUtils.delete(cachedFile);
                            if (resourceListener != null) {
                                ResourceBundle removedBundle = findResource(bundle.getBundleName());
                                resourceListener.onBundleRemoved(removedBundle);
                            }
                        }
                    }
                }
            }
        }

        // Marked pending before execute, and cleared in both onResponse and onFailure, so a failed
        // download can be retried later.
        pendingUrls.add(groupName);
        String md5 = CodecUtils.digest(groupName);
        // The archive is saved as a plain file in the cache root, named by a digest of its URL;
        // removeStale lists only directories and skips it.
        File destFile = new File(getCacheDir(), md5);

        CacheDownloader downloader = HttpClientProvider.getInstance().getClient()
                .newDownloader();

        downloader.setUrl(groupName);
        downloader.setFileInfo(destFile.getParent(), destFile.getName());
        downloader.execute(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, final DownloadResponse response) {
                pendingUrls.remove(groupName);
                if (!response.isSuccess() || response.getFile() == null || !response.getFile().exists()) {
                    LogUtils.w(TextDecoder.decode(new byte[]{}, 58), new StringBuilder(TextDecoder.decode(new byte[]{}, 165)).append(groupName).toString());
                    return;
                }
                // Unzipping runs on a worker thread so the download callback is not blocked by
                // disk work.
                ThreadHelper.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 77)) {
                    @Override
                    public void run() {
                        try {
                            String path = response.getFile().getAbsolutePath();
                            String resolvedDir = ensureSubDir(bundle.toDisplayString());
                            // Extracts into the directory named by toDisplayString, the same
                            // directory interceptRequest reads from.
                            ZipUtils.unzip(path, resolvedDir);
                            if (resourceListener != null) {
                                resourceListener.onBundleAdded(bundle);
                            }
                        } catch (Throwable e) {
                            LogUtils.e(StringDecoder.decode(new byte[]{}, 142), new StringBuilder(StringDecoder.decode(new byte[]{}, 251)).append(ensureSubDir(bundle.toDisplayString())).toString(), e);
                        }
                        try {
                            // The archive is deleted whether or not the extraction succeeded; only
                            // its unzipped contents stay in the cache.
                            response.getFile().delete();
                        } catch (Throwable ignored) {}
                    }
                });
            }

            @Override
            public void onFailure(BaseRequest request, IOException e) {
                pendingUrls.remove(groupName);
                LogUtils.w(StringDecoder.decode(new byte[]{}, 249), new StringBuilder(StringDecoder.decode(new byte[]{}, 41)).append(groupName).toString());
            }
        });
    }

    /**
     * 移除不再使用的资源
     *
     * @param bundles          新资源列表
     * @param resourceListener 资源变更监听器
     */
    public void removeStale(List<ResourceBundle> bundles, ResourceListener resourceListener) {
        File cacheRootFile = new File(getCacheDir());
        if (!cacheRootFile.exists()) return;

        // Only directories are considered, so loose archive files in the cache root are left
        // alone.
        File[] dirs = cacheRootFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
        if (dirs == null) return;

        for (File dir : dirs) {
            String dirName = dir.getName();
            // The bundle name is the part of the directory name before the delimiter; a name
            // without the delimiter makes substring throw here, and this method does not catch it.
            String bundleName = dirName.substring(0, dirName.indexOf(TextDecoder.decode(new byte[]{}, 83)));
            boolean found = false;
            Iterator<ResourceBundle> iterator = bundles.iterator();
            // Linear search of the new list by bundle name; the loop stops at the first match.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                if (iterator.next().getBundleName().equals(bundleName)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                FileUtils.delete(dir);
                if (resourceListener != null) {
                    // The listener receives whatever findResource returns, which is null when the
                    // store no longer holds that bundle.
                    ResourceBundle bundle = findResource(bundleName);
                    resourceListener.onBundleRemoved(bundle);
                }
            }
        }
    }

    /**
     * 查找资源
     * @param bundleId 资源包ID
     * @return 资源包
     */
    public static ResourceBundle findResource(String bundleId) {
        // Reads the global bundle list in ResourceStore, not the list passed to preload, and
        // returns the first bundle with the exact name, or null.
        if (ResourceStore.getBundles().isEmpty()) {
            return null;
        }
        for (ResourceBundle bundle : ResourceStore.getBundles()) {
            if (bundle.getBundleName().equals(bundleId)) {
                return bundle;
            }
        }
        return null;
    }

    // 刷新修改时间后交给外部缓存处理
    private void deleteFile(File file) {
        // Refreshes the bundle directory's modification time first, then passes the directory to
        // the web resource cache held by AdSdkManager; any error there is ignored.
        touchFile(file);
        try {
            AdSdkManager.getInstance().getWebResourceCache().deleteFile(file);
        } catch (Throwable e) {
        }
    }

    /**
     * 按路径统计的命中/未命中次数。
     */
    public static class ResourceStats {
        /**
         * Atomic counters, because a WebView can intercept requests for the same path on several
         * threads.
         */
        private final AtomicInteger hits = new AtomicInteger(0);
        private final AtomicInteger misses = new AtomicInteger(0);
        private final String path;

        public ResourceStats(String path) {
            this.path = path;
        }

        public int getMisses() {
            return misses.get();
        }

        public String getPath() {
            return this.path;
        }

        public int getHits() {
            return hits.get();
        }

        public void recordMiss() {
            misses.incrementAndGet();
        }

        public void recordHit() {
            hits.incrementAndGet();
        }
    }

    /**
     * @param requestUrl 请求 URL
     * @return 匹配到的资源包列表（无匹配时返回 null）
     */
    public List<ResourceBundle> matchResources(String requestUrl) {
        // A null result means "do not intercept": interception is disabled, no bundles are known,
        // the URL has no path, or it cannot be parsed.
        if (!ResourceStore.enabled) {
            return null;
        }
        if (ResourceStore.getBundles().isEmpty()) {
            return null;
        }

        ArrayList<ResourceBundle> bundles = new ArrayList<>();
        try {
            URL url = new URL(requestUrl);
            String path = url.getPath();
            if (path != null && !path.isEmpty()) {
                for (ResourceBundle bundle : ResourceStore.getBundles()) {
                    // Plain substring match on the path, so one request can match several bundles;
                    // a parseable URL with no match returns an empty list, not null.
                    if (path.contains(bundle.getBundleType())) {
                        bundles.add(bundle);
                    }
                }
                return bundles;
            }
        } catch (Exception e) {
            // URL 解析失败，返回 null
        }
        return null;
    }

    /**
     * @param original 原始 WebResourceResponse
     * @param url          请求 URL
     * @param bundles      匹配的资源包
     * @param resourceStats 按路径统计命中次数的 map
     * @return 拦截后的 WebResourceResponse，无命中时返回原始值
     */
    public WebResourceResponse interceptRequest(
            WebResourceResponse original,
            String url,
            List<ResourceBundle> bundles,
            Map<String, ResourceStats> resourceStats) {

        try {
            URL parsedUrl = new URL(url);
            String path = parsedUrl.getPath();
            ResourceStats stats;
            if (resourceStats != null) {
                // Stats are created once per path and kept in the caller's map; with no map they
                // are counted on a temporary object and lost.
                stats = resourceStats.get(path);
                if (stats == null) {
                    stats = new ResourceStats(path);
                    resourceStats.put(path, stats);
                }
            } else {
                stats = new ResourceStats(path);
            }

            for (ResourceBundle bundle : bundles) {
                String bundleType = bundle.getBundleType();
                // The path is cut from the first occurrence of the bundle type, and then every
                // occurrence is removed. Example: path /static/js/app.js with type /static/ gives
                // js/app.js.
                String relativePath = path.substring(path.indexOf(bundleType)).replace(bundleType, "");
                String bundleDir = ensureSubDir(bundle.toDisplayString());
                File file = new File(bundleDir, relativePath);
                // Canonical paths are compared so that a relative path such as ../x, which
                // resolves outside the bundle directory, is skipped instead of served.
                if (!isInsideDir(file, bundleDir)) {
                    continue;
                }
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    WebResourceResponse response;
                    if (original == null) {
                        // Starts from a default MIME type and replaces it with the path of the
                        // first item whose sign equals the file name.
                        String mimeType = StringDecoder.decode(new byte[]{}, 93);
                        List<ResourceItem> items = bundle.getFirstGroup().getItems();
                        for (ResourceItem item : items) {
                            if (TextUtils.equals(item.getSign(), file.getName())) {
                                mimeType = item.getPath();
                                break;
                            }
                        }
                        response = new WebResourceResponse(mimeType, TextDecoder.decode(new byte[]{}, 220), fis);
                        // A hit is counted only on this branch; when an original response is
                        // reused, neither counter changes.
                        stats.recordHit();
                    } else {
                        response = original;
                    }
                    try {
                        // The cached file's stream replaces the body, both for a new response and
                        // for the original one passed in.
                        response.setData(fis);
                        // Serving a file marks its whole bundle directory as used, which keeps
                        // evictExpired from removing it.
                        deleteFile(new File(ensureSubDir(bundle.toDisplayString())));
                    } catch (Exception e) {
                        // 失败时仍返回已得到的响应
                    }
                    return response;
                }
            }
            // Reached only when no matching bundle has the file, so each request that falls
            // through counts one miss.
            stats.recordMiss();
        } catch (Exception e) {
            // 拦截失败，返回原始值
        }
        return original;
    }

    private static boolean isInsideDir(File file, String baseDir) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = file.getCanonicalPath();
        // The separator is appended so that a sibling such as /cache/ab is not taken as inside
        // /cache/a, and the base directory itself does not count.
        return target.startsWith(base + File.separator);
    }

    /**
     * 清除过期（超过 7 天）的缓存文件。
     * 条件: System.currentTimeMillis() - file.lastModified() >= 604800000L (7天)
     * 副作用: 删除文件 → 回调 resourceListener.onBundleRemoved()
     *
     * @param resourceListener 资源变更监听器
     */
    public void evictExpired(ResourceListener resourceListener) {
        long sevenDays = 7L * 24 * 3600 * 1000; // 604800000

        try {
            File cacheDir = new File(getCacheDir());
            File[] files = cacheDir.listFiles();
            // A null listing throws here and is caught by the outer handler, which ends the sweep
            // without deleting anything.
            for (File file : files) {
                long lastModified = file.lastModified();
                long currentTime = System.currentTimeMillis();

                // Example: an entry last touched eight days ago gives 691200000 ms, which is at
                // least 604800000, so it is deleted.
                if (currentTime - lastModified >= sevenDays) {
                    try {
                        FileUtils.delete(file);
                        String fileName = file.getName();
                        // The listing also includes loose archive files, and a name without the
                        // delimiter throws here; the inner catch then skips the listener call, and
                        // the entry has already been deleted.
                        String bundleName = fileName.substring(0, fileName.indexOf(TextDecoder.decode(new byte[]{}, 91)));
                        if (resourceListener != null) {
                            ResourceBundle bundle = findResource(bundleName);
                            resourceListener.onBundleRemoved(bundle);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}

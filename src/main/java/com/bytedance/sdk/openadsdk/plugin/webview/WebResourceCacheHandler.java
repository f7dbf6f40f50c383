/*
 * Caches the web resources a WebView loads for an ad page and sends them to an upload service as
 * one archive. canHandle tests a MIME type against the cacheable set in settings. handleResponse
 * writes a response body to a per-page directory on disk, and handleResourceResponse keeps it as
 * bytes in the callback's in-memory resource map. Each stored body also adds an entry to
 * eventJson, under a category chosen from its content type. finish schedules cacheResources on the
 * callback's executor, which zips the stored data with the serialized eventJson, checks size
 * limits, uploads with retries, and then has finishCaching delete local files and report timing
 * and size. The static cacheKeys deque, shared by all instances, marks the page whose upload last
 * succeeded, so a later handler for that url only cleans up.
 */
package com.bytedance.sdk.openadsdk.plugin.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.ContentType;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.bytedance.sdk.openadsdk.platform.ByteArrayUtils;
import com.bytedance.sdk.openadsdk.request.CacheManager;
import com.bytedance.sdk.openadsdk.request.WebCacheManager;
import com.bytedance.sdk.openadsdk.request.WebRequest;
import com.bytedance.sdk.openadsdk.request.file.CacheFileUtils;
import com.bytedance.sdk.openadsdk.request.file.ZipUtils;

import app.util.strings.codec.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebResourceCacheHandler extends BaseEventLog {
    /**
     * Shared by every instance. After a successful upload it is emptied and the uploading page url
     * is pushed, so it then holds that one url; finish and injectScript check it to skip pages
     * already uploaded.
     */
    private static final ConcurrentLinkedDeque<String> cacheKeys = new ConcurrentLinkedDeque<>();
    /**
     * Memoized result of getCachePath. It stays null until the first successful call and is reused
     * by every later call.
     */
    private String cacheDir;
    private final String tag2 = TextDecoder.decode(new byte[]{}, 84);
    /**
     * Set at the start of cacheResources; reportResult subtracts it from the current time to get
     * elapsed milliseconds.
     */
    private long startTime;

    public WebResourceCacheHandler(final CacheManager callback, final String requestId, final String tag,
                                   final JSONObject jsonObject,
                                   final String key, final String extra) {
        super(callback, requestId, tag, jsonObject, key, extra);
    }

    @Override
    public void onError(final String message) {

    }

    /**
     * Builds one entry holding the file name, the source url and, when present, the request
     * headers. It then appends that entry to a category array chosen by substring tests on the
     * lowercased content type. A null content type goes to its own category, and a non-null type
     * that matches none of the tested substrings adds nothing. The isFirst and response-header
     * arguments are not read.
     */
    @Override
    public void onJsonEvent(final JSONObject eventCache, final String isFirst, final ContentType contentType, final String fileName, final String key, final Map<String, String> reqHeader, final Map<String, Object> resHeader) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 14) , fileName);
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 27) , key);
            if (reqHeader != null) {
                jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 224) , new JSONObject(reqHeader));
            }
            if (contentType != null) {
                final String typeName;
                // The first matching test returns at once, so order matters: a type containing
                // both this substring and a later one is filed only here.
                if ((typeName = contentType.toString().toLowerCase()).contains(TextDecoder.decode(new byte[]{}, 121))) {
                    this.appendToArray(jsonObject, eventCache, TextDecoder.decode(new byte[]{}, 157));
                    return;
                }
                // Either of these two substrings selects the same category, which is handled in
                // the else branch below.
                if (!typeName.contains(StringDecoder.decode(new byte[]{}, 227)) && !typeName.contains(TextDecoder.decode(new byte[]{}, 183))) {
                    if (typeName.contains(TextDecoder.decode(new byte[]{}, 234))) {
                        this.appendToArray(jsonObject, eventCache, StringDecoder.decode(new byte[]{}, 52));
                        return;
                    }
                    if (typeName.contains(StringDecoder.decode(new byte[]{}, 180))) {
                        this.appendToArray(jsonObject, eventCache, StringDecoder.decode(new byte[]{}, 197));
                        return;
                    }
                } else {
                    this.appendToArray(jsonObject, eventCache, TextDecoder.decode(new byte[]{}, 133));
                }
            } else {
                this.appendToArray(jsonObject, eventCache, StringDecoder.decode(new byte[]{}, 0));
            }
        }
        catch (JSONException ex) {
            LogUtils.error(ex);
        }
    }

    /**
     * Reads the existing array for name from jsonObject2, but always writes the result into
     * eventJson. Callers pass eventJson as jsonObject2, so entries accumulate across calls. When
     * no array exists yet, a new one holding just this entry is stored.
     */
    private void appendToArray(final JSONObject jsonObject, final JSONObject jsonObject2, final String name) {
        try {
            final JSONArray optJSONArray;
            if ((optJSONArray = jsonObject2.optJSONArray(name)) == null) {
                final JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObject);
                this.eventJson.putOpt(name, jsonArray);
            } else {
                optJSONArray.put(jsonObject);
                this.eventJson.putOpt(name, optJSONArray);
            }
        }
        catch(JSONException ex) {
            LogUtils.error(ex);
        }
    }

    /**
     * Puts a fresh empty array under each of four category keys in eventJson, replacing anything
     * gathered under those keys so far.
     */
    @Override
    public void sendEvent() {
        try {
            this.eventJson.putOpt(TextDecoder.decode(new byte[]{}, 207) , new JSONArray());
            this.eventJson.putOpt(TextDecoder.decode(new byte[]{}, 54) , new JSONArray());
            this.eventJson.putOpt(TextDecoder.decode(new byte[]{}, 171) , new JSONArray());
            this.eventJson.putOpt(StringDecoder.decode(new byte[]{}, 46) , new JSONArray());
        }
        catch (JSONException ex) {
            LogUtils.error(ex);
        }
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Normalizes the content type to trimmed lowercase type, a decoded separator and trimmed
     * lowercase subtype, then looks that string up in the cacheable MIME set from settings. Any
     * exception, such as one from a null content type, is logged and yields false.
     */
    @Override
    public boolean canHandle(final ContentType contentType) {
        try {
            final Set<String> mimeTypes = AppContextHolder.getSettings().getCacheableMimeTypes();
            final String mimeType = contentType.type().trim().toLowerCase() + StringDecoder.decode(new byte[]{}, 95) + contentType.subtype().trim().toLowerCase();
            final StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 235));
            sb.append(mimeTypes);
            sb.append(TextDecoder.decode(new byte[]{}, 101));
            sb.append(mimeType);
            return mimeTypes.contains(mimeType);
        }
        catch (Exception ex) {
            LogUtils.error(ex);
        }
        return false;
    }

    /**
     * Never holds a request back: the callback always receives true with a null second argument.
     */
    @Override
    public void handleRequest(final WebRequest request, final WebResourceResponse response, final ContentType contentType, final ResultCallback resultCallback) {
        resultCallback.onResult(true, null);
    }

    /**
     * Writes the response body to disk under the page's cache directory, but only while
     * WebCacheManager reports caching enabled. An event entry is logged only when
     * CacheFileUtils.writeToFile, given the settings' per-resource MB limit, reports success. Any
     * exception is logged and the response is simply not cached.
     */
    @Override
    public void handleResponse(final Context context, final String isFirst, final WebRequest request, final WebResourceResponse webResourceResponse, final ContentType contentType, final Map<String, Object> map) {
        try {
            if (WebCacheManager.isEnabled()) {
                final String cachePath = this.getCachePath(context);
                final String url = request.getUrl().toString();
                final String subtype = contentType.subtype();
                String subtype2 = subtype;
                // One specific subtype is swapped for another decoded value before it becomes the
                // file suffix.
                if (TextUtils.equals(subtype.toLowerCase(), StringDecoder.decode(new byte[]{}, 243))) {
                    subtype2 = StringDecoder.decode(new byte[]{}, 164);
                }
                final File file;
                if (!(file = new File(cachePath)).exists()) {
                    file.mkdirs();
                }
                // The name is the url hash, a decoded separator and the subtype. The same url and
                // subtype therefore always map to the same file, and a repeated response replaces
                // the earlier one.
                final String fileName = CodecUtils.hash(url) + StringDecoder.decode(new byte[]{}, 206) + subtype2;
                final File cacheFile;
                // An existing file is deleted and recreated empty before the new body is written.
                if ((cacheFile = new File(cachePath, fileName)).exists()) {
                    cacheFile.delete();
                    cacheFile.createNewFile();
                }
                cacheFile.getAbsolutePath();
                AppContextHolder.getSettings().getMaxResourceSizeMb();
                if (CacheFileUtils.writeToFile(webResourceResponse.getData(), cachePath, fileName, AppContextHolder.getSettings().getMaxResourceSizeMb())) {
                    this.onJsonEvent(this.eventJson, isFirst, contentType, fileName, url, request.getHeaders(), map);
                }
            }
        }
        catch(Exception ex) {
            LogUtils.error(ex);
            ex.getMessage();
        }
    }

    /**
     * Keeps the response body in memory instead of on disk. The bytes go into the callback's
     * resource cache, a map from subtype to a map from file name to bytes, which cacheResources
     * zips as a whole in cache mode 1.
     */
    @Override
    public void handleResourceResponse(final Context context, final String isFirst, final WebRequest request, final WebResourceResponse webResourceResponse, final ContentType contentType, final Map<String, Object> resHeaders) {
        if (WebCacheManager.isEnabled()) {
            final String url = request.getUrl().toString();
            final String subtype;
            String subtypeName = subtype = contentType.subtype();
            if (TextUtils.equals(subtype.toLowerCase(), TextDecoder.decode(new byte[]{}, 209))) {
                subtypeName = StringDecoder.decode(new byte[]{}, 47);
            }
            final StringBuilder sb = new StringBuilder();
            sb.append(CodecUtils.hash(url));
            final String fileName = MiscHelper.appendDecodedThenText(new byte[] {}, 237, sb, subtypeName);
            // When the subtype value is empty, nothing is cached and the stream is left unread.
            if (!TextUtils.isEmpty(subtypeName)) {
                HashMap<String, byte[]> resources;
                // Creates the per-subtype map on first use. Later resources of the same subtype
                // share it, and a repeated file name overwrites the earlier bytes.
                if ((resources = (HashMap<String, byte[]>) this.callback.getResourceCache().get(subtypeName)) == null) {
                    resources = new HashMap<String, byte[]>();
                    this.callback.getResourceCache().put(subtypeName, resources);
                }
                final ArrayList<Byte> list = new ArrayList<Byte>();
                // The stream is drained in 1024-byte chunks, and the whole body is read and copied
                // before the size limit is checked.
                final byte[] buffer = new byte[1024];
                final InputStream data = webResourceResponse.getData();
                try {
                    boolean withinLimit = true;
                    while (true) {
                        final int read = data.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        // Only the bytes actually read in this chunk belong to the resource.
                        for (int i = 0; i < read; ++i) {
                            list.add(buffer[i]);
                        }
                    }
                    final byte[] content;
                    for (int length = (content = new byte[list.size()]).length, j = 0; j < length; ++j) {
                        content[j] = list.get(j);
                    }
                    // The limit is the settings value in MB times 1048576. With a 2 MB setting, a
                    // 2,097,152-byte body is kept, while one byte more is discarded with no event
                    // entry.
                    if (list.size() > AppContextHolder.getSettings().getMaxResourceSizeMb() * 1048576L) {
                        withinLimit = false;
                    }
                    if (withinLimit) {
                        resources.put(fileName, content);
                        this.onJsonEvent(this.eventJson, isFirst, contentType, fileName, url, request.getHeaders(), resHeaders);
                    }
                }
                catch(Exception ex) {
                    LogUtils.error(ex);
                }
                finally {
                    // The stream is closed whether or not reading succeeded; a failure to close is
                    // only logged.
                    if (data != null) {
                        try {
                            data.close();
                        }
                        catch (IOException ex2) {
                            LogUtils.error(ex2);
                        }
                    }
                }
            }
        }
    }

    /**
     * For a page already in cacheKeys, only the cleanup step runs on the executor, with size and
     * memory reported as -1 and the root cache directory as the path. Otherwise the compareAndSet
     * lets only one cacheResources run be scheduled at a time. loaded is reset after that run
     * returns; if the run throws, loaded stays true and later calls schedule nothing.
     */
    @Override
    public void finish() {
        if (cacheKeys.contains(this.pageUrl)) {
            this.callback.execute(new Runnable() {
                @Override
                public void run() {notifyFinished(WebResourceCacheHandler.this,null, WebCacheManager.getCacheDir(AppContextHolder.getContext()), AppContextHolder.getContext()
                        , -1L, -1L);}
            });
            return;
        }
        if (this.loaded.compareAndSet(false, true)) {
            this.callback.execute(new Runnable() {
                @Override
                public void run() {
                    // finished is set before caching starts, so injectScript returns true from
                    // this point on.
                    try { WebResourceCacheHandler.this.finished.set(true);
                        WebResourceCacheHandler.this.cacheResources();
                        WebResourceCacheHandler.this.loaded.set(false);}
                    catch(Throwable e) {
                        LogUtils.error(e);
                    }
                }
            });
        }
    }
    /**
     * True when there is no WebView, when this page url is in cacheKeys, once caching has started
     * for this handler, or while the callback's page load counter is above zero.
     */
    @Override
    public boolean injectScript(WebView webView) {
        return webView == null || cacheKeys.contains(this.pageUrl)
                || (this.finished != null && this.finished.get())
                || this.callback.getPageLoadCount().get() > 0;
    }

    /**
     * Runs on the callback's executor, scheduled by finish. When WebCacheManager is enabled, it
     * builds one archive for the page, uploads it and ends in finishCaching unless an unchecked
     * exception escapes. Every outcome after the archive step is signalled by throwing
     * CacheException, and its success flag decides whether cacheKeys is updated.
     */
    public void cacheResources() {
        this.startTime = System.currentTimeMillis();
        final Context context = AppContextHolder.getContext();
        final String cachePath = this.getCachePath(context);
        if (this.isEnabled()) {
            return;
        }
        // Network mode 1 allows the work only on Wi-Fi. Otherwise the root cache directory is
        // cleaned and the result is reported with -1 size and memory, without building an archive.
        if (AppContextHolder.getSettings().getNetworkMode() == 1 && !NetworkUtils.isWifi(context)) {
            finishCaching(null, WebCacheManager.getCacheDir(context), context, -1L, -1L);
            return;
        }
        if (WebCacheManager.isEnabled()) {
            final Runtime runtime = Runtime.getRuntime();
            // Available memory is free heap plus the room the heap may still grow into. With max
            // 256 MB, total 100 MB and free 20 MB, it is 20 + 156 = 176 MB.
            final long unallocated = runtime.maxMemory() - runtime.totalMemory();
            final long availableMemory = runtime.freeMemory() + unallocated;
            File archiveFile = null;
            int fileLength = 0;
            try {
                final byte[] bytes = this.eventJson.toString().getBytes(StandardCharsets.UTF_8);
                // In cache mode 1 the event JSON is not written to disk here, because it is added
                // to the in-memory map below. In other modes it is written into the page directory
                // under a decoded name, and a failed write ends the run without an archive.
                if ((AppContextHolder.getSettings().getCacheMode() == 1 || CacheFileUtils.writeToFile(new ByteArrayInputStream(bytes), cachePath, StringDecoder.decode(new byte[]{}, 153), Integer.MIN_VALUE)) == true) {
                    String cacheDir = WebCacheManager.getCacheDir(context);
                    final File cacheRoot;
                    if (!(cacheRoot = new File(cacheDir)).exists()) {
                        cacheRoot.mkdirs();
                    }
                    // The archive path is the root cache directory, the page url and a decoded
                    // suffix. Any earlier archive at that path is replaced by an empty file.
                    cacheDir = cacheDir + File.separator + this.pageUrl + TextDecoder.decode(new byte[] {}, 254);
                    AppContextHolder.getSettings().getCacheMode();
                    archiveFile = new File(cacheDir);
                    if (archiveFile.exists()) {
                        archiveFile.delete();
                    }
                    archiveFile.createNewFile();
                    final String absolutePath = archiveFile.getAbsolutePath();
                    final WebResourceCacheHandler webResourceCacheHandler = this;
                    int written = 0;
                    // Mode 1 zips the whole in-memory resource cache after adding the event JSON
                    // bytes under decoded keys; other modes zip the page directory on disk. An
                    // empty cache path counts as failure in both modes.
                    if (AppContextHolder.getSettings().getCacheMode() == 1) {
                        final HashMap<String, byte[]> hashMap = new HashMap<String, byte[]>();
                        hashMap.put(StringDecoder.decode(new byte[] {}, 190), bytes);
                        webResourceCacheHandler.callback.getResourceCache().put(StringDecoder.decode(new byte[] {}, 2), hashMap);
                        if (TextUtils.isEmpty(cachePath) || !ZipUtils.zipMap(webResourceCacheHandler.callback.getResourceCache(), absolutePath)) {
                            written = 0;
                        }
                        else {
                            written = 1;
                        }
                    }
                    else {
                        if (this.writeCacheFile(cachePath, absolutePath)) {
                            written = 1;
                        }
                        else {
                            written = 0;
                        }
                    }
                    if (written == 0) {
                        throw new CacheException(false);
                    }
                    final byte[] fileBytes = CacheFileUtils.readFile(absolutePath);
                    fileLength = (int)new File(absolutePath).length();
                    final long maxUploadSize = AppContextHolder.getSettings().getMaxUploadSizeMb() * 1048576L;
                    AppContextHolder.getSettings().getMaxUploadSizeMb();
                    // The archive must fit both the upload limit in MB and the available memory
                    // less 1 MB. With a 10 MB upload limit and 176 MB available, anything over
                    // 10,485,760 bytes is rejected before encoding and upload.
                    if ((fileLength > maxUploadSize) || (fileLength > availableMemory - 1048576L)) {
                        throw new CacheException(false);
                    }
                    // The bytes pass through ByteArrayUtils.encode, and the upload limit is
                    // checked again on the result, whose length is carried in the exception.
                    final byte[] copyBytes = this.copyBytes(fileBytes, fileLength);
                    if (copyBytes == null || copyBytes.length > maxUploadSize) {
                        long length = 0L;
                        if (copyBytes != null) {
                            length = copyBytes.length;
                        }
                        throw new CacheException(false, true, length);
                    }
                    // Only a 200 from uploadFile marks success; the encoded length travels in the
                    // exception either way.
                    if (this.uploadFile(copyBytes, AppContextHolder.getSettings().getUploadRetryCount(), archiveFile) == 200) {
                        throw new CacheException(true, copyBytes.length);
                    }
                    throw new CacheException(false, copyBytes.length);
                }
                else {
                    throw new CacheException(false);
                }
            }
            catch(CacheException ex) {
                LogUtils.error(ex);
                try {
                    // On success, cacheKeys is emptied from the tail and then given only this page
                    // url, so finish and injectScript treat that url as done. Any error here is
                    // ignored.
                    if (ex.success) {
                        while (cacheKeys.size() > 0) {
                            cacheKeys.pollLast();
                        }
                        if (!TextUtils.isEmpty(this.pageUrl)) {
                            cacheKeys.push(this.pageUrl);
                        }
                    }
                }
                catch(Exception ex2) {}
            }
            catch(IOException ex3) {
                LogUtils.error(ex3);
            }
            // Reached after any CacheException or IOException, so local files are removed and a
            // report is sent whether or not the upload worked. fileLength is still 0 if the
            // failure came before the archive was measured.
            this.finishCaching(archiveFile, cachePath, context, fileLength, availableMemory);
        }
    }

    /**
     * Deletes the given cache path and the archive, then decrements the shared instance counter if
     * it is positive. The count is read before decrementing, so the whole root cache directory is
     * wiped only when the counter was already zero: a count of 1 drops to 0 without a wipe, and
     * the next call wipes. Finally the result is reported; any exception is only logged.
     */
    private void finishCaching(final File file, final String path, final Context context, final long size, final long availableMemory) {
        try {
            CacheFileUtils.deleteFiles(path);
            if (file != null && file.exists()) {
                file.delete();
            }
            final AtomicInteger instanceCount = WebCacheManager.instanceCount;
            final int count = instanceCount.get();
            if (count > 0) {
                instanceCount.decrementAndGet();
            }
            if (count == 0) {
                CacheFileUtils.deleteFiles(WebCacheManager.getCacheDir(context));
            }
            this.reportResult(this.pageUrl, this.tag, this.startTime, this.requestId, size, availableMemory);
        }
        catch(Exception ex) {
            LogUtils.error(ex);
        }
    }

    /**
     * Each retry lowers the count by one and calls uploadFile again, so a retry count of 2 allows
     * up to three attempts in total. Once the count reaches zero, the result is -1.
     */
    private int retryUpload(final byte[] byteArray, final int retries, final File file) {
        if (retries <= 0) {
            return -1;
        }
        return this.uploadFile(byteArray, retries - 1, file);
    }

    /**
     * Static entry point used by the Runnable in finish to run cleanup and reporting for the given
     * handler.
     */
    public static void notifyFinished(final WebResourceCacheHandler webResourceCacheHandler, final File file, final String path, final Context context, final long size, final long availableMemory) {
        webResourceCacheHandler.finishCaching(file, path, context, size, availableMemory);
    }

    /**
     * Submits a named task to the event reporter. When the task runs, it packs the url, tag,
     * elapsed milliseconds, id, size and memory into JSON and returns that as report data. Elapsed
     * time is measured when the task runs, not when it is submitted, and a JSON error is logged
     * while the partial object is still sent.
     */
    public void reportResult(final String url, final String eventTag, final long beginTime, final String id, final long size, final long availableMemory) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(TextDecoder.decode(new byte[] {}, 109), url);
                    jsonObject.put(TextDecoder.decode(new byte[] {}, 196), eventTag);
                    jsonObject.put(StringDecoder.decode(new byte[] {}, 115), System.currentTimeMillis() - beginTime);
                    jsonObject.put(StringDecoder.decode(new byte[] {}, 39), id);
                    jsonObject.put(StringDecoder.decode(new byte[] {}, 180), size);
                    jsonObject.put(StringDecoder.decode(new byte[] {}, 222), availableMemory);
                }
                catch (Exception ex) {
                    LogUtils.error(ex);
                }
                return AdReportData.create().setType(StringDecoder.decode(new byte[] {}, 92)).setAuthor(jsonObject.toString());
            }
        }, TextDecoder.decode(new byte[] {}, 167));
    }

    /**
     * Reports one name and value pair as a separately typed event through the same reporter.
     */
    @Override
    public void recordEvent(final String name, final String value) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(TextDecoder.decode(new byte[] {}, 54), name);
                    jsonObject.put(TextDecoder.decode(new byte[] {}, 74), value);
                }
                catch (Exception ex) {
                    LogUtils.error(ex);
                }
                return AdReportData.create().setType(StringDecoder.decode(new byte[] {}, 9)).setAuthor(jsonObject.toString());
            }
        }, StringDecoder.decode(new byte[] {}, 56));
    }

    /**
     * Returns the page directory under the root cache directory and stores it in cacheDir on first
     * success, so later calls reuse it. If building the path throws, a fallback path made from the
     * separator, decoded text and the page url is returned without being stored.
     */
    private String getCachePath(final Context context) {
        final String cacheDir = this.cacheDir;
        if (cacheDir != null) {
            return cacheDir;
        }
        try {
            return this.cacheDir = WebCacheManager.getCacheDir(context)
                    + File.separator +
                    this.pageUrl;
        }
        catch(Exception ex) {
            LogUtils.error(ex);
            final StringBuilder sb = new StringBuilder();
            final String separator = File.separator;
            sb.append(separator);
            MiscHelper.appendDecodedTextVoid(new byte[] {}, 128, sb, separator);
            return sb.append(this.pageUrl).toString();
        }
    }

    private byte[] copyBytes(final byte[] array, final int length) {
        return ByteArrayUtils.encode(array, length);
    }

    /**
     * Posts the bytes as a file part, named after the archive, to the upload host plus a path that
     * contains the app id. Success needs HTTP 200 and a JSON body with code 0 and a matching
     * message string. Any other status or body, and any Throwable including invalid JSON, goes to
     * retryUpload.
     */
    private int uploadFile(final byte[] array, final int retries, final File file) {
        try {
            final RequestConfig client = HttpClientProvider.getInstance().getClient().getRequestConfig();
            final Callback2 body = Callback2.create(ContentType.parse(StringDecoder.decode(new byte[]{}, 37)), array, StringDecoder.decode(new byte[]{}, 42), file.getName());
            final String host = AppContextHolder.getSettings().getUploadHost();
            final String path = StringDecoder.decode(new byte[]{}, 3) + AdSdkManager.getInstance().getAppId() + StringDecoder.decode(new byte[]{}, 125);
            final HttpResponse response;
            if ((response = client.newCall(new Request2.RequestBuilder().url(host + path).post(body).build()).execute()).getCode() == 200) {
                final JSONObject jsonObject = new JSONObject(response.getBody().string());
                final int optInt = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 150));
                final String optString = jsonObject.optString(StringDecoder.decode(new byte[]{}, 68));
                int result;
                if (optInt == 0 && TextUtils.equals(StringDecoder.decode(new byte[]{}, 117), optString)) {
                    result = 200;
                }
                else {
                    result = this.retryUpload(array, retries, file);
                }
                return result;
            }
            return this.retryUpload(array, retries, file);
        }
        catch(Throwable t) {
            LogUtils.error(t);
            t.getMessage();
            return this.retryUpload(array, retries, file);
        }
    }

    /**
     * Zips the source directory into the target file. An empty source, or any Throwable from
     * zipping, gives false.
     */
    private boolean writeCacheFile(final String source, final String target) {
        try {
            if (!TextUtils.isEmpty(source)) {
                ZipUtils.zipDirectory(source, target);
                return true;
            }
        }
        catch (Throwable t) {
            LogUtils.error(t);
        }
        return false;
    }
}

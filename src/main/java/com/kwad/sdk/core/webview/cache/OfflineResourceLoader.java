/*
 * Serves WebView requests from an offline resource package stored on disk. createResponse asks
 * loadEntry for the record that matches the URL. loadEntry first checks two static concurrent
 * maps, one from app id to host key and one from key hash to record, which all callers share. On a
 * miss it parses the package's JSON manifest, stores a record for every listed entry and remembers
 * the app's host key. createResponse then rejects a record with no path, a disallowed content type
 * or an unopenable file, writing a reason into errorInfo. Otherwise it wraps the file stream in a
 * WebResourceResponse.
 */
package com.kwad.sdk.core.webview.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.kwad.sdk.apk.model.ApkInfo;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.webview.cache.model.CachedResource;
import com.kwad.sdk.core.webview.cache2.AllowedNames;
import com.kwad.sdk.core.webview.cache2.WebCacheFiles;
import com.kwad.sdk.core.webview.cache2.WebViewLoadReporter;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.utils.ContextUtils;
import com.strings.decoding.primary.StringDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.logging2.Logs;
import app.util.strings.codec.core.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class OfflineResourceLoader {
    // Entries are keyed by the hash code of their relative path.
    private static final Map<String, CachedResource> entryCache = new ConcurrentHashMap<>();
    /**
     * Filled only after a manifest has been parsed, so a hit here lets a later lookup skip reading
     * the file.
     */
    private static final Map<String, String> hostKeyCache = new ConcurrentHashMap<>();

    /**
     * Returns null on every failure and leaves a reason in errorInfo.msg, so errorInfo must be
     * non-null.
     */
    @Nullable
    public static WebResourceResponse createResponse(Context context, String url, ApkInfo apkInfo,
                                                     WebViewLoadReporter.ErrorInfo errorInfo, boolean isNativeReport) {
        CachedResource entry = null;
        try {
            // I/O or JSON errors from loadEntry are caught here, so a bad manifest yields null
            // with the stack trace in the message instead of propagating.
            entry = loadEntry(context, apkInfo, url, errorInfo);
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
            errorInfo.msg = TextDecoder.decode(new byte[]{}, 204) + Logs.stackTraceToString(e);
        }

        if (entry == null) {
            // The message is logged before the fallback text is filled in, so a miss with no
            // recorded reason logs the earlier empty value.
            logDebug(isNativeReport, errorInfo.msg);
            if (TextUtils.isEmpty(errorInfo.msg)) {
                errorInfo.msg = TextDecoder.decode(new byte[]{}, 152);
            }
            return null;
        }

        // The checks run in this order: path, then content type, then opening the file. The first
        // one that fails sets the message and ends the call.
        if (TextUtils.isEmpty(entry.filePath)) {
            StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 70))
                    .append(url);
            logDebug(isNativeReport, MiscHelper.finishWithDecoded(new byte[]{}, 79, sb));
            errorInfo.msg = StringDecoder.decode(new byte[]{}, 230);
            return null;
        }

        if (!AllowedNames.isAllowed(entry.contentType)) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 92)).append(entry.contentType);
            logDebug(isNativeReport, MiscHelper.completeWithDecoded(new byte[]{}, 84, sb));
            StringBuilder msgBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, 18)).append(entry.contentType);
            errorInfo.msg = MiscHelper.completeWithDecoded(new byte[]{}, 134, msgBuilder);
            return null;
        }

        // On success the opened stream is handed to the response; a null here means nothing was
        // opened.
        BufferedInputStream inputStream = ContextUtils.openFileStream(entry.filePath);
        if (inputStream == null) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 133)).append(url);
            logDebug(isNativeReport, MiscHelper.finishWithDecoded(new byte[]{}, 207, sb));
            errorInfo.msg = new StringBuilder(TextDecoder.decode(new byte[]{}, 195)).append(entry.filePath).toString();
            return null;
        }

        return buildResponse(inputStream, entry);
    }

    /**
     * Empty values are skipped, and with them null ones. A ConcurrentHashMap rejects null keys and
     * values, so a manifest with no entries would otherwise throw here.
     */
    private static void saveHostKey(String appId, String hostKey) {
        if (TextUtils.isEmpty(hostKey) || TextUtils.isEmpty(appId)) {
            return;
        }
        hostKeyCache.put(appId, hostKey);
    }

    private static String buildCacheKey(String hostKey, String url) {
        return MiscHelper.newBuilder(hostKey)
                .append(Uri.parse(url).getPath())
                .toString();
    }

    /**
     * Loads reported natively skip the debug log.
     */
    private static void logDebug(boolean isNativeReport, String msg) {
        if (isNativeReport) {
            return;
        }
        Logger2.d(TextDecoder.decode(new byte[]{}, 118), msg);
    }

    /**
     * Hashes the key the same way putEntry does, so equal strings always reach the same slot.
     */
    private static CachedResource findEntry(String key) {
        return entryCache.get(String.valueOf(key.hashCode()));
    }

    private static String findHostKey(String appId) {
        return hostKeyCache.get(appId);
    }

    private static WebResourceResponse buildResponse(InputStream data, CachedResource entry) {
        String mimeType = entry.contentType;
        // An empty encoding is passed alongside the record's MIME type.
        String encoding = "";

        // Headers combine the record's three extra values, its content type and fixed constant
        // pairs.
        Map<String, String> responseHeaders = new HashMap<>();
        responseHeaders.put(TextDecoder.decode(new byte[]{}, 50), entry.extra.extraValue1);
        responseHeaders.put(TextDecoder.decode(new byte[]{}, 192), TextDecoder.decode(new byte[]{}, 174));
        responseHeaders.put(TextDecoder.decode(new byte[]{}, 30), entry.extra.extraValue2);
        responseHeaders.put(StringDecoder.decode(new byte[]{}, 233), mimeType);
        responseHeaders.put(TextDecoder.decode(new byte[]{}, 169), entry.extra.extraValue3);
        responseHeaders.put(StringDecoder.decode(new byte[]{}, 209), TextDecoder.decode(new byte[]{}, 147));

        // The status comes from the parsed record; the data stream becomes the response body.
        return new WebResourceResponse(mimeType, encoding, entry.status, StringDecoder.decode(new byte[]{}, 241), responseHeaders, data);
    }

    private static void putEntry(String key, CachedResource entry) {
        entryCache.put(String.valueOf(key.hashCode()), entry);
    }

    // Reads the package manifest on first use and caches every entry it lists.
    private static CachedResource loadEntry(Context context, ApkInfo apk, String url,
                                            WebViewLoadReporter.ErrorInfo errorInfo) throws IOException, JSONException {
        CachedResource entry = null;

        // Fast path: with a known host key, try the record map before touching the disk.
        String appId = apk.appId;
        String hostKey = findHostKey(appId);
        if (!TextUtils.isEmpty(hostKey)) {
            String cacheKey = buildCacheKey(hostKey, url);
            entry = findEntry(cacheKey);
        }

        if (entry != null) {
            return entry;
        }

        // The manifest location is derived from the package md5; null means no location could be
        // resolved.
        String legacyPath = WebCacheFiles.getSeparatedSubPath(context, apk.md5);
        if (legacyPath == null) {
            errorInfo.msg = StringDecoder.decode(new byte[]{}, 144);
            return null;
        }

        File legacyFile = new File(legacyPath);
        if (!legacyFile.exists()) {
            errorInfo.msg = new StringBuilder(StringDecoder.decode(new byte[]{}, 28)).append(legacyPath).toString();
            return null;
        }

        FileInputStream legacyInput = null;
        InputStreamReader streamReader = null;
        try {
            legacyInput = new FileInputStream(legacyFile);
            streamReader = new InputStreamReader(legacyInput);
            // The text is read straight from the file stream.
            String json = StreamUtils.readToString(legacyInput);
            if (TextUtils.isEmpty(json)) {
                errorInfo.msg = StringDecoder.decode(new byte[]{}, 16);
                return null;
            }

            // Each top-level key names a relative path whose value is that entry's JSON object.
            JSONObject allEntries = new JSONObject(json);
            Iterator<String> keys = allEntries.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject entryJson = allEntries.getJSONObject(key);
                CachedResource resource = new CachedResource();
                resource.parseJson(entryJson);
                // Prefixing the key makes it a parseable URI, so getHost can pull out its host
                // part.
                Uri parsed = Uri.parse(new StringBuilder(StringDecoder.decode(new byte[]{}, 20)).append(key).toString());

                // Overwritten on each pass, so after the loop it holds the host of the last key
                // iterated.
                hostKey = resource.host = parsed.getHost();
                // The file path is the package sub-directory, a separator and the manifest key.
                String path = WebCacheFiles.getSubDirPath(context, apk.md5) + StringDecoder.decode(new byte[]{}, 242) + key;
                resource.filePath = path;
                if (TextUtils.isEmpty(resource.contentType)) {
                    // Guesses the type from the file name extension; the result is null when the
                    // extension is unknown.
                    resource.contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
                }
                putEntry(key, resource);
            }

            // The host key is saved before the retry, so later calls take the fast path.
            saveHostKey(apk.appId, hostKey);
            // Looks up the freshly filled map again; returns null when the URL is not listed.
            return findEntry(buildCacheKey(hostKey, url));
        } finally {
            // Closing in finally covers the early return on empty text and any thrown parse error.
            IoUtils.closeQuietly(legacyInput);
            IoUtils.closeQuietly(streamReader);
        }
    }
}

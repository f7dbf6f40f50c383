/*
 * Helpers for web requests: adding a user id to URLs and headers, reading a text file from a fixed
 * directory, and replacing a marker inside a string. URL and header changes happen only when
 * isEnabled holds, which needs both LogUtils debug mode and the config's user id switch. The query
 * parameter name is decoded from Base64 once and cached in a static field.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.encoded.text.codec.TextDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;

import encoded.strings.runtime.codec.core.StringDecoder;

public class WebUrlUtils {

    /**
     * Filled lazily by getParamName; null or empty means it has not been decoded yet.
     */
    private static String cachedParamName;

    /**
     * Returns url unchanged when the feature is disabled, when there is no user id, or when
     * parsing or building throws. Otherwise it appends the user id and a second fixed parameter.
     */
    public static String appendUserId(String url) {
        try {
            if (!isEnabled()) {
                return url;
            }
            String userId = AdSdkManager.getConfig().getUserId();
            if (TextUtils.isEmpty(userId)) {
                return url;
            }
            Uri uri = Uri.parse(url);
            return uri.buildUpon().appendQueryParameter(getParamName(), userId)
                    .appendQueryParameter(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 40))
                    .toString();
        } catch (Throwable e) {
        }
        return url;
    }

    /**
     * Joins all lines of the file with their line breaks removed. Returns null when the file does
     * not exist, and the text read so far, possibly empty, after an exception.
     */
    public static String readFileText(String fileName) {
        StringBuilder fileText = new StringBuilder();
        FileReader fileReader = null;
        BufferedReader reader = null;
        try {
            String cacheDir = TextDecoder.decode(new byte[]{}, 39);
            // The path is made of decoded pieces placed around the cache directory name, followed
            // by the given file name.
            String filePath = TextDecoder.decode(new byte[]{}, 37) + cacheDir + TextDecoder.decode(new byte[]{}, 0) + fileName;
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            String line;
            while ((line = reader.readLine()) != null) {
                fileText.append(line);
            }
            return fileText.toString();
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Throwable e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                }
            }
        }
        return fileText.toString();
    }

    public static String getParamName() {
        if (TextUtils.isEmpty(cachedParamName)) {
            cachedParamName = new String(Base64.decode(StringDecoder.decode(new byte[]{}, 37), Base64.DEFAULT));
        }
        return cachedParamName;
    }

    public static boolean isEnabled() {
        if (!LogUtils.isDebug()) {
            return false;
        }
        return AdSdkManager.getConfig().isUserIdEnabled();
    }

    /**
     * Replaces the marker only when subCategory contains the checked substring; otherwise the
     * input is returned as it is. subCategory must not be null.
     */
    public static String replaceMarker(String subCategory, String marker) {
        String bookkeep = subCategory;
        if (subCategory.contains(StringDecoder.decode(new byte[]{}, 36))) {
            bookkeep = subCategory.replace(TextDecoder.decode(new byte[]{}, 217), marker);
        }

        return bookkeep;
    }

    /**
     * Changes the caller's map in place; the user id header is added only when a user id exists.
     */
    public static void addHeaders(Map<String, String> headers) {
        if (!isEnabled()) {
            return;
        }
        headers.put(StringDecoder.decode(new byte[]{}, 134), TextDecoder.decode(new byte[]{}, 227));
        String userId = AdSdkManager.getConfig().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            headers.put(TextDecoder.decode(new byte[]{}, 248), userId);
        }
    }
}

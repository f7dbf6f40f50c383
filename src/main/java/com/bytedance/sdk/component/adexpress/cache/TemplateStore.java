/*
 * Holds the single in-memory template shared by the cache code and mirrors it to a file in
 * CacheManager's cache directory. loadTemplate reads that file at startup, and cacheTemplate
 * replaces the copy only with a valid template. saveTemplate and deleteTemplate pass the copy to
 * TemplateResourceCache helpers that write or remove its files, and deleteTemplate also clears the
 * copy. The getter and cacheTemplate synchronize on the class, while loadTemplate and
 * deleteTemplate assign the field directly.
 */
package com.bytedance.sdk.component.adexpress.cache;

import com.bytedance.sdk.component.adexpress.vf.model.TemplateData;
import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.codec.text.TextDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import strings.protect.runtime.decode.core.StringDecoder;

import org.json.JSONObject;

public class TemplateStore {
    private static TemplateData cachedTemplate;

    public static void saveTemplate() {
        TemplateResourceCache.saveTemplateJson(CacheManager.getCacheDir2(), getCachedTemplate(), TextDecoder.decode(new byte[]{}, 70));
    }

    public static void deleteTemplate() {
        TemplateResourceCache.deleteTemplateFiles(CacheManager.getCacheDir2(), getCachedTemplate(), TextDecoder.decode(new byte[]{}, 20));
        cachedTemplate = null;
    }

    public static synchronized TemplateData getCachedTemplate() {
        return cachedTemplate;
    }

    public static void loadTemplate() {
        InputStream input = null;
        try {
            File cacheDir = CacheManager.getCacheDir2();
            File configFile = new File(cacheDir, StringDecoder.decode(new byte[]{}, 10));
            // File.length() is 0 for a missing file, so this first test already returns for absent
            // or empty files before the existence checks.
            Long fileLen = configFile.length();
            if (fileLen <= 0 || !configFile.exists() || !configFile.isFile()) {
                return;
            }
            // The buffer is sized from the file length and filled with a single read call.
            byte[] buffer = new byte[fileLen.intValue()];
            input = new FileInputStream(configFile);
            input.read(buffer);

            String json = new String(buffer, StringDecoder.decode(new byte[]{}, 25));
            // fromJson returns null for an invalid template, and in that case any existing
            // in-memory copy is kept.
            TemplateData template = TemplateData.fromJson(new JSONObject(json));
            if (template != null) {
                cachedTemplate = template;
            }

        } catch (Throwable t) {
            // Parse or read errors are only logged, so startup carries on with whatever copy was
            // already held.
            LogUtils.log(StringDecoder.decode(new byte[]{}, 119), TextDecoder.decode(new byte[]{}, 34), t);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean canUpdate(TemplateData newTemplate) {
        TemplateData cached = getCachedTemplate();
        // The decision is made by the helper, comparing the current copy, which may be null, with
        // the candidate.
        return TemplateResourceCache.isTemplateUpdated(cached, newTemplate);
    }

    public static synchronized void cacheTemplate(TemplateData newTemplate) {
        if (newTemplate != null && newTemplate.isValid()) {
            cachedTemplate = newTemplate;
        }
    }

    public static boolean isStored(String resourceId) {
        // Passes the current copy, possibly null, and the id to the helper's version comparison.
        return TemplateResourceCache.isVersionNewerThan(getCachedTemplate(), resourceId);
    }

}

/*
 * Static helpers over CacheManager, AdCache and AdMaterialManager that serve cached template files
 * to a WebView and read or refresh ad material records. loadResource searches three places in
 * order for a local file matching a requested URL: the child template named by cacheKey, the top
 * template's attribute pairs, then the top template's resource list. It wraps the first match in a
 * WebResourceResponse and tags the result with a numeric code for where it came from. Reading
 * materials re-stamps them with the current time and saves them again, which moves them to the
 * young end of AdMaterialManager's eviction order. Also holds JSON field presence checks and cache
 * clearing.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.adexpress.image.ExecutorHelper;
import com.bytedance.sdk.component.adexpress.image.ResourceTypes;
import com.bytedance.sdk.component.adexpress.vf.model.AdMaterial;
import com.bytedance.sdk.component.adexpress.vf.model.MaterialParams;
import com.bytedance.sdk.component.adexpress.vf.model.TemplateData;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseRewardPage {

    public static boolean isLoaded() {
        return CacheManager.getInstance().isLoaded();
    }

    public static String getCacheTableName() {
        return AdCache.getTableName();
    }

    public static TemplateData getTemplateData() {
        return CacheManager.getInstance().getTemplate();
    }

    /**
     * Deletes the stored template, then the parent of the second cache directory when it has one,
     * which removes sibling files too; otherwise it deletes the directory itself. Every error is
     * swallowed.
     */
    public static void clearCache() {
        try {
            TemplateStore.deleteTemplate();
            File cacheDir = CacheManager.getCacheDir2();
            if (cacheDir != null && cacheDir.exists()) {
                File tempDir = cacheDir.getParentFile();
                if (tempDir != null) {
                    FileUtils.delete(cacheDir.getParentFile());
                } else {
                    FileUtils.delete(cacheDir);
                }
            }
        }catch (Throwable ignored){

        }
    }

    /**
     * Only re-stamps and re-saves the given materials, on the calling thread.
     */
    public static void saveMaterials(Set<AdMaterial> materials) {
        updateTimestamps(materials);
    }

    /**
     * Returns null when no template data is loaded.
     */
    @Deprecated
    private static String getTemplateName() {
        TemplateData data = getTemplateData();
        if (data == null) {
            return null;
        }
        return data.getName();
    }

    /**
     * Matches the URL against the second value of each attribute pair. The first match gives a
     * file in the second cache directory named by the pair's first value, without checking whether
     * the file exists or what it contains.
     */
    private static File getAttributeFile(String url) {
        TemplateData templateData = getTemplateData();
        TemplateData.Attributes attrs = templateData == null ? null : templateData.getAttributes();
        if (attrs == null) {
            return null;
        }
        final List<Pair<String, String>> params = attrs.getParams();
        if (params != null && params.size() > 0) {
            for (Pair<String, String> pair : params) {
                String val = pair.second;
                if (val == null || !val.equals(url)) {
                    continue;
                }
                File targetFile = new File(CacheManager.getCacheDir2(), pair.first);
                return targetFile;
            }
        }
        return null;
    }

    /**
     * True only when the template is loaded and some top-level resource's type string equals the
     * argument. loadResource passes the URL here.
     */
    private static boolean hasResource(String type) {
        if (!isLoaded()) {
            return false;
        }

        TemplateData templateData = getTemplateData();
        if (templateData == null) {
            return false;
        }
        List<TemplateData.Resource> resources = templateData.getResources();
        if (resources == null) {
            return false;
        }
        for (TemplateData.Resource res : resources) {
            if (res == null) {
                continue;
            }
            if (TextUtils.equals(type, res.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A resource matches when its type string equals the URL. The file name is the digest of that
     * URL, and the file counts only when its content digest equals the resource's path value.
     * Example: for url "a.js" the file is digest("a.js") in the cache directory; it is returned
     * only if fileDigest of that file matches getPath().
     */
    private static File getValidResourceFile(String url) {
        if (isLoaded()) {
            TemplateData templateData = getTemplateData();
            List<TemplateData.Resource> resources = templateData.getResources();
            for (TemplateData.Resource resource : resources) {
                if (resource.getType() == null || !resource.getType().equals(url)) {
                    continue;
                }
                String resourcePath = resource.getType();

                String fileName = CodecUtils.digest(resourcePath);
                File targetFile = new File(CacheManager.getCacheDir2(), fileName);
                String finalResourcePath = CodecUtils.fileDigest(targetFile);
                if (resource.getPath() != null && resource.getPath().equals(finalResourcePath)) {
                    return targetFile;
                }
            }
        }
        return null;
    }


    /**
     * Only forces creation of the CacheManager singleton.
     */
    public static void init() {
        CacheManager.getInstance();
    }

    /**
     * params must not be null: its category is read here before addMaterialAsync's own null check
     * can run.
     */
    public static void saveMaterialParams(MaterialParams params) {
        AdMaterialManager.getInstance().addMaterialAsync(params, params.category);
    }

    /**
     * Returns the set as fetched. Non-empty sets get fresh timestamps: on the executor when
     * saveSync is true, and on the calling thread when it is false.
     */
    public static Set<AdMaterial> loadMaterials(String materialName, boolean saveSync) {
        final Set<AdMaterial> materials =
                AdMaterialManager.getInstance().getMaterials(materialName);
        if (materials != null && materials.size() > 0) {
            if (saveSync) {
                ExecutorHelper.execute(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 149)) {
                    @Override
                    public void run() {
                        saveMaterials(materials);
                    }
                }, 5);
            } else {
                updateTimestamps(materials);
            }
        }
        return materials;
    }


    /**
     * True only when the array is present and non-empty and every element is an object with a
     * non-empty value under the second key. For example, two elements where the second has an
     * empty value give false, and an empty array gives false.
     */
    public static boolean hasValidItems(JSONObject object) {
        if (object == null) {
            return false;
        }
        try {
            JSONArray items = object.optJSONArray(OO.oo0oOoOO(new byte[]{}, 57));
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item == null) {
                        return false;
                    }
                    Object start = item.opt(OO.oo0oOoOO(new byte[]{}, 248));
                    if (start == null || TextUtils.isEmpty(start.toString())) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * True when the key is present and its string form is non-empty.
     */
    public static boolean isValidPayload(JSONObject object) {
        if (object == null) return false;
        Object val = object.opt(OO.oo0oOoOO(new byte[]{}, 239));
        return (val != null && !TextUtils.isEmpty(val.toString()));
    }

    /**
     * Same presence test as isValidPayload, applied to a different key.
     */
    public static boolean isValidResponse(JSONObject object) {
        if (object == null) return false;
        Object val = object.opt(oo0oOoOO.oo0oOoOO(new byte[]{}, 82));
        return (val != null && !TextUtils.isEmpty(val.toString()));
    }

    /**
     * Every material gets the current time and is saved with the flag set to true. A Throwable,
     * including one from a null set, stops the loop silently, so later materials keep their old
     * timestamps.
     */
    private static void updateTimestamps(Set<AdMaterial> materials) {
        try {
            for (AdMaterial material : materials) {
                material.setTimestamp((System.currentTimeMillis()));
                AdCache.getInstance().save(material, true);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The timestamp is refreshed in memory at once and written to the cache later on the executor.
     */
    public static AdMaterial getMaterial(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        AdMaterial material = AdMaterialManager.getInstance().getMaterial(cacheKey);
        if (material != null) {
            material.setTimestamp(System.currentTimeMillis());
            saveMaterialAsync(material);
        }
        return material;
    }


    /**
     * An empty templateId returns the top template's name. Otherwise it returns the named child's
     * name, or null when there are no children or no such child.
     */
    public static String getResourceUrl(String templateId) {
        final TemplateData templateData = getTemplateData();
        if (templateData == null) {
            return null;
        }
        if (!TextUtils.isEmpty(templateId)) {
            Map<String, TemplateData> children = templateData.getChildren();
            if (children == null || children.size() <= 0) {
                return null;
            }

            TemplateData childData = children.get(templateId);
            if (childData == null) {
                return null;
            }
            return childData.getName();
        } else {

            return getTemplateName();
        }
    }

    /**
     * Held by saveMaterialAsync's writes only. updateTimestamps saves without taking it.
     */
    public static Object lock = new Object();

    private static void saveMaterialAsync(AdMaterial material) {
        final AdMaterial finalSaveMaterial = material;

        ExecutorHelper.execute(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 243)) {
            @Override
            public void run() {
                synchronized (lock) {
                    AdCache.getInstance().save(finalSaveMaterial, true);
                }
            }
        }, 10);
    }

    /**
     * Type codes record the source: 1 for a validated child resource, 3 for an attribute pair, 2
     * for a validated top-level resource. The presence checks after that overwrite the code: 4
     * when cacheKey is given but the child lists no such resource, 6 when no cacheKey is given and
     * the top list lacks it. A URL found only in the attributes with no cacheKey therefore ends as
     * 6 yet still carries a response.
     */
    public static ResourceLoadResult loadResource(String url, ResourceTypes.ResponseType type, String materialName, String cacheKey) {

        ResourceLoadResult responseType = new ResourceLoadResult();
        File targetFile = null;
        if (!TextUtils.isEmpty(cacheKey)) {
            targetFile = findFileByUrl(cacheKey, url);
            if (targetFile != null) {
                responseType.setType(1);
            }
        }
        if (targetFile == null) {
            targetFile = getAttributeFile(url);
            if (targetFile != null) {
                responseType.setType(3);
            }

        }
        if (targetFile == null) {
            targetFile = getValidResourceFile(url);
            if (targetFile != null) {
                responseType.setType(2);
            }
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            if (!containsResource(url, cacheKey)) {
                responseType.setType(4);
            }
        } else {
            if (!hasResource(url)) {
                responseType.setType(6);
            }
        }
        responseType.getType();
        // The MIME type comes from the ResponseType. If the file cannot be opened, the error is
        // logged and the result is returned without a response.
        if (targetFile != null) {
            try {
                WebResourceResponse response = new WebResourceResponse(type.getType(),
                        OO.oo0oOoOO(new byte[]{}, 195), new FileInputStream(targetFile));
                responseType.setResponse(response);
            } catch (Throwable e) {
                LogUtils.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 29),
                        OO.oo0oOoOO(new byte[]{}, 171), e);
            }
        }
        return responseType;
    }

    /**
     * Same digest check as getValidResourceFile, but within the child template keyed by cacheKey.
     * A loaded template is expected to have a non-null children map and resource list.
     */
    private static File findFileByUrl(String cacheKey, String url) {
        TemplateData templateData = getTemplateData();
        if (templateData == null) {
            return null;
        }
        if (!isLoaded()) {
            return null;
        }
        Map<String, TemplateData> children = templateData.getChildren();
        if (children.size() == 0) {
            return null;
        }
        TemplateData childData = children.get(cacheKey);
        if (childData == null) {
            return null;
        }
        List<TemplateData.Resource> resources = childData.getResources();
        for (TemplateData.Resource resource : resources) {
            if (resource.getType() == null || !resource.getType().equals(url)) {
                continue;
            }
            String resourcePath = resource.getType();

            String fileName = CodecUtils.digest(resourcePath);
            File targetFile = new File(CacheManager.getCacheDir2(), fileName);
            String finalResourcePath = CodecUtils.fileDigest(targetFile);
            if (resource.getPath() != null && resource.getPath().equals(finalResourcePath)) {
                return targetFile;
            }
        }
        return null;
    }

    /**
     * Looks in the child named by materialName for a resource whose type equals the first
     * argument. loadResource passes the URL and the cacheKey.
     */
    private static boolean containsResource(String type, String materialName) {
        if (!isLoaded()) {
            return false;
        }

        TemplateData top = getTemplateData();
        if (top == null) {
            return false;
        }
        Map<String, TemplateData> children = top.getChildren();
        if (children.size() == 0) {
            return false;
        }
        TemplateData templateData = children.get(materialName);
        if (templateData == null) {
            return false;
        }
        List<TemplateData.Resource> resources = templateData.getResources();
        for (TemplateData.Resource res : resources) {
            if (res == null) {
                continue;
            }
            if (TextUtils.equals(type, res.getType())) {
                return true;
            }
        }
        return false;
    }
}

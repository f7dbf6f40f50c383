/*
 * Keeps template resources in a local cache directory that the subclass supplies through
 * getCacheDir, and stores each resource under a digest of its getType() value, which is also its
 * download URL. Callers compare two TemplateData snapshots, either at the top level in
 * getNewResources or per child in getChangedResources. Resources that only the first lists are
 * fetched through downloadResources, which rolls back every file it touched on the first failed
 * download; resources that only the second lists are returned for the caller to delete.
 * isResourcesValid, isAllResourcesCached and areFontsValid check the files on disk,
 * isTemplateUpdated and isVersionNewer compare version strings segment by segment, and
 * saveTemplateJson and downloadAndUnzip write template JSON and unpacked archives into the same
 * directory.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.component.adexpress.template.core.AdExpressManager;
import com.bytedance.sdk.component.adexpress.vf.model.TemplateData;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.cache2.CacheDownloader;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ZipUtils;
import com.secured.strings.codec.TextDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.strings.codec.impl.StringDecoder;
import app.util.text.helper.MiscHelper;

public abstract class TemplateResourceCache {

    /**
     * Removes each resource's cached file and a companion file, whose path is the cache file's
     * path with an encoded suffix appended. Either file may be absent, and delete errors are
     * swallowed so one failure does not stop the loop. downloadResources calls this to roll back a
     * failed batch, and a null or empty list does nothing.
     */
    public void deleteCachedResources(List<TemplateData.Resource> resources) {
        if (resources == null || resources.isEmpty()) {
            return;
        }
        for (TemplateData.Resource resource : resources) {
            String fileName = CodecUtils.digest(resource.getType());
            File cacheDir = getCacheDir();
            File file = new File(cacheDir, fileName);
            StringBuilder builder = new StringBuilder().append(file);
            String path = MiscHelper.concatEncoded(new byte[]{}, 38, builder);
            File file1 = new File(path);
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Throwable ignored) {
                }
            }
            if (file1.exists()) {
                try {
                    file1.delete();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    // First the template to fetch, then the one cached before it (the parameter names read the other way round):
    // fetches the resources that only the first lists; returns those that only the second lists, to be deleted.
    public List<TemplateData.Resource> getNewResources(TemplateData oldData, TemplateData newData) {
        // downloads collects what the caller should delete, cachedResources collects what to
        // fetch, and resources is scratch space that downloadResources fills with every item it
        // attempted, for rollback.
        ArrayList<TemplateData.Resource> downloads = new ArrayList<>();
        ArrayList<TemplateData.Resource> cachedResources = new ArrayList<>();
        ArrayList<TemplateData.Resource> resources = new ArrayList<>();
        // oldData is dereferenced on both branches, so it must be non-null. When newData is null
        // or has no resources, every resource of oldData is fetched and an empty list is returned.
        if (newData != null && !newData.getResources().isEmpty()) {
            // With nothing in oldData, all of newData's resources are returned and nothing is
            // fetched, since downloadResources returns true for an empty list.
            if (oldData.getResources().isEmpty()) {
                downloads.addAll(newData.getResources());
            } else {
                Iterator<TemplateData.Resource> iterator = oldData.getResources().iterator();
                while (true) {
                    TemplateData.Resource oldResource;
                    // The do-while skips old resources that the new list also contains (by the
                    // Resource's equals), and old resources that are null or lack a type or path;
                    // only the rest reach cachedResources. Example: old [A, B] and new [B, C] give
                    // fetch [A] and return [C].
                    do {
                        if (!iterator.hasNext()) {
                            Iterator<TemplateData.Resource> iter = newData.getResources().iterator();
                            while (iter.hasNext()) {
                                TemplateData.Resource resource = iter.next();
                                if (!oldData.getResources().contains(resource)) {
                                    downloads.add(resource);
                                }
                            }
                            // Returns null if any fetch failed, otherwise the resources that only
                            // newData lists.
                            return !downloadResources(cachedResources, resources) ? null : downloads;
                        }

                        oldResource = iterator.next();
                    } while (newData.getResources().contains(oldResource) || oldResource == null || oldResource.getType() == null || oldResource.getPath() == null);

                    cachedResources.add(oldResource);
                }
            }
        } else {
            cachedResources.addAll(oldData.getResources());
        }
        if (!downloadResources(cachedResources, resources)) {
            return null;
        } else {
            return downloads;
        }
    }

    /**
     * True only when the map is non-empty and every non-null child passes isResourcesValid. Null
     * children are skipped, while a null or empty map, or a child with an empty resource list,
     * gives false.
     */
    public boolean isAllResourcesCached(Map<String, TemplateData> dataMap) {
        if (dataMap != null && dataMap.size() != 0) {
            for (String key : dataMap.keySet()) {
                TemplateData data = dataMap.get(key);
                if (data != null && !isResourcesValid(data.getResources())) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A resource counts as cached when the file named by the digest of its type exists as a
     * regular file and the digest of that file's contents equals the resource's path, so getPath
     * holds the expected content digest here. An empty list or a missing cache directory is never
     * valid, and the first mismatch ends the check.
     */
    public boolean isResourcesValid(List<TemplateData.Resource> resources) {
        if (resources == null || resources.size() <= 0 || getCacheDir() == null) {
            return false;
        }

        for (TemplateData.Resource resource : resources) {
            String fileName = CodecUtils.digest(resource.getType());
            if (TextUtils.isEmpty(fileName)) {
                return false;
            }
            File file = new File(getCacheDir(), fileName);
            String cacheKey = CodecUtils.fileDigest(file);
            if (!file.exists() || !file.isFile() || resource.getPath() == null || !resource.getPath().equals(cacheKey)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A missing old template or a blank old version means update, and a null new template means no
     * update. A newer top-level version means update; otherwise the children maps decide. Any
     * exception, such as a null new version reaching split, is caught and yields false.
     */
    public static boolean isTemplateUpdated(TemplateData oldData, TemplateData newData) {
        try {
            if (oldData != null && !TextUtils.isEmpty(oldData.getVersion())) {
                if (newData == null) {
                    return false;
                } else if (isVersionNewer(oldData.getVersion(), newData.getVersion())) {
                    return true;
                } else {
                    Map<String, TemplateData> oldChildren = oldData.getChildren();
                    Map<String, TemplateData> newChildren = newData.getChildren();
                    // An old template without children is updated only if the new one has some; a
                    // new template without children never counts as an update.
                    if (oldChildren.isEmpty()) {
                        return !newChildren.isEmpty();
                    } else if (newChildren.isEmpty()) {
                        return false;
                    } else {
                        return hasChangedResources(oldChildren, newChildren);
                    }
                }
            } else {
                return true;
            }
        } catch (Throwable e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Each param's first value is used directly as a file name in the cache directory, without
     * digesting, and every such file must exist as a regular file. No attributes or no cache
     * directory gives false, while no params gives true. The do-while advances until it finds a
     * missing file and then returns false.
     */
    public boolean areFontsValid(TemplateData.Attributes attributes) {
        if (attributes != null && getCacheDir() != null) {
            List<Pair<String, String>> params = attributes.getParams();
            if (params != null && params.size() > 0) {
                Iterator<Pair<String, String>> iterator = params.iterator();
                while (true) {
                    File file;
                    do {
                        if (!iterator.hasNext()) {
                            return true;
                        }

                        Pair<String, String> param = iterator.next();
                        file = new File(this.getCacheDir(), (String) param.first);
                    } while (file.exists() && file.isFile());

                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same deletion as deleteCachedResources, except that the companion path is built with
     * appendEncoded and a different argument.
     */
    public void deleteStaleResources(List<TemplateData.Resource> resources) {
        if (resources == null || resources.isEmpty()) {
            return;
        }
        for (TemplateData.Resource resource : resources) {
            String fileName = CodecUtils.digest(resource.getType());
            File cacheDir = getCacheDir();
            File file = new File(cacheDir, fileName);
            StringBuilder builder = new StringBuilder().append(file);
            String path = MiscHelper.appendEncoded(new byte[]{}, 55, builder);
            File file1 = new File(path);
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Throwable ignored) {
                }
            }
            if (file1.exists()) {
                try {
                    file1.delete();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    // As getNewResources, for the resources of the templates' children.
    public List<TemplateData.Resource> getChangedResources(TemplateData oldData, TemplateData newData) {
        // oldData must be non-null, since its children map is read first. downloads, cached and
        // cachedResources play the same roles as in getNewResources: the return list, the fetch
        // list and the rollback scratch.
        Map<String, TemplateData> existed = oldData.getChildren();
        ArrayList<TemplateData.Resource> downloads = new ArrayList<>();
        ArrayList<TemplateData.Resource> cached = new ArrayList<>();
        ArrayList<TemplateData.Resource> cachedResources = new ArrayList<>();

        // With no old children, every resource of each non-null new child is returned and nothing
        // is fetched.
        if (existed.size() == 0) {
            if (newData != null && newData.getChildren().size() != 0) {
                Map<String, TemplateData> changed = newData.getChildren();
                for (String keyChanged : changed.keySet()) {
                    TemplateData childChanged = changed.get(keyChanged);
                    if (childChanged != null) {
                        downloads.addAll(childChanged.getResources());
                    }
                }
            }
        } else if (newData != null && newData.getChildren().size() != 0) {
            Map<String, TemplateData> changed = newData.getChildren();
            // Only keys of the old map are visited, so a child present only in the new map adds
            // nothing. A child dropped from the new map has all its resources fetched, and a key
            // whose old value is null returns the new child's resources.
            for (String key : existed.keySet()) {
                TemplateData existedChild = existed.get(key);
                TemplateData changedChild = changed.get(key);
                if (changedChild == null && existedChild != null) {
                    cached.addAll(existedChild.getResources());
                } else if (existedChild == null && changedChild != null) {
                    downloads.addAll(changedChild.getResources());
                } else if (existedChild != null) {
                    Iterator<TemplateData.Resource> iterator1 = existedChild.getResources().iterator();
                    while (iterator1.hasNext()) {
                        TemplateData.Resource resource = iterator1.next();
                        // changedChild is non-null here, because the first branch already took the
                        // case where it is null and the old child is not. Old resources that the
                        // new child lacks and that have a type and path are fetched; new ones that
                        // the old child lacks are returned.
                        if (resource != null && !changedChild.getResources().contains(resource) && resource.getPath() != null && resource.getType() != null) {
                            cached.add(resource);
                        }
                    }
                    Iterator<TemplateData.Resource> iter = changedChild.getResources().iterator();
                    while (iter.hasNext()) {
                        TemplateData.Resource resource = iter.next();
                        if (resource != null && !existedChild.getResources().contains(resource)) {
                            downloads.add(resource);
                        }
                    }
                }
            }
        } else if (existed.size() != 0) {
            for (String key : existed.keySet()) {
                TemplateData templateData = existed.get(key);
                if (templateData != null) {
                    cached.addAll(templateData.getResources());
                }
            }
        }
        if (!downloadResources(cached, cachedResources)) {
            return null;
        } else {
            return downloads;
        }
    }

    public abstract File getCacheDir();

    /**
     * Deletes the template file under fileName and the digest-named file of each of the child's
     * resources, leaving companion files alone. Each delete is wrapped separately so one failure
     * does not stop the rest, and nothing happens when child or cacheDir is null.
     */
    public static void deleteTemplateFiles(File cacheDir, TemplateData child, String fileName) {
        if (child == null) {
            return;
        }
        if (cacheDir == null) {
            return;
        }
        try {
            File file = new File(cacheDir, fileName);
            file.delete();
        } catch (Throwable ignored) {
        }
        if (child.getResources() != null) {
            Iterator<TemplateData.Resource> it = child.getResources().iterator();

            while (it.hasNext()) {
                TemplateData.Resource resource = it.next();
                try {
                    String cacheFileName = CodecUtils.digest(resource.getType());
                    File file = new File(cacheDir, cacheFileName);
                    file.delete();
                } catch (Throwable ignored) {
                }
            }
        }

    }

    /**
     * Downloads each resource in order into the cache directory under the digest of its type,
     * after removing any old file and its companion path. Returns true when every download
     * succeeds, including for an empty list.
     */
    private boolean downloadResources(List<TemplateData.Resource> downloads,
                                      List<TemplateData.Resource> cachedResources) {
        Iterator<TemplateData.Resource> iterator = downloads.iterator();
        while (iterator.hasNext()) {
            TemplateData.Resource r = iterator.next();
            String url = r.getType();
            String fileName = CodecUtils.digest(url);
            File cacheDir = getCacheDir();
            File cacheFile = new File(cacheDir, fileName);
            StringBuilder builder = new StringBuilder().append(cacheFile);
            String path = MiscHelper.concatEncoded(new byte[]{}, 33, builder);
            File file1 = new File(path);
            if (cacheFile.exists()) {
                try {
                    cacheFile.delete();
                } catch (Throwable ignored) {
                }
            }
            if (file1.exists()) {
                try {
                    file1.delete();
                } catch (Throwable ignored) {
                }
            }

            CacheDownloader downloader = AdExpressManager.getInstance().getNetworkProvider().newDownloader();
            downloader.setUrl(url);
            // The target name matches the one isResourcesValid later looks up.
            downloader.setFileInfo(this.getCacheDir().getAbsolutePath(), fileName);
            DownloadResponse response = downloader.execute();
            // The resource is recorded before the response is checked, so the failing one is
            // removed together with every earlier one from this batch.
            cachedResources.add(r);
            if (response == null || !response.isSuccess() || response.getFile() == null || !response.getFile().exists()) {
                // 下载失败，删除已经下载下来的
                deleteCachedResources(cachedResources);
                return false;
            }
        }
        return true;
    }

    /**
     * Downloads the archive at url into the cache directory, naming it with the digest of the url
     * plus an encoded suffix. It unpacks the archive into the cache directory itself and then
     * deletes it. Returns false if the download fails or if unzip throws; in the latter case the
     * archive stays on disk.
     */
    public boolean downloadAndUnzip(String url) {
        String zipFileName = CodecUtils.digest(url);
        File cacheDir = this.getCacheDir().getAbsoluteFile();
        StringBuilder fileStringBuilder = MiscHelper.newBuilder(zipFileName);
        String fileName = MiscHelper.appendEncoded(new byte[]{}, 247, fileStringBuilder);
        File zipCacheFile = new File(cacheDir, fileName);
        CacheDownloader downloader = AdExpressManager.getInstance().getNetworkProvider()
                .newDownloader();
        downloader.setUrl(url);
        downloader.setFileInfo(zipCacheFile.getParent(), zipCacheFile.getName());
        DownloadResponse response = downloader.execute();
        if (!response.isSuccess() || response.getFile() == null || !response
                .getFile().exists()) {
            return false;
        }
        // unzip
        File zipFile = response.getFile();
        try {
            ZipUtils.unzip(zipFile.getAbsolutePath(), zipCacheFile.getParent());
            if (zipFile.exists()) {
                zipFile.delete();
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            return false;
        }
        return true;
    }

    /**
     * Forwards progress to the listener registered on the AdExpressManager singleton; without a
     * listener nothing happens.
     */
    public void setProgress(int progress) {
        if (AdExpressManager.getInstance().getProgressListener() != null) {
            AdExpressManager.getInstance().getProgressListener().onProgress(progress);
        }
    }

    /**
     * Writes the child's JSON to a temporary file beside the target, then deletes the target and
     * renames the temporary file onto it. The target name therefore only receives completely
     * written content, and a write error is logged and leaves the old target in place. A null
     * child or empty JSON writes nothing.
     */
    public static void saveTemplateJson(File cacheDir, TemplateData child, String fileName) {
        if (child == null) {
            return;
        }
        String json = child.toJsonString();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        File templateFile = new File(cacheDir, fileName);
        StringBuilder builder = new StringBuilder().append(templateFile);
        String templateTmp = MiscHelper.concatEncoded(new byte[]{}, 70, builder);
        File templateTmpFile = new File(templateTmp);
        if (templateTmpFile.exists()) {
            templateTmpFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(templateTmpFile);

            fos.write(json.getBytes(TextDecoder.decode(new byte[]{}, 10)));
            if (templateFile.exists()) {
                templateFile.delete();
            }
            templateTmpFile.renameTo(templateFile);
        } catch (Throwable e) {
            LogUtils.error(StringDecoder.decode(new byte[]{},
                    155),
                    TextDecoder.decode(new byte[]{},
                            108),
                    e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {

                }
            }

        }
    }

    /**
     * Reports a change when the maps differ in size, when a new key is absent from or null in the
     * old map, or when a child's version is newer. A null child in the new map ends the check with
     * false at once, without looking at later keys. If every key passes, the result is false.
     */
    private static boolean hasChangedResources(Map<String, TemplateData> existed, Map<String, TemplateData> changed) {
        if (existed.size() != changed.size()) {
            return true;
        } else {
            Iterator<String> iterator = changed.keySet().iterator();

            String keyChanged;
            TemplateData childExisted;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                keyChanged = iterator.next();
                childExisted = existed.get(keyChanged);
                if (childExisted == null) {
                    return true;
                }

                TemplateData changedChild = changed.get(keyChanged);
                if (changedChild == null) {
                    return false;
                }

                if (isVersionNewer(childExisted.getVersion(), changedChild.getVersion())) {
                    return true;
                }
            } while (true);
        }
    }

    /**
     * Returns true only if changed is newer than existed. Both strings are split on a decoded
     * separator and compared segment by segment. A longer segment wins outright, and equal-length
     * segments compare by String.compareTo, which matches numeric order for digit strings of equal
     * length. Example: existed [1, 9] and changed [1, 10] have a longer second segment in changed,
     * so the result is true.
     */
    private static boolean isVersionNewer(String existed, String changed) {
        String[] changedVersion = changed.split(TextDecoder.decode(new byte[]{}, 44));
        String[] existedVersion = existed.split(StringDecoder.decode(new byte[]{}, 150));

        int minLen = Math.min(changedVersion.length, existedVersion.length);
        for (int i = 0; i < minLen; i++) {
            int lenDiff = changedVersion[i].length() - existedVersion[i].length();
            if (lenDiff == 0) {
                int compareResult = changedVersion[i].compareTo(existedVersion[i]);
                if (compareResult > 0) {
                    return true;
                } else if (compareResult < 0) {
                    return false;
                } else if (i == minLen - 1) {
                    // When all shared segments are equal, changed is newer only if it has more
                    // segments: [2, 3] against [2, 3, 1] gives true, while identical versions give
                    // false.
                    return changedVersion.length <= existedVersion.length ? false : true;
                }
                continue;
            } else if (lenDiff > 0) return true;
            return false;
        }
        // Reached only when no segment is compared at all, that is when minLen is 0, because every
        // other path returns inside the loop.
        return false;
    }

    @Deprecated
    public static boolean isVersionNewerThan(TemplateData oldData, String newToppingVersion) {
        try {
            if (oldData != null && !TextUtils.isEmpty(oldData.getVersion())) {
                if (TextUtils.isEmpty(newToppingVersion)) {
                    return false;
                } else return isVersionNewer(oldData.getVersion(), newToppingVersion);
            } else {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }

    }
}

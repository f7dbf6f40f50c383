/*
 * Keeps one shared map of preload entries keyed by file name. The constructor restores the map
 * from a stored JSON string, and each update saves it back. schedulePreload flattens incoming
 * items and hands them to preload after 20 seconds. Under one lock, preload adds the items, evicts
 * expired and surplus entries, starts downloads for files not yet on disk, saves the map and
 * deletes the evicted files. loadingFiles holds the names being downloaded so later passes skip
 * them, and the download callbacks clear those names under the same lock. cleanupFiles then runs
 * outside the lock and removes local files that no entry names.
 */
package com.bytedance.sdk.openadsdk.preload;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.client.NetworkClient;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.CacheDownloader;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.platform.VideoCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreloadCache {

  private Map<String, CacheEntry> cacheEntries = new HashMap<>();
  // 线程锁
  private ReentrantLock lock = new ReentrantLock();
  // 正在下载的缓存集合
  private Set<String> loadingFiles = new HashSet<>();

  /**
   * Returns every removed entry so the caller can delete its file. Expired entries go first, then
   * any unexpired entries above the preload-count setting. For example, 12 entries with 2 expired
   * and a setting of 8 leave 10, so removeCount is 2.
   */
  private Map<String, CacheEntry> evictOverflow() {
    Map<String, CacheEntry> ret = new HashMap<>();
    List<CacheEntry> ordered = new ArrayList<>();
    // 先把过期的缓存过滤掉
    Iterator<Map.Entry<String, CacheEntry>> iterator = cacheEntries.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, CacheEntry> item = iterator.next();
      if (item.getValue().isExpired()) {
        ret.put(item.getKey(), item.getValue());
        iterator.remove();
      } else {
        ordered.add(item.getValue());
      }
    }

    int keepCount = AppContextHolder.getSettings().getPreloadCount();
    int removeCount = cacheEntries.size() - keepCount;
    if (removeCount > 0) {

      // 按照lastAccess倒序排序，如果lastAccess相同，再按照文件修改时间正排序
      Collections.sort(ordered, new Comparator() {
        @Override public int compare(Object o1, Object o2) {
          return compareEntries((CacheEntry) o1, (CacheEntry) o2);
        }
        public int compareEntries(CacheEntry la, CacheEntry rb) {
          // A larger lastAccess sorts earlier. On a tie, the file with the earlier modification
          // time comes first.
          long diffAccess = rb.getLastAccess() - la.getLastAccess();
          if (diffAccess == 0) { 
            String cacheDir = VideoCache.buildDefaultPath();
            long a = la.getLastModified(cacheDir);
            long b = rb.getLastModified(cacheDir);
            return (int)(a - b);
          }
          return (int)diffAccess;
        }
      });

      // ordered holds only unexpired entries. Its first removeCount entries are taken out of the
      // map and added to the result.
      for (int i = 0; i < removeCount; i++) {
        CacheEntry entry = ordered.get(i);
        cacheEntries.remove(entry.getFileName());
        ret.put(entry.getFileName(), entry);
      }
    }
    return ret;
  }

  private void delete(Map<String, CacheEntry> entries) {
    for (String name : entries.keySet()) {
      CacheEntry e = entries.get(name);
      e.deleteFile(VideoCache.buildDefaultPath());
    }
  }

  /**
   * 从外层数组的各个对象中取出内层数组的所有元素
   * @param obj 需要解析的JSONObject数据
   * @return 合并后的元素
   */
  private JSONArray flattenItems(JSONObject obj) {
    // A missing outer array gives an empty result. Outer elements that are not objects, or that
    // lack the inner array, are skipped, and inner elements are copied in order.
    JSONArray ret = obj.optJSONArray(OO.oo0oOoOO(new byte[]{}, 12));
    if (ret == null) {
      return new JSONArray();
    }
    JSONArray flatten = new JSONArray();
    for (int i = 0; i < ret.length(); i++) {
      JSONObject obj1 = ret.optJSONObject(i);
      if (obj1 == null) {
        continue;
      }
      JSONArray items = obj1.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 156));
      if (items == null) {
        continue;
      }
      for (int j = 0; j < items.length(); j++) {
        flatten.put(items.opt(j));
      }
    }
    return flatten;
  }

  /**
   * Writes the whole map, not just the changes, as one JSON array string through LogHelper.
   */
  private void persist() {

    JSONArray arr = new JSONArray();
    for (String name : cacheEntries.keySet()) {
      CacheEntry entry = cacheEntries.get(name);
      if (entry != null) {
        arr.put(entry.toJson());
      }
    }
    String s = arr.toString();
    LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 84), s);
  }

  private NetworkClient getDownloader() {
    return HttpClientProvider.getInstance().getNetworkClient();
  }

  public static void releaseFile(
    PreloadCache inst, String file
  ) {
    inst.unmarkLoading(file);
  }

  /**
   * Private, so the only instance comes from InstanceHolder. An empty stored string leaves the map
   * empty, and a parse failure keeps the entries added before it.
   */
  private PreloadCache() {
    String s = LogHelper.getInstance().getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 64), "");
    if (TextUtils.isEmpty(s)) {
      return;
    }
    try {
      JSONArray arr = new JSONArray(s);
      for (int i = 0; i < arr.length(); i++) {
        JSONObject obj = arr.optJSONObject(i);
        addEntry(obj);
      }
    }
    catch (Throwable th) {
      // Do nothing
    }
  }

  /**
   * Null objects, which come from array elements that are not objects, are ignored. A repeated
   * file name replaces the earlier entry.
   */
  private void addEntry(JSONObject obj) {
    if (obj != null) {
      CacheEntry entry = new CacheEntry(obj);
      cacheEntries.put(entry.getFileName(), entry);
    }
  }

  public static void preloadArray(PreloadCache inst, JSONArray array) {
    inst.preload(array);
  }

  public static PreloadCache getShared() {
    return InstanceHolder.getInstance();
  }

  /**
   * The holder class is initialised on its first use, so the constructor's load runs once, lazily,
   * under the JVM's class-initialisation locking.
   */
  public static final class InstanceHolder {

    private static final PreloadCache instance = new PreloadCache();

    public static PreloadCache getInstance() {
      return instance;
    }
  }

  /**
   * 预加载缓存
   * @param dataList 解析的JSON数据
   */
  public void schedulePreload(JSONObject dataList) {
    JSONArray arr = flattenItems(dataList);
    if (arr == null || arr.length() == 0) {
      return;
    }
    // The preload runs on the handler 20000 ms after this call, not on the caller's thread.
    long delay = 20000L;

    HandlerUtils.getHandler().postDelayed(new Runnable() {
      @Override public void run() {
        int length = arr.length();
        // 延迟下载
        preloadArray(PreloadCache.this, arr);
      }
    }, delay);
  }

  /**
   * 预加载获取的Items
   * @param array item数据
   */
  private void preload(JSONArray array) {
    Map<String, CacheEntry> entries;
    int currentLoad = 0;
    try {
      // Adding, evicting, starting downloads, saving and deleting all happen inside this lock, the
      // same one the download callbacks take to clear loadingFiles.
      lock.lock();
      // 添加新的cacheEntrys
      int length = array.length();
      for (int i = 0; i < length; i++) {
        JSONObject obj1 = array.optJSONObject(i);
        addEntry(obj1);
      }

      // 取出过期及超出数量的缓存
      entries = this.evictOverflow();
      // 获取本地尚不存在的文件数量（包括正在下载的），用于后续清理判断
      currentLoad = startDownloads();
      
      this.persist();
      this.delete(entries);

    }
    finally {
      lock.unlock();
    }
    // 在锁外清理多余的本地文件
    cleanupFiles(currentLoad);

  }

  /**
   * 缓存文件
   * @return 本地尚不存在的文件数量
   */
  private int startDownloads() {
    // Counts every entry whose file is missing or empty, including those already downloading, and
    // starts a download only for names not in loadingFiles. Entries that resolve outside the
    // directory are neither counted nor downloaded.
    int currentLoad = 0;
    for (String cacheKey: cacheEntries.keySet()) {
      CacheEntry cacheEntry = cacheEntries.get(cacheKey);
      VideoRequest request = buildRequest(cacheEntry);
      if (request == null) {
        continue;
      }
      String dir = request.getDownloadDir();
      String file = request.getFileName();
      String url = request.getUrl();
      File localFile = new File(dir, file);
      if (!isInsideDir(dir, localFile)) {
        continue;
      }
      if (localFile.exists() && localFile.length() > 0) {
        continue;
      }
      currentLoad++;
      if (loadingFiles.contains(file)) {
        // 已在下载中，跳过
        LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 185),
            OO.oo0oOoOO(new byte[]{}, 87) + file + oo0oOoOO.oo0oOoOO(new byte[]{}, 202));
        continue;
      }
      // The name is marked before the request starts, so a later pass during the download skips
      // it.
      loadingFiles.add(file);
      downloadFile(url, dir, file);
    }
    return currentLoad;
  }

  /**
   * 清除超出设定数量的缓存数据，不在缓存记录中的本地文件会被删除
   * @param current 本地尚不存在的文件数量
   */
  private void cleanupFiles(int current) {
    String cacheDir = VideoCache.buildDefaultPath();
    File file = new File(cacheDir);
    File[] entries = file.listFiles();
    // 预下载数量配置
    int maxCount = AppContextHolder.getSettings().getPreloadCount();
    // Files still missing lower the threshold. With a setting of 10 and 3 missing files, nothing
    // happens while the directory holds 7 or fewer entries. At 8 or more, every file whose base
    // name is not an entry key is deleted.
    if (entries == null || entries.length <= (maxCount - current)) {
      return;
    }
    for (int i = 0; i < entries.length; i++) {
      String fileBaseName = fileBaseName(entries[i]);
      if (cacheEntries.containsKey(fileBaseName)) {
        continue;
      }
      // 清除本地缓存数据
      if (entries[i].exists()) {
        entries[i].delete();
        LogUtils.e(OO.oo0oOoOO(new byte[]{}, 230),
            oo0oOoOO.oo0oOoOO(new byte[]{}, 82) + fileBaseName);
      }
    }
  }

  private static boolean isInsideDir(String dir, File file) {
    try {
      String basePath = new File(dir, ".").getCanonicalPath();
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      return file.getCanonicalPath().startsWith(basePath);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Cuts the name at the last occurrence of a fixed marker so it can be matched against entry
   * keys. A name without the marker is used whole.
   */
  private String fileBaseName(File file) {
    String fileName = file.getName();
    int index = fileName.lastIndexOf(OO.oo0oOoOO(new byte[]{}, 122));
    if (index != -1) {
      return fileName.substring(0, index);
    } else {
      return fileName;
    }
  }

  /**
   * Both callbacks release the file name, so a failed download can be started again by a later
   * preload.
   */
  private void downloadFile(String url, String dir, String file) {
    NetworkClient downloader = getDownloader();
    CacheDownloader requester = downloader.createRequester();
    requester.setUrl(url);
    requester.setFileInfo(dir, file);

    requester.execute(new RequestCallback() {
      @Override public void onResponse(BaseRequest request, DownloadResponse response) {
        PreloadCache.releaseFile(PreloadCache.this, file);
      }

      @Override public void onFailure(BaseRequest request, IOException e) {

        LogUtils.e(OO.oo0oOoOO(new byte[]{}, 199), OO.oo0oOoOO(new byte[]{}, 246) + url + oo0oOoOO.oo0oOoOO(new byte[]{}, 53) + e);
        PreloadCache.releaseFile(PreloadCache.this, file);
      }
    });
  }

  private void unmarkLoading(String file) {
    try {
      lock.lock();
      loadingFiles.remove(file);
    }
    finally {
      lock.unlock();
    }
  }

  /**
   * An empty file name falls back to a digest of the URL as the video name. The default cache path
   * is used for both the request and its download directory.
   */
  private VideoRequest buildRequest(CacheEntry entry) {
    if (entry == null) {
      return null;
    }
    String cacheKey = entry.getFileName();
    if (TextUtils.isEmpty(cacheKey)) {
      cacheKey = CodecUtils.digest(entry.getUrl());
    }
    VideoInfo info = new VideoInfo();
    info.setVideoPath(entry.getUrl());
    info.setVideoName(cacheKey);
    info.setSize(0);

    VideoRequest req = new VideoRequest(VideoCache.buildDefaultPath(), info, info, 0, 0);
    req.setDownloadDir(VideoCache.buildDefaultPath());
    return req;
  }
}

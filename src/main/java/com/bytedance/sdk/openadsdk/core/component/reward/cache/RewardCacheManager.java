/*
 * Process-wide singleton that serves cached rewarded-video ads. getCachedJson picks CacheManager
 * store 7 or 8 by the bidding flag, checks the ad through getValidAd, removes it once its cache
 * time plus duration has passed, and otherwise returns a JSON summary built by adToJson. The
 * lastLoadTime field, set on each successful summary, throttles further reads against the slot's
 * configured interval. clearCache empties both stores and deletes matching files from one storage
 * directory, while saveResponse and loadResponse pass straight through to ResponseCache.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.cache.store.CacheManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.plugin.model.slot.AdExtraInfo;

import java.io.File;
import java.io.FileFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频缓存管理器
 */
public class RewardCacheManager {
  @SuppressLint("StaticFieldLeak")
  private static volatile RewardCacheManager instance;
  private final Context context;
  private final ResponseCache responseCache;
  /**
   * Wall-clock milliseconds of the last successful getCachedJson summary; starts at 0, and one
   * value is shared by all slots while each slot supplies its own interval.
   */
  private long lastLoadTime;

  private RewardCacheManager(Context context) {
    // Keeps only the application context, or the holder's context when none is passed, so the
    // singleton retains no shorter-lived context.
    this.context = context == null ? AppContextHolder.getContext() : context.getApplicationContext();
    this.responseCache = new ResponseCache();
  }

  /**
   * Double-checked locking on the volatile field creates at most one instance, even when several
   * threads make the first call at the same time.
   */
  public static RewardCacheManager getInstance() {
    if (instance == null) {
      synchronized (RewardCacheManager.class) {
        if (instance == null) {
          instance = new RewardCacheManager(AppContextHolder.getContext());
        }
      }
    }
    return instance;
  }

  /**
   * 清理广告缓存与缓存目录中的匹配文件
   */
  public void clearCache() {
    // Stores 7 and 8 are the same two stores that getCachedJson and getValidAd select by the
    // bidding flag.
    CacheManager.forType(7).clear();
    CacheManager.forType(8).clear();
    //清理缓存文件
    File cacheDir;
    // Because && binds tighter than ||, the internal directory is chosen when storage is removable
    // and its state differs from the compared value, or whenever the external directory is null.
    if (!oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 82).equals(Environment.getExternalStorageState())
        && Environment.isExternalStorageRemovable() || PluginFileProvider.getExternalDir(context) == null) {
      cacheDir = PluginFileProvider.getInternalDir(context);
    } else {
      cacheDir = PluginFileProvider.getExternalDir(context);
    }
    if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
      File[] cacheFiles = cacheDir.listFiles(new FileFilter() {
        @Override
        public boolean accept(File file) {
          // Keeps only non-null entries whose name contains a fixed fragment; all other files are
          // left in place.
          return file != null && file.getName().contains(OO.oo0oOoOO(new byte[]{}, 113));
        }
      });
      if (cacheFiles != null && cacheFiles.length > 0) {
        for (File file : cacheFiles) {
          // Each delete has its own try, so one failed file does not stop the rest from being
          // removed.
          try {
            FileUtils.delete(file);
          } catch (Throwable ignored) {
          }
        }
      }
    }
  }

  /**
   * 获取缓存的激励视频数据
   */
  public String getCachedJson(boolean isL2Bidding, String slotId) {
    long cacheMaxAge = AppContextHolder.getSettings().getCacheInterval(slotId);
    // With an interval of 30000 ms and a last load 10000 ms ago, a fixed string is returned
    // without touching the cache; an interval of 0 or less turns this throttle off.
    if (cacheMaxAge > 0L && System.currentTimeMillis() - lastLoadTime < cacheMaxAge) {
      return oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 163);
    }
    int type = isL2Bidding ? 7 : 8;
    AdModel adModel = getValidAd(isL2Bidding, slotId);
    if (adModel != null) {
      long expirationTime = adModel.getCacheDuration();
      long now = System.currentTimeMillis();
      // Example: cache time 1000 and duration 500 give an expiry of 1500, so at now 1600 the entry
      // is removed from its store and a second fixed string is returned.
      long adCacheExpiration = adModel.getCacheTime() + expirationTime;
      if (adCacheExpiration < now) {
        CacheManager.forType(type).remove(slotId);
        return oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 226);
      }
      JSONObject adJSON = adToJson(adModel);
      if (adJSON != null) {
        // Only a summary that was actually built advances lastLoadTime, so misses and expired ads
        // never start the throttle.
        lastLoadTime = System.currentTimeMillis();
        return adJSON.toString();
      }
    }
    // Reached when no valid ad exists or adToJson returned null.
    return OO.oo0oOoOO(new byte[]{}, 235);
  }

  /**
   * Empty callback ids are skipped here; null ads are filtered later in ResponseCache.putResponse.
   */
  public void cacheResponse(AdExtraInfo adExtraInfo, String callbackId) {
    if (!TextUtils.isEmpty(callbackId)) {
      saveResponse(adExtraInfo, callbackId);
    }
  }

  /**
   * Synchronized so concurrent lookups are serialized. An ad that is not in video-image mode is
   * returned unless the slot id ends with a fixed suffix; a video-image ad is returned only when
   * it is live-reportable or VideoInfoHolder.getOrCreatePrimary gives a non-null result.
   */
  public synchronized AdModel getValidAd(boolean isL2Bidding, String slotId) {
    AdModel cachedAd = CacheManager.forType(isL2Bidding ? 7 : 8).get(slotId, false, 0L);
    if (cachedAd == null) {
      return null;
    }
    if (!AdModel.isVideoImageMode(cachedAd)) {
      if (TextUtils.isEmpty(slotId) || !slotId.endsWith(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 245))) {
        return cachedAd;
      }
    } else if (LiveReportUtils.isReportable(cachedAd)) {
      return cachedAd;
    } else if (VideoInfoHolder.getOrCreatePrimary(cachedAd) != null) {
      return cachedAd;
    }
    return null;
  }

  /**
   * Copies ids, ext and the cache time, duration and flag into a fresh object; a JSONException is
   * logged and yields null, which getCachedJson treats as having no ad.
   */
  private JSONObject adToJson(AdModel adModel) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 234), adModel.getAdId());
      jsonObject.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 132), adModel.getCreativeId());
      jsonObject.put(OO.oo0oOoOO(new byte[]{}, 237), adModel.getGroupId());
      jsonObject.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 142), adModel.getRequestId());
      jsonObject.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 214), adModel.getExt());
      jsonObject.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 53), adModel.getCacheTime());
      jsonObject.put(OO.oo0oOoOO(new byte[]{}, 203), adModel.getCacheDuration());
      jsonObject.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 79), adModel.getCacheFlag());
      return jsonObject;
    } catch (JSONException e) {
      LogUtils.logException(e);
      return null;
    }
  }

  // 保存广告数据到缓存
  public void saveResponse(AdExtraInfo response, String cacheKey) {
    responseCache.putResponse(cacheKey, response);
  }

  // 读取缓存中的广告数据
  public AdExtraInfo loadResponse(String cacheKey) {
    return responseCache.getResponse(cacheKey);
  }
}

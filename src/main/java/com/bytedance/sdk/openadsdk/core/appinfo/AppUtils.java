/*
 * Static helpers that gather app, SDK and device details, mostly by delegating to other classes or
 * decoding fixed strings. Three values are cached in static fields once found: the device id, the
 * app label and a JSON of selected manifest metadata. The device id is looked up in order: the
 * in-memory field, then a settings-cache value no older than 30 days, then a freshly read id. The
 * fresh id must pass isValidDeviceId before it is uppercased and persisted.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.component.sdk.annotation.HungeonFlag;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;

import java.util.Locale;

import guard.runtime.strings.decode.core.ByteStringDecoder;

import org.json.JSONObject;

public class AppUtils {
  /**
   * Set as soon as any lookup yields a value; a non-empty value short-circuits every later
   * getDeviceId call.
   */
  private static String cachedDeviceId;

  /**
   * Null means not yet computed. Volatile makes a value written by one thread visible to others,
   * but two first calls may both compute it.
   */
  private volatile static String appName;
  private volatile static String metaDataJson;

  public static String getAppId() {
    return StringDecoder.decode(new byte[]{}, 95);
  }

  @HungeonFlag
  public static String getDeviceId() {
    try {
      if (!TextUtils.isEmpty(cachedDeviceId)) {
        return cachedDeviceId;
      }

      // Cached value is kept for 30 days
      cachedDeviceId = SettingsCache.getInstance().getFreshValue(StringDecoder.decode(new byte[]{}, 185), 2592000 * 1000L);
      if (!TextUtils.isEmpty(cachedDeviceId)) {
        return cachedDeviceId;
      }

      cachedDeviceId = AdDeviceInfo.getDeviceId();
      if (isValidDeviceId(cachedDeviceId)) {
        // Uppercasing happens before persisting, so the stored id and the returned id match.
        cachedDeviceId = cachedDeviceId.toUpperCase(Locale.getDefault());
        SettingsCache.getInstance().putString(StringDecoder.decode(new byte[]{}, 188), cachedDeviceId);
        return cachedDeviceId;
      }

    } catch (Exception e) {
      // Any failure in the settings cache or the device lookup yields an empty string instead of
      // propagating.
      return "";
    }
    return "";
  }

  public static String getAdConfig() {
    // String.valueOf turns a null device info into the text "null".
    return String.valueOf(AdDeviceInfo.getDeviceInfo());
  }

  public static String getSdkName() {
    return ByteStringDecoder.decode(new byte[]{}, 238);
  }

  public static String getSdkVersion() {
    return SdkVersion.getVersionName();
  }

  public static String getAppKey() {
    return ByteStringDecoder.decode(new byte[]{}, 27);
  }

  public static String getUserAgent() {
    // Fully qualified because the device helper has the same simple name as this class.
    return com.bytedance.sdk.openadsdk.core.device.AppUtils.getUserAgent();
  }

  public static String getSdkConfig() {
    return AppContextHolder.getInstance().getConfigValue();
  }

  public static int getTargetSdkVersion(Context context) {
    int targetSdkVersion = 0;
    try {
      // Stays 0 if the package manager cannot find this package.
      targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
    } catch (PackageManager.NameNotFoundException e) {
      LogUtils.printStackTrace(e);
    }
    return targetSdkVersion;
  }

  public static String getAppName(Context context) {
    if (appName != null) {
      return appName;
    }
    try {
      final PackageManager packageManager = context.getApplicationContext().getPackageManager();
      // getApplicationLabel returns a CharSequence, so a label that is not a String throws
      // ClassCastException. That exception is swallowed, appName stays null, and the next call
      // tries again.
      appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA));
    } catch (Exception e) {
    }
    return appName;
  }

  public static String getMetaDataJson(Context appContext) {
    try {
      if (metaDataJson != null) {
        return metaDataJson;
      }
      final PackageManager packageManager = appContext.getPackageManager();
      final ApplicationInfo info = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
      // Returns empty without caching, so the next call tries again.
      if (info == null) {
        return "";
      }
      final JSONObject jsonObject = new JSONObject();
      final Bundle bundle = info.metaData;
      if (bundle != null && bundle.keySet() != null) {
        for (String key : bundle.keySet()) {
          // Only keys whose lower-cased form contains the decoded marker are copied; values are
          // stored as strings, and a null value becomes an empty string.
          if (key != null && key.toLowerCase().contains(ByteStringDecoder.decode(new byte[]{}, 25))) {
            Object obj = bundle.get(key);
            jsonObject.putOpt(key, obj != null ? obj.toString() : "");
          }
        }
      }
      // Cached even when no key matched, in which case the value is "{}".
      metaDataJson = jsonObject.toString();
    } catch (Throwable th) {
      // On failure the error is logged and metaDataJson is returned, which is still null unless an
      // earlier call set it.
      LogUtils.logError(StringDecoder.decode(new byte[]{}, 247), th);
    }
    return metaDataJson;
  }

  // Valid when it has at least 20 parts and at least one differs from the placeholder part
  private static boolean isValidDeviceId(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    // String.split treats the decoded separator as a regular expression.
    final String[] split = str.split(StringDecoder.decode(new byte[]{}, 69));
    if (split == null || split.length < 20) {
      return false;
    }
    // The first part that differs from the placeholder makes the id valid; 20 parts that all equal
    // the placeholder yield false.
    for (String s : split) {
      if (!StringDecoder.decode(new byte[]{}, 229).equals(s)) {
        return true;
      }
    }
    return false;
  }
}

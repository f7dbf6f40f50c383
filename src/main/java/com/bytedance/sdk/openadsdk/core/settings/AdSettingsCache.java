/*
 * Keeps one process-wide set of cache settings in static fields. loadFromResponse digs two nested
 * objects out of a response and passes the inner one to applySettings. readFrom re-parses a string
 * stored in an AdCache, and writeTo saves the last applied object back to a cache. applySettings
 * is the only place the three integers and the stored object change.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.encoded.strings.support.StringDecoder;

import com.bytedance.sdk.component.base.storage.AdCache;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.support.strings.codec.internal.StringCodec;

public class AdSettingsCache {

  // config 数据
  private static JSONObject settingsJson = null;

  private static int fetchInterval = 0;
  private static int retryCount = 0;
  private static int cacheDuration = 0;

  /**
   * Null and empty objects are both skipped, so a blank section never wipes earlier values; a key
   * missing from a non-empty object does reset its field to 0, because optInt falls back to 0.
   */
  private static void applySettings(final JSONObject cacheSetting) {
    if (cacheSetting != null && cacheSetting.length() > 0) {
      fetchInterval = cacheSetting.optInt(StringCodec.decode(new byte[]{}, 55));
      retryCount = cacheSetting.optInt(StringDecoder.decode(new byte[]{}, 151));
      cacheDuration = cacheSetting.optInt(StringCodec.decode(new byte[]{}, 237));
      settingsJson = cacheSetting;
    }
  }

  public static void loadFromResponse(final JSONObject mResult) {
    if (mResult != null) {
      final JSONObject initConfig = mResult.optJSONObject(StringDecoder.decode(new byte[]{}, 114));
      if (initConfig != null) {
        applySettings(initConfig.optJSONObject(StringDecoder.decode(new byte[]{}, 62)));
      }
    }
  }

  public static void writeTo(final AdCache cache) {
    if (cache != null && settingsJson != null) {
      // Nothing is written until some applySettings call has stored an object.
      cache.put(StringCodec.decode(new byte[]{}, 211), settingsJson.toString());
    }
  }

  public static void readFrom(final AdCache cache) {
    if (cache != null) {
      try {
        // An absent or unparsable entry throws JSONException, which the empty catch swallows,
        // leaving the current values as they were.
        applySettings(new JSONObject(cache.getString(StringDecoder.decode(new byte[]{}, 186), "")));
      } catch (final JSONException e) {
      }
    }
  }
}

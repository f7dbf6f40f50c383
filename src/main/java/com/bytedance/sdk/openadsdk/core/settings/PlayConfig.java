/*
 * Reads an optional block of play settings from an ad's JSON and answers questions about it for an
 * AdModel. The constructor looks for one nested object, and only when that object exists is the
 * config marked enabled. Its type, mode, label, limit and interval are then read, each one
 * normalised by a setter. Every static query reaches the config through getConfig and falls back
 * to a fixed default when there is none. writeToJson writes the block back only when the config is
 * enabled.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.stringcodec.runtime.secondary.SecondaryDecoder;

import stringcodec.runtime.core.lookup.primary.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayConfig {

  private boolean enabled = false;
  private int mode;
  private int type;
  private String label;
  private int limit;
  private int maxCount;

  /**
   * setMode must run before setLabel, because the default for an empty label depends on mode. If
   * the nested block is absent, enabled stays false, the numbers stay 0 and label stays null. The
   * argument itself must not be null.
   */
  public PlayConfig(JSONObject object) {
    JSONObject obj = object.optJSONObject(SecondaryDecoder.decode(new byte[]{}, 5));
    if (obj != null) {
      enabled = true;
      setType(obj.optInt(StringDecoder.decode(new byte[]{}, 89), 1));
      setMode(obj.optInt(SecondaryDecoder.decode(new byte[]{}, 94), 1));
      setLabel(obj.optString(SecondaryDecoder.decode(new byte[]{}, 78)));
      setLimit(obj.optInt(SecondaryDecoder.decode(new byte[]{}, 55), 5));
      setInterval(obj.optInt(SecondaryDecoder.decode(new byte[]{}, 252), 10));
    }
  }

  private void setType(int type) {
    // Only types 1 to 4 are kept; any other value, such as 7 or 0, becomes 1.
    if (type != 2 && type != 3 && type != 4 && type != 1) {
      type = 1;
    }
    this.type = type;
  }

  private void setMode(int mode) {
    // Modes outside 1 to 3 are replaced by 1.
    if (mode != 1 && mode != 2 && mode != 3) {
      mode = 1;
    }
    this.mode = mode;
  }

  /**
   * Values of 3 or less are raised to 3: 0 or -2 become 3, while 10 stays 10. The result is stored
   * in maxCount, which is what getInterval reads.
   */
  private void setInterval(int interval) {
    if (interval <= 3) {
      interval = 3;
    }
    this.maxCount = interval;
  }

  private void setLabel(String label) {
    // An empty label takes one of two fixed fallback strings, depending on whether mode is 3.
    if (TextUtils.isEmpty(label)) {
      if (mode == 3) {
        label = SecondaryDecoder.decode(new byte[]{}, 5);
      } else {
        label = SecondaryDecoder.decode(new byte[]{}, 221);
      }
    }
    this.label = label;
  }

  public static boolean isEnabled(AdModel ad) {
    PlayConfig config = getConfig(ad);
    if (config == null) {
      return false;
    }
    return config.enabled;
  }

  /**
   * Returns true when there is no config or it is disabled, so type 1 acts as the default.
   */
  public static boolean isTypeOne(AdModel ad) {
    PlayConfig config = getConfig(ad);
    if (config == null) {
      return true;
    }
    if (!config.enabled) {
      return true;
    }
    return config.type == 1;
  }

  /**
   * True only for an enabled config of type 3 or 4 on an ad that AdLiveChecker reports as live.
   */
  public static boolean isSpecialType(AdModel ad) {
    PlayConfig config = getConfig(ad);
    if (config == null) {
      return false;
    }
    if (!config.enabled) {
      return false;
    }

    if (AdLiveChecker.getInstance().isLiveAd(ad)) {

      return config.type == 3 || config.type == 4;
    }
    return false;
  }

  public static int getType(AdModel ad) {
    PlayConfig config = getConfig(ad);
    if (config == null) {
      return 1;
    }
    return config.type;
  }

  public static int getMode(AdModel ad) {
    PlayConfig config = getConfig(ad);
    if (config == null) {
      return 1;
    }
    return config.mode;
  }

  /**
   * No config gives 10. With a config, the stored value is floored at 3 again. A disabled config
   * still holds 0, so it yields 3.
   */
  public static int getInterval(AdModel ad) {
    PlayConfig config = getConfig(ad);
    if (config == null) {
      return 10;
    }
    return Math.max(config.maxCount, 3);
  }

  /**
   * A negative limit reads back as 0. No config gives 5, while a disabled config gives its stored
   * 0.
   */
  public static int getLimit(AdModel ad) {
    PlayConfig config = getConfig(ad);
    if (config == null) {
      return 5;
    }
    return Math.max(config.limit, 0);
  }

  /**
   * No config gives a fixed default string, while a disabled config returns its null label.
   */
  public static String getLabel(AdModel ad) {
    PlayConfig config = getConfig(ad);
    if (config == null) {
      return StringDecoder.decode(new byte[]{}, 158);
    }
    return config.label;
  }

  private static PlayConfig getConfig(AdModel ad) {
    if (ad == null) {
      return null;
    }
    return ad.getPlayConfig();
  }

  /**
   * Stores the value as given; the value is only clamped to zero or more in getLimit.
   */
  public void setLimit(int limit) {
    this.limit = limit;
  }

  /**
   * A disabled config adds nothing to json. A JSONException is only logged.
   */
  public void writeToJson(JSONObject json) {
    if (!enabled) {
      return;
    }
    try {
      JSONObject obj = new JSONObject();
      obj.put(SecondaryDecoder.decode(new byte[]{}, 55), type);
      obj.put(StringDecoder.decode(new byte[]{}, 75), mode);
      obj.put(SecondaryDecoder.decode(new byte[]{}, 98), label);
      obj.put(StringDecoder.decode(new byte[]{}, 199), limit);
      obj.put(SecondaryDecoder.decode(new byte[]{}, 199), maxCount);
      json.put(StringDecoder.decode(new byte[]{}, 208), obj);
    } catch (JSONException e) {
      LogUtils.logException(e);
    }
  }
}

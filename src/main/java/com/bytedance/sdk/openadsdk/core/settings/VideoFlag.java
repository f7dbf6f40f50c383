/*
 * Keeps one integer flag per ad, read from and written to a single JSON key, and derives display
 * values from it and from the ad's video resolution. getAdMode reads the flag through the ad's
 * getVideoFlag and returns it only when it is 0 or 1. It overrides the result to 1 when an
 * app-wide config value is empty and a dynamic-ad check fails. getRatioFlag reports whether the
 * ad's video is wider than it is tall.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.stringcodec.runtime.secondary.SecondaryDecoder;

import stringcodec.runtime.core.lookup.primary.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFlag {

  private int count = 0;

  private static VideoFlag getRecord(AdModel ad) {
    if (ad == null) {
      return null;
    }

    return ad.getVideoFlag();
  }

  /**
   * A null object or a missing key leaves count at 0.
   */
  public VideoFlag(JSONObject obj) {
    if (obj == null) {
      return;
    }
    count = obj.optInt(SecondaryDecoder.decode(new byte[]{}, 30), 0);
  }

  /**
   * Writes count directly into the given object rather than into a child object. A JSONException
   * is only logged.
   */
  public void writeToJson(JSONObject json) {
    try {
      json.put(SecondaryDecoder.decode(new byte[]{}, 48), count);
    } catch (JSONException e) {
      LogUtils.logException(e);
    }
  }

  public static int getAdMode(AdModel ad) {
    VideoFlag record = getRecord(ad);
    if (record == null) {
      return 0;
    }

    int count = record.count;
    // Values outside 0 to 1, such as 2 or -1, give 0, as does a missing record.
    if (count < 0 || count > 1) {
      return 0;
    }

    // A count of 0 still becomes 1 when the app config value is empty and isTypeThreeWithTitle is
    // false.
    if (TextUtils.isEmpty(AppContextHolder.getInstance().getConfigValue()) && !DynamicAdConfig.isTypeThreeWithTitle(ad)) {
      return 1;
    }

    return record.count;
  }

  /**
   * Splits the resolution with String.split, which takes a regex, into width and height. An empty
   * resolution, fewer than two parts, or a part that parseInt rejects all give 0. For example,
   * 1280 and 720 give 1, while 720 and 1280 or equal sides give 0.
   */
  public static int getRatioFlag(AdModel ad, int tt) {
    String ratio = null;
    VideoInfo videoInfo = VideoInfoHolder.buildVideoInfo(ad, tt);
    if (videoInfo != null) {
      ratio = videoInfo.getResolution();
    }
    try {
      if (TextUtils.isEmpty(ratio)) {
        return 0;
      } else {
        String[] splitWidthHeight = ratio.split(StringDecoder.decode(new byte[]{}, 245));
        if (splitWidthHeight.length < 2) {
          return 0;
        }
        int width = Integer.parseInt(splitWidthHeight[0]);
        int height = Integer.parseInt(splitWidthHeight[1]);
        return width > height ? 1 : 0;
      }
    } catch (Exception ignore) {
    }
    return 0;
  }
}

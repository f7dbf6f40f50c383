/*
 * Holds descriptive fields for one ad and moves them between a JSONObject and this object: ad id,
 * creative type, slot, app name, version, source type, extra tag and an extras object. parse
 * builds an instance by reading each field with org.json opt lookups, and toJson writes the fields
 * back into a new JSONObject. The fields are only ever assigned inside parse, so instances are
 * effectively read-only through their getters.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.component.utils.LogUtils;
import com.stringcodec.runtime.secondary.SecondaryDecoder;

import stringcodec.runtime.core.lookup.primary.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMetaInfo {
  private String adId;
  private String creativeType;
  private String slotId;
  private int version;
  private JSONObject extras;
  private String appName;
  private String sourceType;
  private String extraTag;
  public JSONObject getExtras() {
    return extras;
  }

  public String getExtraTag() {
    return extraTag;
  }

  public String getCreativeType() {
    return creativeType;
  }

  public String getAppName() {
    return appName;
  }

  public String getSlotId() {
    return slotId;
  }

  public int getVersion() {
    return version;
  }
  /**
   * Builds a new JSONObject on each call. A JSONException from put is only logged, and the partly
   * filled object is still returned. In org.json, putting a null value removes the key, so a null
   * extras or other null field is simply left out.
   */
  public JSONObject toJson() {
    JSONObject object = new JSONObject();
    try {
      object.put(SecondaryDecoder.decode(new byte[]{}, 116), adId);
      object.put(SecondaryDecoder.decode(new byte[]{}, 55), slotId);
      object.put(SecondaryDecoder.decode(new byte[]{}, 161), creativeType);
      object.put(StringDecoder.decode(new byte[]{}, 80), appName);
      object.put(SecondaryDecoder.decode(new byte[]{}, 92), version);
      object.put(SecondaryDecoder.decode(new byte[]{}, 71), extras);
      object.put(StringDecoder.decode(new byte[]{}, 8), sourceType);
      object.put(SecondaryDecoder.decode(new byte[]{}, 142), extraTag);
    } catch (JSONException e) {
      LogUtils.logException(e);
    }
    return object;

  }

  public String getAdId() {
    return adId;
  }

  public String getSourceType() {
    return sourceType;
  }

  /**
   * Returns null only for null input. Otherwise missing keys fall back to the opt defaults: an
   * empty string for the text fields, 0 for version and null for extras. A non-null argument
   * therefore always yields an instance.
   */
  public static AdMetaInfo parse(JSONObject obj) {
    if(obj == null) return null;
    AdMetaInfo metaInfo = new AdMetaInfo();
    metaInfo.adId = obj.optString(StringDecoder.decode(new byte[]{}, 151));
    metaInfo.appName = obj.optString(StringDecoder.decode(new byte[]{}, 101));
    metaInfo.creativeType = obj.optString(SecondaryDecoder.decode(new byte[]{}, 195));
    metaInfo.slotId = obj.optString(SecondaryDecoder.decode(new byte[]{}, 119));
    metaInfo.sourceType = obj.optString(StringDecoder.decode(new byte[]{}, 183));
    metaInfo.version = obj.optInt(SecondaryDecoder.decode(new byte[]{}, 183));
    metaInfo.extras = obj.optJSONObject(SecondaryDecoder.decode(new byte[]{}, 209));
    metaInfo.extraTag = obj.optString(StringDecoder.decode(new byte[]{}, 8));
    return metaInfo;
  }
}

/*
 * Holds click-handling data for an ad: deep link, landing page, action type, duration, source and
 * package names, an extras object and a reported flag. The constructor reads these from a
 * JSONObject, and writeToJson writes them back nested under one key. getDeepLinkUrl does not
 * return the stored link as is. appendQuery looks up the static lookupKey in extras and, when that
 * value is non-empty, appends it to the link. lookupKey is shared by all instances and is
 * volatile, so a key set once is seen by later calls on any thread. merge overlays non-empty
 * values taken from another instance.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.stringcodec.runtime.secondary.SecondaryDecoder;

import stringcodec.runtime.core.lookup.primary.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickExtra {

  private String deepLink;
  private String landingPage;
  private int actionType;
  private boolean reported;
  private JSONObject extras;
  private String sourceName = "";
  private String packageName = "";
  private int duration;

  private static volatile String lookupKey;

  /**
   * Until this is called the key is null, and getDeepLinkUrl then returns the stored link
   * unchanged.
   */
  public static void setLookupKey(String key) {
    lookupKey = key;
  }

  // Appends the extras value stored under the given key to the deep link.
  private String appendQuery(String name) {
    // Any missing piece returns the link as stored, and that link may itself be null. The missing
    // piece can be no extras, an empty key or a null link.
    if (extras == null || TextUtils.isEmpty(name) || deepLink == null) {
      return deepLink;
    }
    String query = extras.optString(name);
    if (TextUtils.isEmpty(query)) {
      return deepLink;
    }
    // The separator is one of two decoded strings, chosen by whether the link already contains a
    // third. The result is link + separator + value, with no encoding applied to the value.
    String separator = deepLink.contains(StringDecoder.decode(new byte[]{}, 129))
        ? StringDecoder.decode(new byte[]{}, 100) : SecondaryDecoder.decode(new byte[]{}, 236);
    return deepLink + separator + query;
  }

  public int getActionType() {
    return actionType;
  }

  public int getDuration() {
    return duration;
  }

  public String getDeepLinkUrl() {
    return appendQuery(lookupKey);
  }

  public String getPackageName() {
    return packageName;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setLandingPage(String landingPage) {
    this.landingPage = landingPage;
  }

  public void setDeepLink(String deepLink) {
    this.deepLink = deepLink;
  }

  /**
   * Writes the link as returned by getDeepLinkUrl, so the output already has the extras value
   * appended. The reported flag is not written. A JSONException is only logged. If it happens
   * before the last put, json gets no child object.
   */
  public void writeToJson(JSONObject json) {
    try {
      JSONObject object = new JSONObject();
      object.put(StringDecoder.decode(new byte[]{}, 124), getDeepLinkUrl());
      object.put(StringDecoder.decode(new byte[]{}, 254), getLandingPage());
      object.put(StringDecoder.decode(new byte[]{}, 56), getActionType());
      object.put(SecondaryDecoder.decode(new byte[]{}, 127), extras);
      object.put(StringDecoder.decode(new byte[]{}, 109), duration);
      object.put(StringDecoder.decode(new byte[]{}, 112), sourceName);
      object.put(SecondaryDecoder.decode(new byte[]{}, 185), packageName);
      json.put(StringDecoder.decode(new byte[]{}, 131), object);
    } catch (JSONException e) {
      LogUtils.logException(e);
    }
  }

  public ClickExtra() {}

  /**
   * A null object leaves the defaults in place: null link, landing page and extras, 0 for the
   * numbers, and empty source and package names. Otherwise missing keys give empty strings, 0 or a
   * null extras.
   */
  public ClickExtra(JSONObject obj) {
    if (obj == null) {
      return;
    }
    setDeepLink(obj.optString(StringDecoder.decode(new byte[]{}, 72)));
    setLandingPage(obj.optString(StringDecoder.decode(new byte[]{}, 45)));
    setActionType(obj.optInt(SecondaryDecoder.decode(new byte[]{}, 130)));
    extras = obj.optJSONObject(SecondaryDecoder.decode(new byte[]{}, 126));
    duration = obj.optInt(SecondaryDecoder.decode(new byte[]{}, 132));
    sourceName = obj.optString(SecondaryDecoder.decode(new byte[]{}, 128));
    packageName = obj.optString(StringDecoder.decode(new byte[]{}, 37));
  }

  public String getLandingPage() {
    return landingPage;
  }

  public boolean isReported() {
    return reported;
  }

  public void setReported(boolean reported) {
    this.reported = reported;
  }

  public void setActionType(int actionType) {
    this.actionType = actionType;
  }

  /**
   * Only a non-empty link, a non-empty landing page and a non-zero action type overwrite this
   * instance; every other field stays as it is. The link copied is clk's getDeepLinkUrl result,
   * which already carries clk's appended extras value. It is stored here as the raw link.
   */
  public void merge(ClickExtra clk) {
    if (clk == null) {
      return;
    }

    if (!TextUtils.isEmpty(clk.getDeepLinkUrl())) {
      setDeepLink(clk.getDeepLinkUrl());
    }
    if (!TextUtils.isEmpty(clk.getLandingPage())) {
      setLandingPage(clk.getLandingPage());
    }
    if (clk.getActionType() != 0) {
      setActionType(clk.getActionType());
    }
  }
}

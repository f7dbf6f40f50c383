/*
 * Holds a server reply's status, code, title and content, and converts it from JSON text or an
 * object and back to JSON text. parseString parses the text and hands the object to fromJson. If
 * parsing fails, it logs the error and returns a blank result whose status is 0, so isStatusOk
 * reports false for it.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.component.utils.LogUtils;
import com.stringcodec.runtime.secondary.SecondaryDecoder;

import stringcodec.runtime.core.lookup.primary.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult {
  private int status;
  private int code;
  private String title;
  private String content;

  public static ApiResult parseString(String input) {
    try {
      JSONObject obj = new JSONObject(input);
      return fromJson(obj);
    } catch (JSONException e) {
      LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 176), SecondaryDecoder.decode(new byte[]{}, 50) + e);
      return new ApiResult();
    }
  }

  /**
   * Only a status of exactly 1 counts as success. The 0 left by a missing key or a failed parse
   * does not.
   */
  public boolean isStatusOk() {
    return status == 1;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public int getCode() {
    return code;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setContent(String content) {
    this.content = content;
  }

  /**
   * Missing keys give 0 for status and code and an empty string for title and content. The
   * argument is dereferenced directly, so it must not be null.
   */
  public static ApiResult fromJson(JSONObject object) {
    ApiResult result = new ApiResult();
    result.setStatus(object.optInt(StringDecoder.decode(new byte[]{}, 213)));
    result.setCode(object.optInt(SecondaryDecoder.decode(new byte[]{}, 181)));
    result.setTitle(object.optString(SecondaryDecoder.decode(new byte[]{}, 95)));
    result.setContent(object.optString(StringDecoder.decode(new byte[]{}, 13)));
    return result;
  }

  /**
   * Serialises the four fields through their getters into a fresh JSONObject. A JSONException is
   * only logged, and whatever was put before it is still rendered.
   */
  @Override
  public String toString() {
    JSONObject object = new JSONObject();
    try {
      object.put(StringDecoder.decode(new byte[]{}, 216), getStatus());
      object.put(SecondaryDecoder.decode(new byte[]{}, 139), getCode());
      object.put(SecondaryDecoder.decode(new byte[]{}, 109), getTitle());
      object.put(StringDecoder.decode(new byte[]{}, 63), getContent());
    } catch (JSONException e) {
      LogUtils.logException(e);
    }
    return object.toString();
  }

}

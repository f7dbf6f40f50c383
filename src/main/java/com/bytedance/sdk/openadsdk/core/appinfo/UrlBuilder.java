/*
 * Builds a URL from a path by prefixing it with the base URL held by AppContextHolder, or with a
 * fixed decoded prefix when that base URL is empty or null.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import guard.runtime.strings.decode.core.ByteStringDecoder;
import app.util.text.helper.MiscHelper;

public class UrlBuilder {
  public static String buildUrl(String str) {
    String baseUrl = AppContextHolder.getInstance().getBaseUrl();
    if (!TextUtils.isEmpty(baseUrl)) {
      return MiscHelper.concatTwo(baseUrl, str);
    }
    StringBuilder builder = new StringBuilder();
    builder.append(ByteStringDecoder.decode(new byte[]{}, 131));
    builder.append(str);
    return builder.toString();
  }
}

/*
 * Converts PageParams to and from a JSONObject, including a nested WebViewExtraParams held in
 * pageConfig. readFields overwrites each field, taking defaults parsed from strings for pageWidth,
 * isVisible, creativeId and adStyle and the library defaults for the rest. It also replaces
 * pageConfig with a freshly parsed instance. writeFields always writes pageWidth, pageConfig,
 * isVisible, creativeId and adStyle. The other fields appear only when they are non-zero, true or
 * non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.kwad.sdk.core.webview.handler.data.WebViewExtraParams;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.util.TextDecoder;

import text.decode.runtime.impl.core.StringDecoder;

import org.json.JSONObject;

public final class WebViewParamsJsonParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // The cast throws ClassCastException when the model is not a PageParams.
    readFields((PageParams) jsonModel, jSONObject);

  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFields((PageParams) jsonModel, jSONObject);
  }

  private static void readFields(PageParams pageParams, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }

    // optBoolean gives false when the key is missing or its value is not a boolean.
    pageParams.isFullScreen = jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 107));
    pageParams.pageType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 134));
    pageParams.pageStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 209));
    // The fallback is parsed from a string on every call. new Integer throws NumberFormatException
    // if that text is not an integer, which ends the parse and leaves the later fields unset.
    pageParams.pageWidth = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 243), new Integer(StringDecoder.decode(new byte[]{}, 80)).intValue());
    // A new WebViewExtraParams is created on every parse, so any earlier pageConfig object is
    // dropped rather than updated.
    pageParams.pageConfig = new WebViewExtraParams();
    // optJSONObject returns null when the key is missing or its value is not an object, and that
    // null is passed straight to WebViewExtraParams.parseJson.
    pageParams.pageConfig.parseJson(jSONObject.optJSONObject(TextDecoder.decode(new byte[]{}, 86)));
    // Like pageWidth, isVisible and creativeId take defaults parsed from strings rather than the
    // library's false or 0.
    pageParams.isVisible = jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 199), new Boolean(StringDecoder.decode(new byte[]{}, 83)).booleanValue());
    pageParams.creativeId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 213), new Long(StringDecoder.decode(new byte[]{}, 188)).longValue());
    pageParams.pageId = jSONObject.optString(TextDecoder.decode(new byte[]{}, 15));
    // A JSON null arrives as "null" and is stored as an empty page id.
    if (JSONObject.NULL.toString().equals(pageParams.pageId)) {
      pageParams.pageId = "";
    }
    pageParams.pageHeight = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 128));
    // adStyle also has a default parsed from a string, so a missing key need not yield 0.
    pageParams.adStyle = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 46), new Integer(TextDecoder.decode(new byte[]{}, 14)).intValue());
    pageParams.isTransparent = jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 59));
    pageParams.isLoaded = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 129));
  }

  private static JSONObject writeFields(PageParams pageParams, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // false and 0 values are left out, matching the defaults optBoolean and optInt give when these
    // keys are absent.
    if (pageParams.isFullScreen) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 207), pageParams.isFullScreen);
    }
    if (pageParams.pageType != 0) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 243), pageParams.pageType);
    }
    if (pageParams.pageStyle != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 32), pageParams.pageStyle);
    }
    // Written even when it is 0, because on reading a missing key falls back to the parsed
    // default, not to 0.
    JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 193), pageParams.pageWidth);
    // pageConfig is handed to JsonUtils.putJsonModel to be stored as a nested object.
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 147), pageParams.pageConfig);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 89), pageParams.isVisible);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 224), pageParams.creativeId);
    if (pageParams.pageId != null && !pageParams.pageId.equals("")) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 110), pageParams.pageId);
    }
    if (pageParams.pageHeight != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 8), pageParams.pageHeight);
    }
    // Always written, like pageWidth, because adStyle also has its own default when read.
    JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 7), pageParams.adStyle);
    if (pageParams.isTransparent) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 90), pageParams.isTransparent);
    }
    if (pageParams.isLoaded) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 130), pageParams.isLoaded);
    }

    return jSONObject;
  }
}

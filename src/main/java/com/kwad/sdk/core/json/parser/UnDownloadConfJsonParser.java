/*
 * Handles AdInfo.UnDownloadConf, whose only content here is a nested UnDownloadRegionConf, mapping
 * it to and from JSON for JsonParser2. Parsing passes the nested object to the region conf's own
 * parseJson. Building uses JsonUtils.putJsonModel so the nested model serializes itself.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Ad-UnDown配置
 */
public final class UnDownloadConfJsonParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseUnDownloadConf((AdInfo.UnDownloadConf) jsonModel, jsonObject);
  }

  private static void parseUnDownloadConf(AdInfo.UnDownloadConf unDownloadConf, JSONObject jsonObject) {
    if (jsonObject == null) {
      return;
    }
    // A fresh region conf is attached on every parse before its key is read. The field is
    // therefore non-null after any call with a non-null object, even when the nested key is
    // missing; in that case optJSONObject passes null to its parseJson.
    AdInfo.UnDownloadRegionConf unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
    unDownloadConf.unDownloadRegionConf = unDownloadRegionConf;
    unDownloadRegionConf.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 88)));
  }

  private static JSONObject buildUnDownloadConfJson(AdInfo.UnDownloadConf unDownloadConf, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 206), unDownloadConf.unDownloadRegionConf);
    return jsonObject;
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildUnDownloadConfJson((AdInfo.UnDownloadConf) jsonModel, jsonObject);
  }
}

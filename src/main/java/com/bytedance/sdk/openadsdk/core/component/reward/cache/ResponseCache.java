/*
 * Stores ad slot info as JSON text in one shared key-value cache and reads it back by key.
 * putResponse writes the output of AdModelJson.toJson, and getResponse parses it with
 * AdModelJson.parseAdSlot, so both sides depend on the same JSON layout.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.cache;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.openadsdk.core.device.AdModelJson;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;
import com.bytedance.sdk.openadsdk.plugin.model.slot.AdExtraInfo;

/**
 * 广告数据缓存
 */
public class ResponseCache {
  /**
   * Built once when the class loads and shared by every ResponseCache instance.
   */
  private static final AdCache cache = HttpClientFactory.buildRequest(OO.oo0oOoOO(new byte[]{}, 133));

  /**
   * 获取缓存的广告数据，失败时返回null
   */
  public AdExtraInfo getResponse(String key) {
    // A miss, a parse error or any other throwable all yield null, so callers cannot tell them
    // apart.
    try {
      String adStr = cache.getString(key, (String) null);
      return AdModelJson.parseAdSlot(adStr);
    } catch (Throwable e) {
      return null;
    }
  }

  public void putResponse(String key, AdExtraInfo response) {
    try {
      // Null responses and empty keys are dropped, and serialization or write errors are
      // swallowed.
      if (response == null || TextUtils.isEmpty(key)) {
        return;
      }
      String json = AdModelJson.toJson(response, key).toString();
      cache.put(key, json);
    } catch (Throwable e) {
    }
  }
}

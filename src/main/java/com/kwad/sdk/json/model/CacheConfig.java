/*
 * Holds three int settings, pageType, pageSize and pageCount, and converts them to and from JSON
 * through the BaseJsonModel hooks. getConfig gives a loaded instance only when the app config
 * service enables the feature, and null otherwise, so callers must handle null.
 */
package com.kwad.sdk.json.model;

import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.ConfigUtils;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class CacheConfig extends BaseJsonModel implements JsonModel {
    public int pageCount;
    public int pageSize;
    public int pageType;

    public CacheConfig(int pageType, int pageSize, int pageCount) {
        this.pageType = pageType;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
    }

    /**
     * The synchronized modifier and the inner block lock the same class monitor, so concurrent
     * callers are serialized.
     */
    public static synchronized CacheConfig getConfig() {
        CacheConfig localCacheConfig;
        synchronized (CacheConfig.class) {
            if (!ServiceProvider.get(AppConfigService.class).isCacheConfigEnabled()) {
                localCacheConfig = null;
            } else {
                localCacheConfig = ConfigUtils.loadCacheConfig();
            }
        }
        return localCacheConfig;
    }

    /**
     * Missing keys become -1. A null json leaves the fields unchanged.
     */
    private static void fillFromJson(CacheConfig origin, JSONObject json) {
        if (json != null) {
            origin.pageType = json.optInt(OO.oo0oOoOO(new byte[]{}, 25), -1);
            origin.pageSize = json.optInt(OO.oo0oOoOO(new byte[]{}, 50), -1);
            origin.pageCount = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 38), -1);
        }
    }

    private static JSONObject fillJson(CacheConfig origin, JSONObject json) {
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 196), origin.pageType);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 224), origin.pageSize);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 67), origin.pageCount);
        return json;
    }

    /**
     * Fields are filled first so the afterParseJson hook sees the parsed values.
     */
    @Override
    public final void parseJson(@Nullable JSONObject json) {
        fillFromJson(this, json);
        super.afterParseJson(json);
    }

    /**
     * Unlike the sibling models, serialization here calls no afterToJson hook.
     */
    @Override
    public final JSONObject toJson() {
        return fillJson(this, new JSONObject());
    }
}

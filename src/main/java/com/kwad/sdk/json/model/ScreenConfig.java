/*
 * Holds landscape and portrait int flags and converts them to and from JSON. getConfig returns a
 * loaded instance only when the app config service enables it, and null otherwise.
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

public final class ScreenConfig extends BaseJsonModel implements JsonModel {
    /**
     * The -1 defaults match the value parsing gives for a missing key.
     */
    public int landscapeFlag = -1;
    public int portraitFlag = -1;

    /**
     * Both locks are the same class monitor, so calls are serialized.
     */
    public static synchronized ScreenConfig getConfig() {
        synchronized (ScreenConfig.class) {
            if (!ServiceProvider.get(AppConfigService.class).isScreenConfigEnabled()) {
                return null;
            }
            return ConfigUtils.loadScreenConfig();
        }
    }

    /**
     * Missing keys become -1. This path also passes the input json to afterToJson, and parseJson
     * then calls afterParseJson, so both hooks see the parsed object.
     */
    private void fillFromJson(ScreenConfig origin, JSONObject json) {
        if (json != null) {
            origin.landscapeFlag = json.optInt(OO.oo0oOoOO(new byte[]{}, 85), -1);
            origin.portraitFlag = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 115), -1);
            super.afterToJson(json);
        }
    }

    private static JSONObject fillJson(ScreenConfig origin, JSONObject json) {
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 90), origin.landscapeFlag);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 9), origin.portraitFlag);
        return json;
    }

    @Override
    public final void parseJson(@Nullable JSONObject json) {
        fillFromJson(this, json);
        super.afterParseJson(json);
    }

    /**
     * The base afterToJson hook runs on the filled object before it is returned.
     */
    @Override
    public final JSONObject toJson() {
        JSONObject json = fillJson(this, new JSONObject());
        super.afterToJson(json);
        return json;
    }
}

// Stand-in for AdResultData of the Kuaishou ad SDK (com.kwad), which is not served: the ads of one
// response, with the scene they were asked for; written as and read back from the response JSON.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.internal.api.SceneImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdResultData extends BaseJsonModel {
    private static final String KEY_TEMPLATES = "adTemplateList";
    private final List<AdTemplate> adTemplateList = new ArrayList<>();
    private SceneImpl defaultAdScene;
    private String adSource;
    /** The server's answer: 1 when the request was served. */
    public int result;
    public String errorMsg;
    public String testErrorMsg;
    public AdGlobalConfigInfo adGlobalConfigInfo;

    public AdResultData() {
    }

    public AdResultData(AdResultData base, SceneImpl scene, List<AdTemplate> templates) {
        if (base != null) {
            adSource = base.adSource;
        }
        defaultAdScene = scene;
        adTemplateList.addAll(templates);
    }

    public static AdResultData createFromResponseJson(String responseJson, SceneImpl scene) throws JSONException {
        AdResultData data = new AdResultData();
        data.defaultAdScene = scene;
        data.parseJson(new JSONObject(responseJson));
        return data;
    }

    @Override
    public void afterParseJson(JSONObject json) {
        result = json.optInt("result");
        errorMsg = json.optString("errorMsg");
        testErrorMsg = json.optString("testErrorMsg");
        JSONArray array = json.optJSONArray(KEY_TEMPLATES);
        for (int i = 0; array != null && i < array.length(); i++) {
            AdTemplate template = new AdTemplate();
            template.parseJson(array.optJSONObject(i));
            template.mAdScene = defaultAdScene;
            adTemplateList.add(template);
        }
    }

    @Override
    public void afterToJson(JSONObject json) {
        JSONArray array = new JSONArray();
        for (AdTemplate template : adTemplateList) {
            array.put(template.toJson());
        }
        try {
            json.put(KEY_TEMPLATES, array);
        } catch (JSONException ignored) {
        }
    }

    public List<AdTemplate> getProceedTemplateList() {
        return adTemplateList;
    }

    public void setAdTemplateList(List<AdTemplate> templates) {
        adTemplateList.clear();
        adTemplateList.addAll(templates);
    }

    public SceneImpl getDefaultAdScene() {
        return defaultAdScene;
    }

    public long getPosId() {
        return defaultAdScene == null ? 0L : defaultAdScene.getPosId();
    }

    public String getResponseJson() {
        return toJson().toString();
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public List<AdTemplate> getAdTemplateList() {
        return adTemplateList;
    }

    public boolean isAdResultDataEmpty() {
        return adTemplateList.isEmpty();
    }

    /** How many of the response's videos to cache ahead. */
    public static AdVideoPreCacheConfig obtainVideoPreCacheConfig(AdResultData data, int size) {
        AdVideoPreCacheConfig config = new AdVideoPreCacheConfig();
        config.adVideoPreCacheSize = size;
        return config;
    }
}

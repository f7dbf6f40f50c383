/*
 * Holds two independent static checks on ad configuration. One scans a JSON array string for
 * excluded codes. The other reads a flag from the model's template JSON.
 */
package com.bytedance.sdk.openadsdk.core.live.filter;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionFilter {

    /**
     * Returns false when any object in the JSON array carries one of the excluded codes.
     */
    public static boolean allowsAdType(String teamScenario) {
        // Null or empty input skips parsing and returns true. So does input that fails to parse,
        // or an element that is not an object, because the catch swallows the exception and falls
        // through to true.
        if (!TextUtils.isEmpty(teamScenario)) {
            try {
                JSONArray scenarioList = new JSONArray(teamScenario);
                int count = scenarioList.length();
                for (int i = 0; i < count; i++) {
                    JSONObject scenario = scenarioList.getJSONObject(i);
                    if (scenario != null) {
                        // A missing code yields null, which matches none of the three codes, so
                        // that element is passed over.
                        String scenarioCode = scenario.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 172), null);
                        if (TextUtils.equals(scenarioCode, oo0oOoOO.oo0oOoOO(new byte[]{}, 71)) || TextUtils.equals(scenarioCode, oo0oOoOO.oo0oOoOO(new byte[]{}, 187)) || TextUtils.equals(scenarioCode, OO.oo0oOoOO(new byte[]{}, 156))) {
                            return false;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return true;
    }

    /**
     * Returns true when the ugeno meta JSON exists and its flag is not set.
     */
    public static boolean isEnabledByUgeno(AdModel adModel) {
        // A null template JSON gives false. With JSON present but the flag absent, optBoolean
        // defaults to false and the result is true.
        JSONObject ugenoMeta = adModel.getTemplateJson();
        if (ugenoMeta != null) {
            JSONObject materialMeta = ugenoMeta;
            if (materialMeta != null && !materialMeta.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 70), false)) {
                return true;
            }
        }
        return false;
    }
}

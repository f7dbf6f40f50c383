/*
 * Reads and writes the nested monitor configuration of a crash configuration model through the
 * generic JsonParser2 contract. parseJson and toJson cast the model to CrashMonitor.CrashConfig
 * and pass it to private static helpers. A model of any other type makes the cast throw
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class CrashMonitorInfoParser2 implements JsonParser2 {

    @Override
    public void parseJson(final JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((com.kwad.sdk.crash.online.monitor.CrashMonitor.CrashConfig) jsonModel, jSONObject);
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((com.kwad.sdk.crash.online.monitor.CrashMonitor.CrashConfig) jsonModel, jSONObject);
    }

    private static void parseFields(com.kwad.sdk.crash.online.monitor.CrashMonitor.CrashConfig crashConfig, JSONObject jSONObject) {
        // A null source returns at once and leaves the existing monitorConfig untouched.
        if (jSONObject == null) {
            return;
        }
        // Each non-null parse replaces any earlier MonitorConfig with a fresh one, which then
        // fills itself from the nested object. optJSONObject gives null when the key is absent or
        // the value is not an object.
        crashConfig.monitorConfig = new com.kwad.sdk.crash.online.monitor.CrashMonitor.MonitorConfig();
        crashConfig.monitorConfig.parseJson(jSONObject.optJSONObject(OO.oo0oOoOO(new byte[]{}, 248)));
    }

    private static JSONObject toJsonFields(com.kwad.sdk.crash.online.monitor.CrashMonitor.CrashConfig crashConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The nested config is written with no null or presence check. The caller's object, or the
        // new one made above, is returned.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 199), crashConfig.monitorConfig);
        return jSONObject;
    }
}

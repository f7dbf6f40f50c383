/*
 * Snapshot of seven device-state ints using 1 for on, 2 for off and 0 for never set. The
 * constructor fills developerMode from a secure setting. Public setters turn booleans into the 1/2
 * codes, and JSON conversion copies all seven fields both ways.
 */
package com.kwad.sdk.json.model;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class SystemSettingsModel extends BaseJsonModel implements JsonModel {
    /**
     * A 0 default marks a field never set, which stays distinct from the 1/2 codes.
     */
    public int airplaneMode = 0;
    public int batteryState = 0;
    public int carrierType = 0;
    public int developerMode = 0;
    public int networkType = 0;
    public int screenState = 0;
    public int wifiState = 0;

    /**
     * With a null context, or if reading the setting throws, every field stays 0. Any positive
     * setting value counts as enabled.
     */
    public SystemSettingsModel(Context context) {
        if (context != null) {
            try {
                setDeveloperMode(Settings.Secure.getInt(context.getContentResolver(), OO.oo0oOoOO(new byte[]{}, 140), 0) > 0);
            } catch (Throwable th) {
            }
        }
    }

    // 1 for enabled, 2 for disabled
    private static int toSwitchValue(boolean isOpen) {
        return isOpen ? 1 : 2;
    }

    /**
     * optInt without a fallback turns a missing key into 0. This path calls afterParseJson, and
     * parseJson calls it again, so the hook runs twice per non-null parse.
     */
    private void fillFromJson(SystemSettingsModel origin, JSONObject json) {
        if (json != null) {
            origin.networkType = json.optInt(OO.oo0oOoOO(new byte[]{}, 246));
            origin.carrierType = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 214));
            origin.screenState = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 159));
            origin.batteryState = json.optInt(OO.oo0oOoOO(new byte[]{}, 111));
            origin.developerMode = json.optInt(OO.oo0oOoOO(new byte[]{}, 143));
            origin.wifiState = json.optInt(OO.oo0oOoOO(new byte[]{}, 159));
            origin.airplaneMode = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 180));
            super.afterParseJson(json);
        }
    }

    /**
     * Writes all seven fields, including the ones the setters never change.
     */
    private static JSONObject fillJson(SystemSettingsModel origin, JSONObject json) {
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 86), origin.networkType);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 238), origin.carrierType);
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 117), origin.screenState);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 6), origin.batteryState);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 20), origin.developerMode);
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 155), origin.wifiState);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 89), origin.airplaneMode);
        return json;
    }

    /**
     * Private, so outside parsing only the constructor sets developerMode. batteryState has no
     * setter at all.
     */
    private void setDeveloperMode(boolean isOpen) {
        this.developerMode = toSwitchValue(isOpen);
    }

    public final void setAirplaneMode(boolean isOpen) {
        this.airplaneMode = toSwitchValue(isOpen);
    }

    /**
     * Takes a boolean like the others and stores the 1/2 code, not a carrier identifier.
     */
    public final void setCarrierType(boolean isOpen) {
        this.carrierType = toSwitchValue(isOpen);
    }

    public final void setNetworkType(boolean isOpen) {
        this.networkType = toSwitchValue(isOpen);
    }

    public final void setScreenState(boolean isOpen) {
        this.screenState = toSwitchValue(isOpen);
    }

    public final void setWifiState(boolean isOpen) {
        this.wifiState = toSwitchValue(isOpen);
    }

    @Override
    public final void parseJson(@Nullable JSONObject json) {
        fillFromJson(this, json);
        super.afterParseJson(json);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = fillJson(this, new JSONObject());
        super.afterToJson(json);
        return json;
    }
}

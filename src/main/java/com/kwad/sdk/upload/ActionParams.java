/*
 * Builds the JSON body for one reported action. It starts from the device provider's extra
 * parameters, then adds the given key and type, the event's creation timestamp and a fresh random
 * action id.
 */
package com.kwad.sdk.upload;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.UUID;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class ActionParams implements JsonConvertible {

    public String actionId;
    public JSONObject params = new JSONObject();

    public ActionParams(String key, String type, TrackEvent2 event) {
        // Device info is read from the singleton, and RuleManager only sets it inside init.
        RuleManager instance = RuleManager.getInstance();
        DeviceInfoProvider devInfo = instance.getDeviceInfo();

        JSONObject info = devInfo.getExtraParams();

        Iterator<?> itr = info.keys();
        while (itr.hasNext()) {
            String k = (String) itr.next();
            // Extras are copied first, so the four fields written below replace any extra with the
            // same name.
            JsonUtil.put(params, k, info.opt(k));
        }

        JsonUtil.putValue(params, oo0oOoOO.oo0oOoOO(new byte[]{}, 74), key);
        JsonUtil.putValue(params, oo0oOoOO.oo0oOoOO(new byte[]{}, 146), type);
        JsonUtil.putValue(params, oo0oOoOO.oo0oOoOO(new byte[]{}, 174), event.timestamp);

        // A new UUID is drawn for each instance, so two params built from the same event get
        // different action ids.
        this.actionId = UUID.randomUUID().toString();
        JsonUtil.putValue(params, oo0oOoOO.oo0oOoOO(new byte[]{}, 48), this.actionId);
    }

    @Override
    public final JSONObject toJson() {
        // Returns the held object itself, so later changes made through it show in toString and
        // later calls.
        return params;
    }

    @Override
    @NonNull
    public final String toString() {
        return params.toString();
    }
}

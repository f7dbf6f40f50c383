// Stand-in for the base class of the Kuaishou ad SDK's (com.kwad) JSON models, which is not
// served: a model reads itself from JSON and writes itself back, with a hook after each step
// for the fields that a subclass handles itself. The SDK's generated per-class readers are not
// part of this stand-in, so a plain model keeps only what its hooks handle.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public abstract class BaseJsonModel implements JsonModel {
    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            afterParseJson(json);
        }
    }

    public void afterParseJson(JSONObject json) {
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        afterToJson(json);
        return json;
    }

    public void afterToJson(JSONObject json) {
    }
}

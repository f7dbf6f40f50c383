// Stand-in for the JSON model type of the Kuaishou ad SDK (com.kwad), which is not served: an
// object that fills itself from JSON and writes itself back.
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface JsonModel {
    void parseJson(JSONObject json);

    JSONObject toJson();
}

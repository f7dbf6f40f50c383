// Stand-in for the JSON parser type of the Kuaishou ad SDK (com.kwad), which is not served: reads
// one model class's fields from JSON and writes them back (the tree's json/parser classes).
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface JsonParser2 {
    void parseJson(JsonModel model, JSONObject json);

    JSONObject toJson(JsonModel model, JSONObject json);
}

// Stand-in for the Kuaishou ad SDK's (com.kwad) type of objects that write themselves as JSON,
// which is not served.
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson();
}

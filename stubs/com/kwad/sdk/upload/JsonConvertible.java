// Stand-in for the JSON type of the Kuaishou ad SDK's (com.kwad) action-upload module, which is
// not served: an object that writes itself as JSON.
package com.kwad.sdk.upload;

import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson();
}

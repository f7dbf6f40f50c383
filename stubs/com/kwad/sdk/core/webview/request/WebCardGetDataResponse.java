// Stand-in for the web card's data response of the Kuaishou ad SDK (com.kwad), which is not served:
// the body that the requested URL answered, handed to the page.
package com.kwad.sdk.core.webview.request;

import com.kwad.sdk.core.response.model.BaseJsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCardGetDataResponse extends BaseJsonModel {
    public String data;

    public WebCardGetDataResponse(String data) {
        this.data = data;
    }

    @Override
    public void afterToJson(JSONObject json) {
        try {
            json.put("data", data);
        } catch (JSONException ignored) {
        }
    }
}

// Stand-in for WebCardRegisterLiveShopListener of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class WebCardRegisterLiveShopListener {

    public static class AdLiveItemShopInfo extends BaseJsonModel {
        public String price;
        public int status;
        public String title;
        public String url;
    }
}

// Stand-in for WebCardRegisterLiveMessageListener of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class WebCardRegisterLiveMessageListener {

    public static class AdLiveMessageInfoList extends BaseJsonModel {
        public List<WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo> adLiveMessageInfos;

        public static class AdLiveMessageItemInfo extends BaseJsonModel {
            public String content;
            public String userName;
        }
    }
}

// Stand-in for StreamRequest of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.request.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class StreamRequest {

    public static class StreamConfigParams extends BaseJsonModel {
        public int limit;
        public int position;
        public int streamType;
        public int subType;
    }
}

// Stand-in for AnrReason of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.model.message;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AnrReason extends BaseJsonModel {
    public String mLongMsg;
    public String mShortMsg;
    public String mTag;
}

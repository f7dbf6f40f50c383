// Stand-in for NativeBackTraceElement of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.message;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class NativeBackTraceElement extends BaseJsonModel {
    public String mBuildId;
    public String mPc;
}

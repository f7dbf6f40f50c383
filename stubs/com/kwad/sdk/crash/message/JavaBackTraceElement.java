// Stand-in for JavaBackTraceElement of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.message;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class JavaBackTraceElement extends BaseJsonModel {
    public String mDeclaringClass;
    public boolean mIsCausedBy;
    public boolean mIsNative;
    public boolean mIsTitle;
}

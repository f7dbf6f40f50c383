// Stand-in for BackTraceElement of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.message;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class BackTraceElement extends BaseJsonModel {
    public String mFileName;
    public int mIndex;
    public String mLine;
    public long mLineNumber;
    public String mMethodName;
    public boolean mNeedClustering;
}

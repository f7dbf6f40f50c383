// Stand-in for Backtrace of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.message;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class Backtrace extends BaseJsonModel {
    public List<BackTraceElement> mBacktraces;
    public int mFrame;
}

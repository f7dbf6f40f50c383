// Stand-in for CrashInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class CrashInfo extends BaseJsonModel {
    public List<String> activities;
    public List<String> crashStacks;
    public double durationSeconds;
    public List<String> tags;
}

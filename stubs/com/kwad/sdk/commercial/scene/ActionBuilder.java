// Stand-in for ActionBuilder of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.scene;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ActionBuilder extends BaseJsonModel {
    public int adNum;
    public String adSource;
    public boolean extraFlag;
    public String extraMessage;
    public String methodName;
    public boolean statusFlag;
}

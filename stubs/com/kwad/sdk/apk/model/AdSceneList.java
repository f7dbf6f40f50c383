// Stand-in for AdSceneList of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.apk.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class AdSceneList extends BaseJsonModel {
    public List<ApkInfo> packageList;
    public String sceneId;
}

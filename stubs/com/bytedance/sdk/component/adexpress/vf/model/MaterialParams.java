// Stand-in for the ad SDK's template material parameters (not served): the value type of the settings object's material map,
// with the fields the material cache reads.
package com.bytedance.sdk.component.adexpress.vf.model;

public class MaterialParams {
    public String apiId;
    public String version;
    public String id;
    public String materialId;
    public String zipName;
    public String category;
}

// Stand-in for the ad SDK's template material parameters (not served): the value type of the settings object's material map.
package com.bytedance.sdk.component.adexpress.vf.model;

public class MaterialParams {
}

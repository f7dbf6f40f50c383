// Stand-in for the ad SDK's web-view material info (SDK internal, not served): the kind of material a page shows.
package com.bytedance.sdk.component.widget.web;

public class MaterialMeta {
    private int materialType;

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }
}

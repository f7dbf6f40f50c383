// Stand-in for the missing part of the ad SDK: AdMaterial, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.vf.model;

public class AdMaterial {
    public AdMaterial() {
    }
    public com.bytedance.sdk.component.adexpress.vf.model.AdMaterial setParentKey(String p0) {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.vf.model.AdMaterial setKey(String p0) {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.vf.model.AdMaterial setUrl(String p0) {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.vf.model.AdMaterial setStatus(String p0) {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.vf.model.AdMaterial setType(String p0) {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.vf.model.AdMaterial setTemplate(String p0) {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.vf.model.AdMaterial setCreateTime(Long p0) {
        return null;
    }
    public String getKey() {
        return null;
    }
    public Boolean getParentKey() {
        return null;
    }
    public Boolean getUrl() {
        return null;
    }
    public Boolean getStatus() {
        return null;
    }
    public Boolean getType() {
        return null;
    }
    public Boolean getTemplate() {
        return null;
    }
    public Boolean getCreateTime() {
        return null;
    }
}

// Stand-in for the missing part of the ad SDK: UGenoLayoutParams, with the members the tree's files use
// (the template that a dynamic-layout ad names: its id, version, key, address and checksum).
package com.bytedance.sdk.openadsdk.core.ugeno.template;

public class UGenoLayoutParams {
    private String templateId;
    private String templateVersion;
    private String templateUrl;
    private String templateMd5;
    private String key;

    public UGenoLayoutParams() {
    }
    public void setTitle(String p0) {
    }
    public void setName(String p0) {
    }
    public void setId(String id) {
        this.templateId = id;
    }
    public void setVersion(String version) {
        this.templateVersion = version;
    }
    public void setUrl(String url) {
        this.templateUrl = url;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getTemplateId() {
        return templateId;
    }
    public String getTemplateUrl() {
        return templateUrl;
    }
    public String getTemplateMd5() {
        return templateMd5;
    }
    public String getTemplateVersion() {
        return templateVersion;
    }
}

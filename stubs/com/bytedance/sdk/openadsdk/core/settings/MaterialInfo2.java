// Stand-in for the missing part of the ad SDK: MaterialInfo2, an ad's material (template) info as its JSON gives it
// (a value holder).
package com.bytedance.sdk.openadsdk.core.settings;

public class MaterialInfo2 {
    private String templateId;
    private String templateMd5;
    private String templateUrl;
    private String templateData;
    private String name;
    private String type;
    private String templateVersion;
    private String extra;
    private String ugenoData;
    private String style;
    private String description;
    private String appInfo;

    public String getTemplateId() { return templateId; }
    public void setTemplateId(String templateId) { this.templateId = templateId; }
    public String getTemplateMd5() { return templateMd5; }
    public void setTemplateMd5(String templateMd5) { this.templateMd5 = templateMd5; }
    public String getTemplateUrl() { return templateUrl; }
    public void setTemplateUrl(String templateUrl) { this.templateUrl = templateUrl; }
    public String getTemplateData() { return templateData; }
    public void setTemplateData(String templateData) { this.templateData = templateData; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTemplateVersion() { return templateVersion; }
    public void setTemplateVersion(String templateVersion) { this.templateVersion = templateVersion; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getUgenoData() { return ugenoData; }
    public void setUgenoData(String ugenoData) { this.ugenoData = ugenoData; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getAppInfo() { return appInfo; }
    public void setAppInfo(String appInfo) { this.appInfo = appInfo; }
}

// Stand-in for the missing part of the ad SDK: VideoMeta, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class VideoMeta {
    private String templateId;
    private String templateData;
    private String templateVersion;

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateData() {
        return templateData;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }
}

// Stand-in for the missing part of the ad SDK: UgenoVideoParams, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.ugeno.video;

import org.json.JSONObject;

public class UgenoVideoParams {
    private String templateId;
    private String templateUrl;
    private String templateMd5;
    private String templateVersion;
    private JSONObject extra;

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

    public JSONObject getExtra() {
        return extra;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("template_id", templateId).put("template_url", templateUrl).put("template_md5", templateMd5)
                    .put("template_version", templateVersion).put("extra", extra);
        } catch (org.json.JSONException ignored) {
            // keys are fixed: put does not fail here
        }
        return json;
    }
}

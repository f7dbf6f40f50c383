// Stand-in for the ad SDK's end-card template entry (SDK internal, not served): the template's id and address.
package com.bytedance.sdk.openadsdk.core.model;

public class EndCardInfo {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}

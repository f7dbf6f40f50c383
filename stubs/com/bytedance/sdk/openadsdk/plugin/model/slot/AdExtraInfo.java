// Stand-in for the missing part of the ad SDK: AdExtraInfo of the plug-in's slot model, the ad slot a request asks for
// (a value holder with its builder).
package com.bytedance.sdk.openadsdk.plugin.model.slot;

import android.util.SparseArray;

public class AdExtraInfo {
    String slotName;
    String requestId;
    String bidId;
    String codeId;
    String templateId;
    int width;
    int height;
    float expressWidth;
    float expressHeight;
    String token;
    String title;
    String packageName;
    String landingUrl;
    int adCount;
    int orientation;
    int sourceType;
    int category;
    java.util.Map<String, Object> extras;
    int interactionType;
    boolean allowSkip;
    String extraData;
    boolean needPrompt;
    String slotId;
    String tag;
    int type;

    public AdExtraInfo() {
    }

    // The plug-in hands the slot over as numbered values; the numbering is the plug-in's and is not had here, so
    // nothing is read from them.
    public AdExtraInfo(SparseArray<Object> values) {
    }

    protected AdExtraInfo(AdExtraInfo other) {
        slotName = other.slotName;
        requestId = other.requestId;
        bidId = other.bidId;
        codeId = other.codeId;
        templateId = other.templateId;
        width = other.width;
        height = other.height;
        expressWidth = other.expressWidth;
        expressHeight = other.expressHeight;
        token = other.token;
        title = other.title;
        packageName = other.packageName;
        landingUrl = other.landingUrl;
        adCount = other.adCount;
        orientation = other.orientation;
        sourceType = other.sourceType;
        category = other.category;
        extras = other.extras;
        interactionType = other.interactionType;
        allowSkip = other.allowSkip;
        extraData = other.extraData;
        needPrompt = other.needPrompt;
        slotId = other.slotId;
        tag = other.tag;
        type = other.type;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBidId() {
        return bidId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public float getExpressHeight() {
        return expressHeight;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getCategory() {
        return category;
    }

    public java.util.Map<String, Object> getExtras() {
        return extras;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public boolean getAllowSkip() {
        return allowSkip;
    }

    public String getExtraData() {
        return extraData;
    }

    public boolean getNeedPrompt() {
        return needPrompt;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return title;
    }

    public static class Builder {
        private final AdExtraInfo info;

        public Builder() {
            info = new AdExtraInfo();
        }

        public Builder(AdExtraInfo from) {
            info = new AdExtraInfo(from);
        }

        public Builder setSlotName(String slotName) {
            info.slotName = slotName;
            return this;
        }

        public Builder setRequestId(String requestId) {
            info.requestId = requestId;
            return this;
        }

        public Builder setBidId(String bidId) {
            info.bidId = bidId;
            return this;
        }

        public Builder setCodeId(String codeId) {
            info.codeId = codeId;
            return this;
        }

        public Builder setTemplateId(String templateId) {
            info.templateId = templateId;
            return this;
        }

        public Builder setWidth(int width) {
            info.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            info.height = height;
            return this;
        }

        public Builder setExpressWidth(float expressWidth) {
            info.expressWidth = expressWidth;
            return this;
        }

        public Builder setExpressHeight(float expressHeight) {
            info.expressHeight = expressHeight;
            return this;
        }

        public Builder setToken(String token) {
            info.token = token;
            return this;
        }

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setPackageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder setLandingUrl(String landingUrl) {
            info.landingUrl = landingUrl;
            return this;
        }

        public Builder setAdCount(int adCount) {
            info.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            info.orientation = orientation;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            info.sourceType = sourceType;
            return this;
        }

        public Builder setCategory(int category) {
            info.category = category;
            return this;
        }

        public Builder setExtras(java.util.Map<String, Object> extras) {
            info.extras = extras;
            return this;
        }

        public Builder setInteractionType(int interactionType) {
            info.interactionType = interactionType;
            return this;
        }

        public Builder setAllowSkip(boolean allowSkip) {
            info.allowSkip = allowSkip;
            return this;
        }

        public Builder setExtraData(String extraData) {
            info.extraData = extraData;
            return this;
        }

        public Builder setNeedPrompt(boolean needPrompt) {
            info.needPrompt = needPrompt;
            return this;
        }

        public Builder setType(int type) {
            info.type = type;
            return this;
        }

        public AdExtraInfo build() {
            return new AdExtraInfo(info);
        }
    }
}

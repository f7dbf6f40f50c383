/*
 * Holds reward-video verification settings: a Builder collects a user ID and custom data, and
 * build() copies both into a new options object. Each instance gets its own empty JSONObject,
 * which nothing here writes to.
 */
package com.qq.e.ads.rewardvideo;

import com.encoding.text.util.StringDecoder;

import shield.runtime.text.codec.impl.TextDecoder;

import org.json.JSONObject;

public class ServerSideVerificationOptions {
    public static final String TRANS_ID = TextDecoder.decode(new byte[]{}, 57);
    public static final String ACTION = StringDecoder.decode(new byte[]{}, 107);

    public final JSONObject options = new JSONObject();
    public String customData;
    public String userId;

    /**
     * Copies the values at construction, so later Builder setter calls do not change this
     * instance.
     */
    public ServerSideVerificationOptions(Builder builder) {
        this.customData = builder.customData;
        this.userId = builder.userId;
    }

    public String getCustomData() {
        return customData;
    }

    public JSONObject getOptions() {
        return options;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        public String userId;
        public String customData;

        /**
         * Returns this so setters can be chained before build(); any field never set stays null.
         */
        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}

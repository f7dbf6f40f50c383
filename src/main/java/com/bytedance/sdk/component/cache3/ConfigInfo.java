/*
 * Immutable value holding a configuration's strings plus a status code. Records come from two
 * paths. The Builder copies every string field and fixes status at 1. of() keeps only token and
 * status and leaves the rest null. isInvalid accepts only the builder shape, so a record made by
 * of() always counts as invalid because its name is null.
 */
package com.bytedance.sdk.component.cache3;

import android.text.TextUtils;

import com.text.encoded.util.StringDecoder;

import app.util.codec.strings.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

public class ConfigInfo {
    public final String label;
    public final String description;
    public final String name;
    public final String channel;
    public final String token;
    public final String extra;
    public final int status;
    public final String tag;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // extra, status and tag are left out of the text; MiscHelper appends the final decoded
        // piece and returns the finished string.
        StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 63)).append(name)
                .append(TextDecoder.decode(new byte[]{}, 209)).append(channel)
                .append(StringDecoder.decode(new byte[]{}, 85))
                .append(token).append(StringDecoder.decode(new byte[]{}, 53)).append(description)
                .append(StringDecoder.decode(new byte[]{}, 6)).append(label);
        return MiscHelper.appendDecodedOnlyResult(new byte[]{}, 172, builder);
    }

    /**
     * Used by of() for records that carry only a token and a status code.
     */
    private ConfigInfo(String token, int status) {
        this.label = null;
        this.description = null;
        this.name = null;
        this.channel = null;
        this.token = token;
        this.extra = null;
        this.status = status;
        this.tag = null;
    }

    public static ConfigInfo of(String token, int status) {
        return new ConfigInfo(token, status);
    }

    /**
     * 校验ConfigInfo是否合法
     *
     * @param info
     * @return true 不合法
     */
    public static boolean isInvalid(ConfigInfo info) {
        // Example: of("t", 1) fails because name is null; a builder record with name and channel
        // set passes, since its status is always 1; any status other than 1 fails whatever the
        // fields hold.
        return info == null || info.status != 1 || TextUtils.isEmpty(info.name) || TextUtils.isEmpty(info.channel);
    }

    private ConfigInfo(Builder builder) {
        this.label = Builder.getLabel(builder);
        this.description = Builder.getDescription(builder);
        this.name = Builder.getName(builder);
        this.channel = Builder.getChannel(builder);
        this.token = Builder.getToken(builder);
        this.extra = Builder.getExtra(builder);
        // Fixed at 1, the only status isInvalid accepts.
        this.status = 1;
        // The builder's type value is stored as tag.
        this.tag = Builder.getType(builder);
    }

    /**
     * Reachable only through ConfigInfo.builder(). Setters return this for chaining and may run in
     * any order, with later calls overwriting earlier values. Unset fields stay null in the built
     * record.
     */
    public static final class Builder {
        private String name;
        private String channel;
        private String token;
        private String description;
        private String label;
        private String type;
        private String extra;


        /**
         * The private ConfigInfo constructor uses these static accessors to copy the builder's
         * fields.
         */
        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static String getExtra(Builder builder) {
            return builder.extra;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        private Builder() {
        }


        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }


        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Each call makes a new record from the current values, so one builder can produce several
         * records.
         */
        public ConfigInfo build() {
            return new ConfigInfo(this);
        }
    }
}

// Stand-in for the ad SDK's event-log session settings (not in the tree): what a log session is made with (retry
// policies, name, context, the host's log configuration, its database), built by a Builder. The name is its key.
package com.bytedance.sdk.component.eventlog.api;

import android.content.Context;

import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.stats.api.Cipher2;

public class SessionConfig {
    private final Builder builder;

    private SessionConfig(Builder builder) {
        this.builder = builder;
    }

    public String getKey() {
        return builder.name;
    }

    public Context getContext() {
        return builder.context;
    }

    public static class Builder {
        private RetryPolicy defaultPolicy;
        private RetryPolicy imagePolicy;
        private RetryPolicy settingsPolicy;
        private boolean highPriority;
        private String name;
        private Context context;
        private Cipher2 config;
        private AppInfo databaseProvider;
        private boolean trackTime;

        public Builder setDefaultPolicy(RetryPolicy policy) {
            defaultPolicy = policy;
            return this;
        }

        public Builder setImagePolicy(RetryPolicy policy) {
            imagePolicy = policy;
            return this;
        }

        public Builder setSettingsPolicy(RetryPolicy policy) {
            settingsPolicy = policy;
            return this;
        }

        public Builder setHighPriority(boolean highPriority) {
            this.highPriority = highPriority;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConfig(Cipher2 config) {
            this.config = config;
            return this;
        }

        public Builder setDatabaseProvider(AppInfo databaseProvider) {
            this.databaseProvider = databaseProvider;
            return this;
        }

        public Builder setTrackTime(boolean trackTime) {
            this.trackTime = trackTime;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}

// Stand-in for the ad SDK's event-log session settings (not in the tree): what a log session is made with (retry
// policies, name, context, the host's log configuration, its database), built by a Builder. The name is its key.
package com.bytedance.sdk.component.eventlog.api;

import android.content.Context;

import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;

public class SessionConfig implements ContextSource {
    private final Builder builder;
    private volatile boolean enabled = true;
    private volatile AppInfo status;

    private SessionConfig(Builder builder) {
        this.builder = builder;
    }

    public String getKey() {
        return builder.name;
    }

    public Context getContext() {
        return builder.context;
    }

    public Cipher2 getConfig() {
        return builder.config;
    }

    public AppInfo getDatabaseProvider() {
        return status != null ? status : builder.databaseProvider;
    }

    public RetryPolicy getDefaultPolicy() {
        return builder.defaultPolicy;
    }

    // The session is given no policy of its own for these stores, so they don't run.
    public RetryPolicy getNetworkPolicy() {
        return null;
    }

    public RetryPolicy getProcessPolicy() {
        return null;
    }

    public RetryPolicy getSessionPolicy() {
        return null;
    }

    public RetryPolicy getTimePolicy() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatus(AppInfo appInfo) {
        status = appInfo;
    }

    public ContextSource getCodec() {
        return this;
    }

    public String encode(String text) {
        return builder.config == null ? text : builder.config.encrypt(text);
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

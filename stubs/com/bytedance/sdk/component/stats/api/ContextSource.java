// Stand-in for the missing part of the ad SDK: ContextSource, one session of the event log as its parts see it (the
// SessionConfig): its name, context and configuration, its database, its retry policies, whether it runs.
package com.bytedance.sdk.component.stats.api;

import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.eventlog.config.AppInfo;

public interface ContextSource {
    String getKey();

    android.content.Context getContext();

    com.bytedance.sdk.component.stats.api.Cipher2 getConfig();

    AppInfo getDatabaseProvider();

    RetryPolicy getDefaultPolicy();

    RetryPolicy getNetworkPolicy();

    RetryPolicy getProcessPolicy();

    RetryPolicy getSessionPolicy();

    RetryPolicy getTimePolicy();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setStatus(AppInfo appInfo);

    com.bytedance.sdk.component.stats.api.ContextSource getCodec();

    String encode(String text);
}

// Stand-in for the ad SDK's session key (not in the tree): one key for the life of the process.
package com.bytedance.sdk.openadsdk.core.session;

import java.util.UUID;

public class SessionKeyProvider {
    private static final String sessionKey = UUID.randomUUID().toString();

    public static String getSessionKey() {
        return sessionKey;
    }
}

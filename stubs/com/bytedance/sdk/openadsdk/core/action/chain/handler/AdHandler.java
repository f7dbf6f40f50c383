// Stand-in for the ad SDK's click-action chain link (not in the tree): one handler of the chain, which handles
// the click's data and says whether it took it.
package com.bytedance.sdk.openadsdk.core.action.chain.handler;

import java.util.Map;

public interface AdHandler {
    boolean handle(Map<String, Object> data);
}

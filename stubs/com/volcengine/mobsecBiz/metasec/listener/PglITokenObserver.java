// Stand-in for the security SDK's token listener (not served): told the token once the SDK has one.
package com.volcengine.mobsecBiz.metasec.listener;

public interface PglITokenObserver {
    void onTokenLoaded(String token);
}

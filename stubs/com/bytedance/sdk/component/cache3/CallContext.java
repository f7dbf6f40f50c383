// Stand-in for the JS bridge's call context (not served): the page URL a call came from and the match level it got.
package com.bytedance.sdk.component.cache3;

public class CallContext {
    public String url;
    public MatchType matchType;
}

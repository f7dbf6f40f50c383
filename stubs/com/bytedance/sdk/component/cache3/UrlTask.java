// Stand-in for the JS bridge's URL-scheme task (not served): a call by URL, its name, match level and callback.
package com.bytedance.sdk.component.cache3;

public class UrlTask {
    public final String name;
    public final MatchType matchType;
    public final Callback callback;

    public UrlTask(String name, MatchType matchType, Callback callback) {
        this.name = name;
        this.matchType = matchType;
        this.callback = callback;
    }

    public interface Callback {
    }
}

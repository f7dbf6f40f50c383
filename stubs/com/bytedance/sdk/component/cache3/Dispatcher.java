// Stand-in for the JS bridge's transport (not served): owns the request dispatcher and answers through itself.
package com.bytedance.sdk.component.cache3;

public abstract class Dispatcher implements Sink {
    public RequestDispatcher requestDispatcher;

    public void init(RequestBuilder builder, UrlRuleSet rules) {
        requestDispatcher = new RequestDispatcher(builder, this, rules);
    }

    public abstract <T> void put(String type, T obj);

    public void close() {
        requestDispatcher.clear();
    }
}

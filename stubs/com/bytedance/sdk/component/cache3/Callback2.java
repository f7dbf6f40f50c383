// Stand-in for the JS bridge's synchronous method (not served): answers a call at once with a result.
package com.bytedance.sdk.component.cache3;

public abstract class Callback2<P, R> extends BaseRewardPage<P, R> {
    public abstract R handle(P param, CallContext context) throws Exception;
}

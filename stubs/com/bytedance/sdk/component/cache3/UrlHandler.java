// Stand-in for the JS bridge's URL-scheme method (not served): a method the page reaches through a URL.
package com.bytedance.sdk.component.cache3;

public abstract class UrlHandler<P, R> extends BaseRewardPage<P, R> {
}

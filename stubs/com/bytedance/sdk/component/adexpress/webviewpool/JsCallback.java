// Stand-in for the ad SDK's template-page callback (not served): what a pooled web view's JS interface reports to.
package com.bytedance.sdk.component.adexpress.webviewpool;

public interface JsCallback {
}

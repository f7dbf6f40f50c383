// Stand-in for the ad SDK's template-page JS interface (not served): the object a pooled web view exposes to the page,
// holding the callback it reports to.
package com.bytedance.sdk.component.adexpress.webviewpool;

public class JsInterface {
    private JsCallback callback;

    public JsInterface(JsCallback callback) {
        this.callback = callback;
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }
}

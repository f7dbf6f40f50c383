// Stand-in for the ad SDK's JS-bridge interface object (not served): what the pool adds to a web view for the bridge,
// holding the transport that carries the page's calls.
package com.bytedance.sdk.component.adexpress.webviewpool;

import com.bytedance.sdk.component.cache3.DefaultDispatcher;

public class JsInterfaceHolder {
    private DefaultDispatcher dispatcher;

    public JsInterfaceHolder(DefaultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setDispatcher(DefaultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}

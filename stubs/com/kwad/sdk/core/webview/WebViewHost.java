// Stand-in for the web view host of the Kuaishou ad SDK (com.kwad), which is not served: the view
// that shows the page a JS handler answers.
package com.kwad.sdk.core.webview;

import android.view.View;

public class WebViewHost {
    public View view;
}

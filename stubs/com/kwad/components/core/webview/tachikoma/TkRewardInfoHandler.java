// Stand-in for the template (TK) script's reward info handler of the Kuaishou ad SDK (com.kwad), which
// is not served: the page answers the script's call itself.
package com.kwad.components.core.webview.tachikoma;

public class TkRewardInfoHandler extends TkJsHandler {
}

// Stand-in for the logger type of the Kuaishou ad SDK's (com.kwad) action-upload module, which is
// not served: what the host hands RuleManager.init to log through.
package com.kwad.sdk.upload;

public interface Logger2 {
}

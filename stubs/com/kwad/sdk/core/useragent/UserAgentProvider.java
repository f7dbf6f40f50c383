// Stand-in for the Kuaishou ad SDK's (com.kwad) user agent type, which is not served.
package com.kwad.sdk.core.useragent;

import android.content.Context;

public interface UserAgentProvider {
    String getInfoString(Context context);

    String getPrefix();

    String getUserAgent(Context context);

    void setEnabled(boolean enabled);
}

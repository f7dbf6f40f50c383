// Stand-in for the extra-info component of the Kuaishou ad SDK (com.kwad), which is not served: an
// optional component that keeps the device's ad id (egid) and knows the host's user.
package com.kwad.sdk.components;

import com.kwad.sdk.core.crypto.RequestCryptor;

public interface ExtraInfoComponent {
    /** The host's user; the component of the tree (EgidManager) knows none. */
    default String getUserId() {
        return null;
    }

    void setExpireTime(long time);

    void setEgid2(String value);

    String getEgidForRequest();

    RequestCryptor createDataStore();
}

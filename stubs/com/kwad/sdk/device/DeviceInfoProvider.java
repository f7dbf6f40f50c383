// Stand-in for the Kuaishou ad SDK's (com.kwad) device id type, which is not served: the ids that
// the SDK may report.
package com.kwad.sdk.device;

public interface DeviceInfoProvider {
    String getAndroidId();

    String getIccId();

    String getImei();

    String getMeid();

    String getOaid();
}

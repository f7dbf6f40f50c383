// Stand-in for the Kuaishou ad SDK's (com.kwad) source of device ids that the host app hands in,
// which is not served.
package com.kwad.sdk.device;

public interface DeviceInfoSource extends DeviceInfoProvider {
}

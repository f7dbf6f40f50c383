// Stand-in for the tilt listener of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.core.sensor;

public interface AngleSensorListener {
    /** The device was tilted past the threshold; the tilt as a share of the threshold, signed. */
    void onTriggered(double ratio);

    void onReset();
}

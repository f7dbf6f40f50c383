// Stand-in for the rotation listener of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.core.sensor;

public interface RotateSensorListener {
    /** The device was turned past the degrees set for an axis ("x", "y" or "z"). */
    void onTriggered(String axis);

    void onReset();
}

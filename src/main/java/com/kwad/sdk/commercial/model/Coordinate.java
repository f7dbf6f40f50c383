/*
 * Holds a latitude and longitude pair and a text label set from a decoded constant.
 */
package com.kwad.sdk.commercial.model;

import com.protection.strings.runtime.StringDecoder;

public class Coordinate {

    public double latitude;
    public double longitude;
    public String label = StringDecoder.decode(new byte[]{}, 149);

}

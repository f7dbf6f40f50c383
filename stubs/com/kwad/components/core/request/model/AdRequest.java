// Stand-in for the ad request model of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.components.core.request.model;

public class AdRequest {
}

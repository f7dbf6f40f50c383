// Stand-in for the Kuaishou ad SDK's (com.kwad) type of objects that read and write themselves as JSON,
// which is not served.
package com.kwad.sdk.core;

public interface JsonConvertible extends JsonModel {
}

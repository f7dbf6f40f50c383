// Stand-in for the form builder of the Kuaishou ad SDK (com.kwad), which is not served: the parts of
// a multipart form.
package com.kwad.sdk.export.proxy;

public interface AdHttpFormDataBuilder {
    void addFormDataPart(String name, String value);

    void addFormDataPart(String name, String filename, String contentType, byte[] content);
}

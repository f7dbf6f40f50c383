// Stand-in for the form body source of the Kuaishou ad SDK (com.kwad), which is not served: fills a
// multipart form.
package com.kwad.sdk.export.proxy;

public interface AdHttpBodyBuilder {
    void buildFormData(AdHttpFormDataBuilder builder);
}

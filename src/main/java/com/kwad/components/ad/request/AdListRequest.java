/*
 * Builds the request for the ad-list endpoint. The constructor puts a scene value and the given ad
 * identifiers into the body. buildBaseBody adds fixed fields plus the API version and version code
 * reported by AppInfoService. buildBaseHeader adds one header only when the framework debug flag
 * is set, and getUrl takes the target address from ApiUrls.
 */
package com.kwad.components.ad.request;

import com.obfuscator.runtime.strings.StringDecoder;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppInfoService;

import java.util.List;

import org.json.JSONArray;

public final class AdListRequest extends BaseRequest {

    public AdListRequest(String scene, List<String> adIds) {
        putBody(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 154), scene);
        // Wrapping the identifiers in a JSONArray sends them, in list order, as one array value
        // under a single body key rather than as separate fields.
        JSONArray jsonArray = new JSONArray(adIds);
        putBody(StringDecoder.decode(new byte[]{}, 204), jsonArray);
    }

    @Override
    public final void buildBaseBody() {
        putBody(StringDecoder.decode(new byte[]{}, 0), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 93));
        putBody(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 43));
        putBody(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 170), 3037605);
        // Both version values are looked up through ServiceProvider each time the body is built,
        // so they reflect what the registered AppInfoService reports at that moment.
        putBody(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 194), ServiceProvider.get(AppInfoService.class).getApiVersion());
        putBody(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 53), ServiceProvider.get(AppInfoService.class).getApiVersionCode());
        putBody(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 58), 1);
    }

    @Override
    public final void buildBaseHeader() {
        if (com.kwad.framework.config.FrameworkConfig.isDebug) {
            ComponentProvider.get(DevelopMangerComponents.class);
            addHeader(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 32));
        }
    }

    @Override
    public final String getUrl() {
        return ApiUrls.getAdListUrl();
    }
}

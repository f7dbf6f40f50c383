// Stand-in for the app settings service of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.service.api;

import com.kwad.sdk.function.Transformer;

import org.json.JSONObject;

import java.util.List;

public interface AppConfigService {
    boolean isCacheConfigEnabled();

    boolean isScreenConfigEnabled();

    int getSchemeIntentFlags(String scheme);

    boolean isAdBrowseDisabled();

    /** The app settings, or the section of them that the transformer picks out. */
    JSONObject getAppConfigData(JSONObject defaultValue, Transformer<JSONObject, JSONObject> transformer);

    /** The packages whose install state the server asks about. */
    List<String> getPackageNames();

    /** Whether downloads go through the host's HTTP client. */
    boolean isProxyEnabled();

    /** The settings of the ad-log retry queue, as JSON text. */
    String getAdLogConfig();

    /** The settings of the commercial-log keyword filter, as JSON text. */
    String getConfigJson();

    /** The server's switch and mode for the download notification's progress. */
    boolean isNotifyFlagEnabled();

    int getNotifyMode();
}

// Stand-in for the device-info type of the Kuaishou ad SDK's (com.kwad) action-upload module, which
// is not served: what the host hands RuleManager.init about the device and where to upload.
package com.kwad.sdk.upload;

import org.json.JSONObject;

import java.util.Map;

public interface DeviceInfoProvider {
    String getAppId();

    String getSdkVersion();

    String getAndroidId();

    String getDeviceId();

    String getImei();

    String getOaid();

    JSONObject getExtraParams();

    Map<String, String> getRequestHeader();

    JSONObject getBaseParams();

    String getUploadUrl();

    boolean isPlainUpload();
}

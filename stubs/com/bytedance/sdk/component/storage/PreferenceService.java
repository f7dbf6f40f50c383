// Stand-in for the missing part of the ad SDK: PreferenceService, the preference service that the SDK looks up through
// AutoService to write its pending preferences out.
package com.bytedance.sdk.component.storage;

public interface PreferenceService {
    void flush();
}

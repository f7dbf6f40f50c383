// Stand-in for the ad SDK's preference service interface (not served): the host hands in the preference files and the ciphers by version.
package com.bytedance.sdk.component.services;

import android.content.SharedPreferences;

import com.bytedance.sdk.component.security.cipher.Codec;

public interface PreferenceService {
    SharedPreferences open(String name);

    Codec getCodec(int version);
}

// Stand-in for the ad SDK's storage cipher interface (not served): the host hands in the cipher and its version.
package com.bytedance.sdk.component.security.cipher;

public interface Codec {
    String encrypt(String text);

    String decrypt(String text);

    int getVersion();
}

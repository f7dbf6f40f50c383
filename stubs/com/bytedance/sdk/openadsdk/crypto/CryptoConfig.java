// Stand-in for the missing part of the ad SDK: CryptoConfig, the key, iv and encrypted key that PublicKeyEncryptor builds.
package com.bytedance.sdk.openadsdk.crypto;

public class CryptoConfig {
    public String iv;
    public String key;
    public String encryptedKey;
}

/*
 * Encrypts an ad configuration string and sends it as an Android broadcast. send checks a
 * broadcast-enabled flag and a non-empty config, then sendEncryptedBroadcast gets the process-wide
 * CryptoConfig from PublicKeyEncryptor and encrypts the content with that config's symmetric key
 * and IV through CryptoUtils. It attaches both the ciphertext and the public-key-encrypted session
 * key to the intent before broadcasting it.
 */
package com.bytedance.sdk.openadsdk.crypto;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.guard.strings.codec.EncodedStrings;

import shield.runtime.text.codec.impl.StringDecoder;

public class ConfigBroadcaster {
    private static volatile ConfigBroadcaster instance;


    private ConfigBroadcaster() {

    }

    /**
     * Exceptions thrown while building or sending the intent are swallowed, so callers get no
     * signal that a send failed.
     */
    private void sendEncryptedBroadcast(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 140));
            CryptoConfig config = PublicKeyEncryptor.getInstance().getConfig(context);
            String encryptedContent = CryptoUtils.encrypt(config.key, config.iv, content);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 39), encryptedContent);
            intent.putExtra(EncodedStrings.decode(new byte[]{}, 109), config.encryptedKey);
            context.sendBroadcast(intent);
            LogUtils.log(EncodedStrings.decode(new byte[]{}, 141), EncodedStrings.decode(new byte[]{}, 14));
            
        } catch (Exception e) {
        }
    }

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to other threads.
     */
    public static ConfigBroadcaster getInstance() {
        if (instance == null) {
            synchronized (ConfigBroadcaster.class) {
                if (instance == null) {
                    instance = new ConfigBroadcaster();
                }
            }
        }
        return instance;
    }

    public void send(Context context, String adConfig) {
        if (AppContextHolder.getInstance().isBroadcastEnabled() && !TextUtils.isEmpty(adConfig)) {
            // Goes through getInstance rather than this, which is the same object because the
            // private constructor allows only the singleton.
            getInstance().sendEncryptedBroadcast(context, adConfig);
        }
    }

}

/*
 * Builds two ServerConfig instances once, when the class is initialized, from URI strings returned
 * by TextCipher.decrypt and StringDecoder.decode, and hands only the second one out through a
 * static getter.
 */
package com.bytedance.embedapplog.util;

import com.guard.strings.codec.StringDecoder;

import guard.runtime.strings.text.cipher.TextCipher;

public class EmbedConfigHolder {
    /**
     * Both fields are assigned exactly once in the static block below, so any read after class
     * initialization sees a fully built configuration.
     */
    private static final ServerConfig primaryConfig;
    private static final ServerConfig fallbackConfig;

    static {
        // The primary set fills the primary and secondary slots, each with a single URI plus a URI
        // array.
        primaryConfig = new ServerConfig.Builder()
                .setPrimaryUri(TextCipher.decrypt(new byte[]{},
                        4))
                .setPrimaryUris(
                        new String[]{}
                )
                .setSecondaryUris(
                        new String[]{}
                ).setSecondaryUri(
                        TextCipher.decrypt(new byte[]{},
                                200)
                ).build();
        // The fallback set fills primary, secondary, auxiliary and extra URIs but, unlike the
        // primary set, no secondary URI array.
        fallbackConfig = new ServerConfig.Builder()
                .setPrimaryUri(TextCipher.decrypt(new byte[]{},
                        29))
                .setPrimaryUris(
                        new String[]{}
                )
                .setSecondaryUri(
                        StringDecoder.decode(new byte[]{},
                                146)
                ).setAuxiliaryUri(
                        TextCipher.decrypt(new byte[]{},
                                160)
                ).setExtraUri(
                        TextCipher.decrypt(new byte[]{},
                                200)
                ).build();
    }

    // The argument is ignored; the fallback configuration is always returned.
    public static final ServerConfig getFallbackConfig(int index) {
        return fallbackConfig;
    }

}

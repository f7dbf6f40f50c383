/*
 * Holds the app's package name and a storage key built from it as shared static state. The static
 * block first builds the key from a default name, then loadPackageName replaces both with the real
 * package name when BaseRewardPage.getContext() returns a context; otherwise the defaults stay.
 */
package com.bytedance.sdk.component.prefs;

import android.content.Context;

import com.guard.strings.runtime.StringDecoder;

import protector.encoding.builder.support.BuilderDecoder;
import protector.encoding.text.cipher.core.StringCipher;

public class PackageConfig {

    public static String packageName = StringCipher.decrypt(new byte[]{}, 186);
    public static String storageKey;

    static {
        StringBuilder builder = new StringBuilder(StringCipher.decrypt(new byte[]{}, 242)).append(packageName);
        storageKey = BuilderDecoder.appendAndBuild(new byte[]{}, 189, builder);
        loadPackageName();
    }

    // Refreshes the package name and the key built from it once a context is available.
    public static void loadPackageName(){
        Context context = BaseRewardPage.getContext();
        if (context != null){
            packageName = context.getPackageName();

            // The key is rebuilt here so that it always matches the package name just assigned.
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 223)).append(packageName);
            storageKey = BuilderDecoder.appendAndFinish(new byte[]{}, 92, builder);
        }
    }
}

/*
 * Builds the init config that the offline player plugin receives: a native-library loader and a
 * component wrapper. Each call to either method returns a new object.
 */
package com.kwad.components.offline.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.protect.strings.codec.StringDecoder;
import com.kwad.components.core.plugin.loader.wrapper.OfflineCompoWrapperImpl;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompoInitConfig;
import com.kwad.components.offline.api.core.api.IOfflineCompoWrapper;
import com.kwad.components.offline.api.core.soloader.ISoLoader;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.soloader.OfflineSoLoader;

public final class PlayerInitConfig implements IAdWaynePlayerOfflineCompoInitConfig {
    @Override
    public final ISoLoader soLoader() {
        return new ISoLoader() {
            @Override // com.kwad.components.offline.api.core.soloader.ISoLoader
            public final void loadSo(Context context, @NonNull SoLoadListener soLoadListener) {
                // Forwards the context and the listener unchanged, so the listener learns the load
                // result from OfflineSoLoader.
                OfflineSoLoader.load(context, soLoadListener);
            }
        };
    }

    @Override
    public final IOfflineCompoWrapper wrapper() {
        // The wrapper is built around a string decoded on each call.
        return new OfflineCompoWrapperImpl(StringDecoder.decode(new byte[0], 10));
    }
}

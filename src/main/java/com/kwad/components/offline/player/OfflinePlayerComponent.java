/*
 * Loads the offline ad player plugin through the PluginComponentLoader base class and, once the
 * plugin finishes its own init, registers it as the AdWaynePlayerComponents implementation. The
 * entry point initOfflineCompo calls init on the single instance held by Holder. The overridden
 * onComponentLoaded receives the loaded compo and passes it to initPlayer, which initializes it
 * with a PlayerInitConfig. The init callback turns the outcome into reportSuccess or reportFailure
 * with the error code. The identifying strings the loader exposes are decoded on every call rather
 * than stored in fields.
 */
package com.kwad.components.offline.player;

import android.content.Context;
import android.os.Build;

import com.protect.strings.codec.StringDecoder;
import com.kwad.components.core.plugin.api.player.AdWaynePlayerComponents;
import com.kwad.components.core.offline.plugin.OfflineCompoInitializer;
import com.kwad.components.core.plugin.PluginComponentLoader;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompo;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.config.SdkConfigRegistry;
import com.kwad.sdk.service.ServiceProvider;

import strings.runtime.protect.codec.keyed.KeyedStringDecoder;

public final class OfflinePlayerComponent extends PluginComponentLoader {
    public static final class Holder {
        /**
         * Holder idiom: the instance is built only when Holder is first touched, and JVM class
         * initialization makes that happen once, even across threads.
         */
        private static final OfflinePlayerComponent instance = new OfflinePlayerComponent((byte) 0);

        public static OfflinePlayerComponent get() {
            return instance;
        }
    }

    @InvokeBy(invokerClass = OfflineCompoInitializer.class, methodId = "initOC")
    public static void initOfflineCompo(Context context) {
        // Every caller shares the Holder instance, so init always runs against the same loader
        // state.
        getInstance().init(context);
    }

    private static OfflinePlayerComponent getInstance() {
        return Holder.get();
    }

    public static void onInitSuccess(OfflinePlayerComponent offlinePlayerComponent) {
        offlinePlayerComponent.reportSuccess();
    }

    public static void onInitError(OfflinePlayerComponent offlinePlayerComponent, int i) {
        offlinePlayerComponent.reportFailure(i);
    }

    private OfflinePlayerComponent() {
    }

    /**
     * The byte argument is ignored; this only delegates to the private no-arg constructor.
     */
    public OfflinePlayerComponent(byte b) {
        this();
    }

    private void initPlayer(final Context context, final IAdWaynePlayerOfflineCompo iAdWaynePlayerOfflineCompo) {
        // Each init call gets a fresh PlayerInitConfig, which supplies the native-library loader
        // and the wrapper to the plugin.
        iAdWaynePlayerOfflineCompo.init(context, new PlayerInitConfig(), new InitCallBack() {
            @Override // com.kwad.components.offline.api.InitCallBack
            public final void onError(int i) {
                OfflinePlayerComponent.onInitError(OfflinePlayerComponent.this, i);
            }

            @Override // com.kwad.components.offline.api.InitCallBack
            public final void onSuccess(boolean z) {
                // The boolean argument is ignored. If register throws, reportSuccess is skipped
                // and the Throwable goes to the SDK exception reporter instead of escaping into
                // the plugin's callback.
                try {
                    // Expose the loaded player through the component registry
                    ComponentProvider.register(AdWaynePlayerComponents.class, new AdWaynePlayerComponentsImpl(iAdWaynePlayerOfflineCompo));
                    OfflinePlayerComponent.onInitSuccess(OfflinePlayerComponent.this);
                } catch (Throwable th) {
                    ServiceProvider.reportSdkCaughtException(th);
                }
            }
        });
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final void onComponentLoaded(Context context, boolean z, IOfflineCompo iOfflineCompo) {
        // The cast assumes the loaded compo is an IAdWaynePlayerOfflineCompo; any other type
        // throws ClassCastException here.
        initPlayer(context, (IAdWaynePlayerOfflineCompo) iOfflineCompo);
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final String getTag() {
        return StringDecoder.decode(new byte[0], 101);
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final boolean isEnabled() {
        // Both conditions must hold. For example, SDK_INT 21 against a minimum of 23 gives false
        // whatever the flag says, and the flag is then never queried because && short-circuits.
        return Build.VERSION.SDK_INT >= HostProvider.getAdWaynePlayerMinSdkVersion() && HostProvider.isAdWaynePlayerEnabled();
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final String getComponentClassName() {
        // Class name, IDC URL and extra param use KeyedStringDecoder; the other getters use
        // StringDecoder.
        return KeyedStringDecoder.decode(new byte[0], 49);
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final String getReportScene() {
        return StringDecoder.decode(new byte[0], 233);
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final String getPluginPackage() {
        return StringDecoder.decode(new byte[0], 127);
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final String getPluginVersion() {
        return StringDecoder.decode(new byte[0], 31);
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final String getIdcUrl() {
        return KeyedStringDecoder.decode(new byte[0], 246);
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final String getPluginId() {
        return StringDecoder.decode(new byte[0], 188);
    }

    @Override // com.kwad.components.core.plugin.PluginComponentLoader
    public final String getExtraParam() {
        return KeyedStringDecoder.decode(new byte[0], 216);
    }
}

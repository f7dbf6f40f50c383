/*
 * Supplies the startup framework with a delegate that provides the app id, process name,
 * configuration, storage settings and router. During the startup key check the delegate stores two
 * web URLs first, then calls the base check. Only outside a debug agent does it go on to pick an
 * environment, turn a feature switch off and configure the shared HTTP client. Every key and URL
 * name is read through a decoder call, not written as plain text.
 */
package com.quatalor.app

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.guard.text.codec.StringDecoder
import lib.device.info.AppIdProvider
import lib.feature.env.probe.EnvironmentProbe
import lib.feature.net.http.client.config.HttpConfigurator
import lib.feature.route.impl.DefaultRouterProvider
import lib.feature.toggle.state.FeatureSwitch
import app.base.ui.BaseAppInitializer
import app.base.ui.BaseApplication
import lib.framework.kit.core.tracking.api.EventTracker
import lib.hear.web.config.holder.HearWebConfig
import lib.led.web.config.holder.LedWebConfig
import app.base.ui.AppHolder
import lib.platform.app.common.EnvironmentSelector
import lib.platform.app.common.settings.ConfigProvider
import lib.platform.app.config.router.RouterProvider
import lib.platform.app.config.storage.ProcessScope
import lib.platform.app.config.storage.StorageConfig
import lib.platform.app.config.storage.StorageVersion
import lib.platform.app.launch.delegate.BaseAppDelegate
import app.config.xml.AppConfig
import lib.protect.strings.codec.impl.TextDecoder
import lib.support.common.data.live.LiveDataSingle
import lib.support.common.util.meta.KeyEncoder
import app.cache.ManifestMetaData

class MainApplication: BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Each call returns a new inner delegate, so its overrides can reach this application as
     * this@MainApplication.
     */
    override fun createDelegate(): BaseAppInitializer {
        return AppDelegate(this)
    }

    inner class AppDelegate(application: Application): BaseAppDelegate(application) {
        /**
         * Tries three sources in turn. takeIf turns an empty result into null, so the elvis moves
         * on. If the provider returns "", the manifest meta-data under one decoded key is read. If
         * that is also empty, the meta-data under the encoded form of a second key is returned as
         * it is, even when empty.
         */
        override fun getAppId(): String {
            return AppIdProvider.getInstance().read(
                this@MainApplication
            ).takeIf { it.isNotEmpty() }
                ?: ManifestMetaData.getStringOrDefault(this@MainApplication, StringDecoder.decode(byteArrayOf(), 122))
                    .takeIf { !TextUtils.isEmpty(it) }
                ?: ManifestMetaData.getStringOrDefault(this@MainApplication, KeyEncoder.encode(StringDecoder.decode(byteArrayOf(), 127)))
        }

        /**
         * The process name is a fixed decoded value, not read from the running process.
         */
        override fun getProcessName(): String {
            return StringDecoder.decode(byteArrayOf(), 207)
        }

        override fun checkStartupKey(key: String, debugAgent: Boolean) {
            // Both web URLs are assigned before the base check, so they are set whether or not
            // debugAgent is true.
            LedWebConfig.LED_WEB_URL = LiveDataSingle.getInstance()
                .getValue(StringDecoder.decode(byteArrayOf(), 180))
            HearWebConfig.HEAR_WEB_URL = LiveDataSingle.getInstance()
                .getValue(TextDecoder.decode(byteArrayOf(), 47))
            super.checkStartupKey(key, debugAgent)
            // Everything in this branch is skipped when debugAgent is true.
            if (!debugAgent) {
                // The probe result picks one of two decoded environment names.
                if (EnvironmentProbe.matches(this@MainApplication)) {
                    EnvironmentSelector.select(TextDecoder.decode(byteArrayOf(), 36))
                } else {
                    EnvironmentSelector.select(TextDecoder.decode(byteArrayOf(), 163))
                }
                FeatureSwitch.setState(false, this@MainApplication)
                // The client gets the application context from AppHolder, four entries, verbose
                // output and retry on failure. Its two timeouts are keyed by decoded names: 10 *
                // 1000L gives 10,000 ms and 40 * 1000L gives 40,000 ms.
                HttpConfigurator.getInstance()
                    .setContext(AppHolder.getApplication()).setVerbose(true).addEntry(TextDecoder.decode(byteArrayOf(), 197)).addEntry(TextDecoder.decode(byteArrayOf(), 32))
                    .addEntry(
                        TextDecoder.decode(byteArrayOf(), 134)
                    ).addEntry(
                        TextDecoder.decode(byteArrayOf(), 143)
                    ).setRetryOnFailure(true).setTimeout(TextDecoder.decode(byteArrayOf(), 226), 10 * 1000L)
                    .setTimeout(StringDecoder.decode(byteArrayOf(), 72), 40 * 1000L)
            }
        }

        override fun getConfig(): AppConfig {
            return ConfigProvider.getInstance().getConfig()
        }

        override fun getStorage(): StorageConfig {
            // Storage is version 1.1, its class supplier always yields Unit::class.java, the
            // process code observer is off, and the scope name comes from getScopeName().
            return StorageConfig(false, StorageVersion(1, 1), { Unit::class.java }, processCodeObserverToggle = false, process = ProcessScope(getScopeName()))
        }

        override fun getRouter(): RouterProvider {
            // A tracking event is sent on every call, before a new DefaultRouterProvider is
            // returned.
            EventTracker.onCustomEvent(StringDecoder.decode(byteArrayOf(), 135))
            return DefaultRouterProvider()
        }

        override fun init(context: Context) {
            super.init(context)
        }

    }

}

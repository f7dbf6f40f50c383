/*
 * Registers advertising pieces at app startup as an AppInitializer ranked at ADVERTISING priority.
 * onAttach adds an AdEventHandler to AdManager, but only when debug is true. onAppCreate, only
 * when enable is true, adds the AdSourceUtil singleton to the component registry and then calls
 * initAdSdk. initAdSdk sets the SplashAdManager parameter callback and subscribes a
 * StateChangeListener that turns each state change into a SyncController switch call.
 */
package com.ads.startup

import android.app.Application
import android.content.Context
import app.core.ads.impl.AdEventHandler
import app.ads.sdk.loader.source.AdSourceUtil
import app.ad.nativead.view.holder.AdSourceUtil as AdParamCallback
import app.net.request.SyncController
import app.core.feature.AdFeature
import app.core.platform.registry.ComponentRegistry
import app.core.platform.service.ad.AdManager
import app.ads.loader.LogChannel
import app.ad.log.log
import app.bootstrap2.AppInitializer
import app.bootstrap2.InitPriority
import ad.manager.SplashAdManager
import app.sdk.state.core.model.StateDispatcher
import app.sdk.state.core.model.StateType
import app.sdk.state.core.model.StateValue
import app.strings.codec.impl.internal.StringCipher
import com.text.codec.util.StringDecoder

class AdStartupInitializer : AppInitializer, AdFeature {

    companion object {
        @JvmField
        val TAG = StringCipher.decode(byteArrayOf(), 29)
    }

    override fun onPreCreate(application: Application) {
    }

    override fun getPriority(): Int {
        return InitPriority.ADVERTISING.priority
    }

    override fun onAttach(app: Application, context: Context, debug: Boolean) {
        if (!debug) return
        
        // 初始化广告服务
        AdManager.getInstance().addHandler(AdEventHandler())
    }

    override fun onAppCreate(application: Application, enable: Boolean) {
        if (!enable) return

        // 将广告组件加入注册表
        ComponentRegistry.getInstance().components().add(AdSourceUtil.getInstance())
        
        // 初始化广告SDK
        initAdSdk(application)
    }

    fun onAppCreated(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }


    private fun initAdSdk(application: Application) {
        LogChannel.log(StringCipher.decode(byteArrayOf(), 97), StringDecoder.decode(byteArrayOf(), 213))
        // 设置参数回调
        SplashAdManager.getInstance().setADParamCallback(AdParamCallback())
        // 注册状态变化监听
        StateDispatcher.getInstance().addListener(StateChangeListener())
    }

    /**
     * Because this is an inner class, each listener keeps a reference to the initializer that
     * created it.
     */
    inner class StateChangeListener : StateDispatcher.AdListener {
        override fun onStateChanged(
            oldState: StateType?,
            newState: StateValue?
        ) {
            LogChannel.log(
                StringDecoder.decode(byteArrayOf(), 40),
                StringCipher.decode(byteArrayOf(), 208) + oldState + StringDecoder.decode(byteArrayOf(), 221) + newState
            )
            // 按状态类型更新对应的开关
            if (oldState != null) {
                // ordinal is the constant's declaration position in StateType, so reordering those
                // constants changes which switch is called. For example, ordinal 1 with newState
                // ENABLED calls onRefreshChanged(true), and any other newState, including null,
                // passes false. Ordinals above 1, or a null oldState, change nothing.
                when (oldState.ordinal) {
                    0 -> SyncController.onEnabledChanged(newState == StateValue.ENABLED)
                    1 -> SyncController.onRefreshChanged(newState == StateValue.ENABLED)
                }
            }
        }
    }

}

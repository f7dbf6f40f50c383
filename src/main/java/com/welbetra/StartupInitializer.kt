/*
 * Startup hook at TRACKING priority whose only work is installing an EventTracker into the
 * DelegatingSender singleton during onAttach. The other lifecycle callbacks do nothing.
 */
package com.welbetra

import android.app.Application
import android.content.Context
import app.ad.tracking.DelegatingSender
import app.bootstrap2.AppInitializer
import app.bootstrap2.InitPriority
import app.analytics.EventTracker

/**
 * 基础初始化组件
 * 仅包含基础事件跟踪的初始化
 */
class StartupInitializer : AppInitializer {

    override fun onPreCreate(application: Application) {
    }

    override fun getPriority(): Int {
        return InitPriority.TRACKING.priority
    }

    /**
     * 初始化事件跟踪服务
     */
    override fun onAttach(app: Application, context: Context, debug: Boolean) {
        // When debug is false, this method leaves DelegatingSender untouched.
        if (!debug) return

        DelegatingSender.getInstance().setValue(EventTracker())
    }

    fun onAppCreated(application: Application) {
    }

    override fun onAppCreate(application: Application, enable: Boolean) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }
}

/*
 * Shows an immersive screen with the app name and version read from AppSdk, and closes itself when
 * the close view is tapped.
 */
package com.common.about.ui

import android.os.Bundle
import android.view.View
import app.ui.util.binding.BindingBase
import app.dialog.BaseBindingActivity
import app.lifecycle.viewmodel.BaseViewModel
import app.binding.timer.AppSdk

class InfoActivity : BaseBindingActivity<BindingBase, BaseViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appInfo = AppSdk
        binding.appName.text = appInfo.getAppName()
        binding.appVersion.text = appInfo.getAppVersion()
        binding.closeView.setOnClickListener { view -> closeOnClick(view) }
    }

    override fun isImmersive() = true

    /**
     * The clicked view is ignored, so any tap on closeView just finishes the activity.
     */
    private fun closeOnClick(view: View) {
        finish()
    }
}

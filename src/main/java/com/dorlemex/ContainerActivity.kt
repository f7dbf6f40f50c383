/*
 * Registers an ARouter route for a container screen whose initData switches the window into
 * immersive mode through StatusBarHelper.
 */
package com.dorlemex

import android.os.Bundle
import app.crashlog.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.garsalin.container.BaseContainerActivity

@Route(path = "/open/activity/container_full")
class ContainerActivity : BaseContainerActivity() {
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarHelper.setImmersiveMode(window)
    }
}

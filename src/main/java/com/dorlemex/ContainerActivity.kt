package com.dorlemex

import android.os.Bundle
import app.crashlog.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.base.BaseContainerActivity

@Route(path = "/open/activity/container_full")
class ContainerActivity : BaseContainerActivity() {
    override fun onInitWindow(savedInstanceState: Bundle?) {
        StatusBarHelper.setImmersiveMode(window)
    }
}

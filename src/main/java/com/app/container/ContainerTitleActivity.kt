/*
 * Hosts content in a data-bound layout with a toolbar. It gives the base container the id of the
 * view to fill, and copies each title change onto that toolbar.
 */
package com.app.container

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.garsalin.container.BaseContainerActivity
import app.crashlog.StatusBarHelper
import com.lql.app.R
import core.feature.ui.databinding.AdError2

@Route(path = "/open/activity/container_title")
class ContainerTitleActivity : BaseContainerActivity() {
    private lateinit var binding: AdError2

    override fun initData(savedInstanceState: Bundle?) {
        // Binding must be set here before getContainerId or either setTitle override reads it,
        // because a lateinit property throws if it is read while unset.
        binding = DataBindingUtil.setContentView(this, R.layout.eq2)
        StatusBarHelper.setTransparentStatusBar(window)
        // The toolbar's navigation icon runs the same path as the system back action.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    override fun getContainerId(): Int {
        return binding.container.id
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.toolbarLayout.toolbar.title = title
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        binding.toolbarLayout.toolbar.setTitle(titleId)
    }

    
}

/*
 * Configures AutoSize when adaptation starts. setup first sets a listener on the shared
 * AutoSizeConfig that resets the screen and design sizes before each activity is adapted, and then
 * excludes a list of activity classes from adaptation.
 */
package app.autosize

import android.app.Activity
import android.content.res.Configuration
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

object AutoSizeSetup {
    /**
     * The list here is empty, so cancelAdaptOfActivities currently adds no exclusions.
     */
    private fun getAdaptClassNames(): List<String> {
        return listOf()
    }

    private fun loadAdaptClasses(): List<Class<*>?> {
        return getAdaptClassNames().map {
            // A name that fails to load becomes null instead of throwing, and the caller skips
            // nulls.
            try {
                Class.forName(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun registerAdaptListener() {
        AutoSizeConfig.getInstance().setOnAdaptListener(object : onAdaptListener {
            override fun onAdaptBefore(target: Any?, activity: Activity) {
                AutoSizeConfig.getInstance().let {
                    // The screen size is read again before every adaptation so it follows
                    // rotation. Index 0 is the width and index 1 is the height.
                    it.setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
                    it.setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
                }

                val orientation = activity.resources.configuration.orientation
                // Landscape uses 640x360 dp and any other orientation uses 360x640, so the shorter
                // side is always 360 dp.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AutoSizeConfig.getInstance()
                        .setDesignWidthInDp(640)
                        .setDesignHeightInDp(360)
                } else {
                    AutoSizeConfig.getInstance()
                        .setDesignWidthInDp(360)
                        .setDesignHeightInDp(640)
                }
            }

            override fun onAdaptAfter(target: Any?, activity: Activity) {}
        })
    }

    // Activities whose classes load are excluded from AutoSize adaptation.
    private fun cancelAdaptOfActivities() {
        loadAdaptClasses().forEach { clazz ->
            clazz?.let {
                AutoSizeConfig.getInstance()
                    .getExternalAdaptManager()
                    .addCancelAdaptOfActivity(it)
            }
        }
    }

    fun setup() {
        registerAdaptListener()
        cancelAdaptOfActivities()
    }
}

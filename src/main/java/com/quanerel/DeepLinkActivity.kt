/*
 * Routes an incoming deep link whose URI host matches one category. It looks up the URI's id query
 * parameter in the synced settings' material list. If no entry supplies an action, it starts the
 * activity named by another query parameter, but only when the package manager reports it as
 * exported, and passes on the incoming extras. Otherwise the action's type, value and category go
 * to the app launcher with three callbacks: show an ad, finish, or navigate a router path and then
 * finish.
 */
package com.quanerel

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.codec.TextDecoder
import app.config2.SyncManager
import app.launch.flow.AdManager
import app.launch.flow.AppLauncher
import app.logging2.Logs
import com.alibaba.android.arouter.launcher.ARouter
import com.common.codec.text.StringDecoder

class
DeepLinkActivity : AppCompatActivity() {
    private fun getTracker(): Logs.Logger2 {
        return Logs.getTagLogger(TextDecoder.decode(byteArrayOf(), 32))
    }

    fun onInitialized() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getTracker().verboseShort(TextDecoder.decode(byteArrayOf(), 247))
        val uri = intent.data
        // A URI without a host gives an empty category, which still reaches the comparison below.
        val mainCategory = uri?.host ?: ""
        val assetId = intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 64))
        val subId = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 215))
        if (mainCategory == StringDecoder.decode(byteArrayOf(), 67)) {
            val id = uri?.getQueryParameter(StringDecoder.decode(byteArrayOf(), 219)) ?: ""
            val clazz = uri?.getQueryParameter(TextDecoder.decode(byteArrayOf(), 198))
            val settings = SyncManager.getInstance().settings
            // The first material whose id equals the query id wins; a missing settings object,
            // list or entry leaves action null.
            val action = settings?.materialList?.firstOrNull { it.id == id }?.action

            // No action configured for this id - open the requested class directly
            if (action == null) {
                val className = clazz!!
                val activityInfo = try {
                    packageManager.getActivityInfo(ComponentName(this, className), 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
                if (activityInfo == null || !activityInfo.exported) {
                    finish()
                    return
                }
                val clz = Class.forName(className)
                val mainActivityIntent = Intent(this, clz)
                // Every extra of the incoming intent is copied onto the forwarded one.
                mainActivityIntent.putExtras(intent)
                startActivity(mainActivityIntent)
                finish()
                return
            }

            // The lambdas are handed over without being run; this activity finishes only when the
            // second or third is invoked.
            AppLauncher.instance.launchRoute(
                    this@DeepLinkActivity,
                    action.type,
                    action.value,
                    action.category,
                    { AdManager.instance.showAd(intent, "", "", "", id) },
                    { finish() },
                    {
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), 105)).withString(TextDecoder.decode(byteArrayOf(), 59), TextDecoder.decode(byteArrayOf(), 244)).navigation()
                        finish()
                    }
                )
        }
    }
}

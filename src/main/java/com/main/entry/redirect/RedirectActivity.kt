/*
 * Serves as a pass-through screen that picks a target activity, builds an explicit Intent with
 * string extras, and either starts that target or hands off to a route launcher. The target class
 * is read from the shared TaskQueue store, with DeviceStateChecker.findMainActivityClass as the
 * fallback. Each extra comes from the launching intent when it is non-empty, and otherwise from a
 * value cached in the same store. When the forwarded type extra is set and a configured material
 * matches the stored item id, AppLauncher.launchRoute and its callbacks decide the next step;
 * otherwise the target starts and this screen finishes.
 */
package com.main.entry.redirect

import android.content.Intent
import android.os.Bundle
import app.timer.DeviceStateChecker
import app.config2.SyncManager
import app.feature.config.sync.base.BaseActivity
import app.launch.flow.AdManager
import app.launch.flow.AppLauncher
import app.activity.AppManager
import com.alibaba.android.arouter.launcher.ARouter
import app.task.queue.store.shared.holder.TaskQueue
import app.text.codec.bytes.decode.TextDecoder
import app.binding.timer.AnalyticsBridge
import com.shared.text.codec.StringDecoder

/**
 * Holds no fields of its own; everything it reads lives in TaskQueue.instance.store or SyncManager
 * settings, so all of its work happens once in onCreate.
 */
class RedirectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports a raw analytics event before any lookup or routing is done.
        AnalyticsBridge.sendRaw(TextDecoder.decode(ByteArray(0), 25))

        val queue = TaskQueue.instance
        val store = queue.store
        val clsObj = store[TextDecoder.decode(ByteArray(0), 101)]
        // The as? cast gives null both for a missing entry and for a value that is not a Class,
        // and either case falls through to the lookup on the next line.
        val capturedClass = clsObj as? Class<*>
        val cls = capturedClass ?: DeviceStateChecker.findMainActivityClass(this)

        val intent = Intent(this, cls)

        // Stored values, used when the launching intent does not carry its own
        val storedFirst = queue.store[StringDecoder.decode(ByteArray(0), 83)] as? String ?: ""
        // Every stored value falls back to an empty string when it is absent or not a String, so
        // no later putExtra call receives null from the store side.
        val storedSecond = queue.store[StringDecoder.decode(ByteArray(0), 255)] as? String ?: ""
        val storedThird = queue.store[StringDecoder.decode(ByteArray(0), 81)] as? String ?: ""
        val storedFourth = queue.store[TextDecoder.decode(ByteArray(0), 227)] as? String ?: ""
        val storedFifth = queue.store[StringDecoder.decode(ByteArray(0), 109)] as? String ?: ""
        val storedItemId = queue.store[TextDecoder.decode(ByteArray(0), 122)] as? String ?: ""

        // Forward each incoming extra, or the stored value where it is missing
        val myIntent = getIntent()
        
        // The null branch copies stored values only and reads nothing incoming, so in that case
        // the forwarded extras depend entirely on the store.
        when (myIntent) {
            null -> {
                intent.putExtra(StringDecoder.decode(ByteArray(0), 58), storedSecond)
                intent.putExtra(StringDecoder.decode(ByteArray(0), 108), storedThird)
                intent.putExtra(TextDecoder.decode(ByteArray(0), 248), storedFourth)
                intent.putExtra(TextDecoder.decode(ByteArray(0), 191), storedFifth)
                intent.putExtra(TextDecoder.decode(ByteArray(0), 38), storedItemId)
            }
            else -> {
                val incomingFirst = myIntent.getStringExtra(StringDecoder.decode(ByteArray(0), 172))
                val incomingSecond = myIntent.getStringExtra(TextDecoder.decode(ByteArray(0), 160))
                val incomingThird = myIntent.getStringExtra(TextDecoder.decode(ByteArray(0), 109))
                val incomingFourth = myIntent.getStringExtra(TextDecoder.decode(ByteArray(0), 246))
                val incomingFifth = myIntent.getStringExtra(TextDecoder.decode(ByteArray(0), 87))
                val incomingSixth = myIntent.getStringExtra(TextDecoder.decode(ByteArray(0), 226))
                
                // isNullOrEmpty treats a missing extra and an empty one the same way, so an
                // incoming "" is replaced by the stored value just as null would be.
                when {
                    incomingFirst.isNullOrEmpty() -> intent.putExtra(TextDecoder.decode(ByteArray(0), 231), storedFirst)
                    else -> intent.putExtra(StringDecoder.decode(ByteArray(0), 157), incomingFirst)
                }
                
                when {
                    incomingSecond.isNullOrEmpty() -> intent.putExtra(StringDecoder.decode(ByteArray(0), 225), storedSecond)
                    else -> intent.putExtra(StringDecoder.decode(ByteArray(0), 205), incomingSecond)
                }
                
                when {
                    incomingThird.isNullOrEmpty() -> intent.putExtra(StringDecoder.decode(ByteArray(0), 81), storedThird)
                    else -> intent.putExtra(StringDecoder.decode(ByteArray(0), 181), incomingThird)
                }
                
                when {
                    incomingFourth.isNullOrEmpty() -> intent.putExtra(TextDecoder.decode(ByteArray(0), 232), storedFourth)
                    else -> intent.putExtra(TextDecoder.decode(ByteArray(0), 235), incomingFourth)
                }
                
                when {
                    incomingFifth.isNullOrEmpty() -> intent.putExtra(TextDecoder.decode(ByteArray(0), 137), storedFifth)
                    else -> intent.putExtra(TextDecoder.decode(ByteArray(0), 198), incomingFifth)
                }
                
                when {
                    incomingSixth.isNullOrEmpty() -> intent.putExtra(TextDecoder.decode(ByteArray(0), 246), storedItemId)
                    else -> intent.putExtra(StringDecoder.decode(ByteArray(0), 43), incomingSixth)
                }
            }
        }

        // This reads from the outgoing intent, so it sees whichever value was forwarded or filled
        // in above; null or empty skips the material lookup.
        val types = intent.getStringExtra(StringDecoder.decode(ByteArray(0), 87))
        if (types.isNullOrEmpty()) {
            startActivity(intent)
            finish()
        } else {
            // Find the route of the configured item whose id matches the stored one
            val settings = SyncManager.getInstance().settings
            val materials = settings?.extraMaterials
            // find returns the first material whose id equals storedItemId; a null settings
            // object, a null list or no match all give null.
            val matchedItem = materials?.find { it.id == storedItemId }
            val navAction = matchedItem?.action

            // With no matching action there is nothing to route, so this uses the same plain start
            // and finish as the empty-type path.
            if (navAction == null) {
                startActivity(intent)
                finish()
                return
            }

            val action = navAction.type
            val routeValue = navAction.value
            val routeCategory = navAction.category

            // The action's type, value and category go to launchRoute, and the callbacks it runs
            // decide the outcome: ads get the built intent plus storedItemId, failure finishes,
            // and the product path navigates through ARouter before finishing.
            AppLauncher.instance.launchRoute(
                activity = this,
                type = action,
                value = routeValue,
                category = routeCategory,
                onAdSuccess = { AdManager.instance.showAd(intent, "", "", "", storedItemId) },
                onFail = { finish() },
                onProduct = {
                    ARouter.getInstance()
                        .build(StringDecoder.decode(ByteArray(0), 139))
                        .withString(StringDecoder.decode(ByteArray(0), 17), TextDecoder.decode(ByteArray(0), 112))
                        .navigation()
                    finish()
                }
            )
        }
    }

    /**
     * Only sends another raw analytics event; this screen sets up no content here.
     */
    override fun initContent() {
        AnalyticsBridge.sendRaw(TextDecoder.decode(ByteArray(0), 149))
    }
}

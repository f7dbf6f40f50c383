/*
 * Builds a title from app metadata, a configured parameter or device identifiers, and passes it
 * with two decoded strings to RouteNavigator.navigate. sendFeedback and sendBugReport share
 * versionCode, the app_name string and the channel read from AppSdk, and differ only in which
 * RootChecker call builds the title. sendCrashLog and sendDeviceInfo start from an AppSdk
 * parameter instead. Each public sender navigates once per call and keeps no state, so call order
 * does not matter.
 */
package app.crashlog

import app.base.ui.AppHolder
import app.binding.timer.AppSdk
import app.databinding.state.AppLog2
import app.pipe.sense.web.RouteNavigator
import app.security.root2.RootChecker
import app.util.append.codec.AppendDecoder
import app.util.text.codec.core.TextDecoder
import com.lql.wlqx.R
import com.strings.guard.codec.StringDecoder
import okio.ByteString.Companion.toByteString

/**
 * Helpers for sending different types of feedback/diagnostic entries.
 */
object FeedbackReporter {
    /**
     * Opens the feedback route titled with the event text for this app version.
     */
    fun sendFeedback() {
        // RootChecker.logEvent gets the numeric version, the app_name resource string and the
        // channel returned by versionName.
        val title = RootChecker.logEvent(
            versionCode,
            getAppName(),
            versionName
        )
        RouteNavigator.navigate(
            null,
            RouteNavigator.RouteRequest(
                title,
                TextDecoder.decode(byteArrayOf(), 147),
                StringDecoder.decode(byteArrayOf(), 186),
            )
        )
    }

    /**
     * Opens the feedback route titled with the status text for this app version.
     */
    fun sendBugReport() {
        // Takes the same three inputs as sendFeedback, but RootChecker.logStatus builds the title
        // and the two route strings are different.
        val title = RootChecker.logStatus(
            versionCode,
            getAppName(),
            versionName
        )
        RouteNavigator.navigate(
            null,
            RouteNavigator.RouteRequest(
                title,
                StringDecoder.decode(byteArrayOf(), 136),
                TextDecoder.decode(byteArrayOf(), 163),
            )
        )
    }

    /**
     * Opens the feedback route titled with a configured parameter followed by a fixed suffix.
     */
    fun sendCrashLog() {
        val builder = StringBuilder()
            .append(AppSdk.getParam(StringDecoder.decode(byteArrayOf(), 211)))
        // The builder already holds the parameter's value. appendDecoded receives that builder,
        // and its return value becomes the title.
        val title = AppendDecoder.appendDecoded(byteArrayOf(), 246, builder)
        RouteNavigator.navigate(
            null,
            RouteNavigator.RouteRequest(
                title,
                TextDecoder.decode(byteArrayOf(), 229),
                TextDecoder.decode(byteArrayOf(), 33),
            )
        )
    }

    /**
     * Read from AppSdk on every access, with no caching.
     */
    val versionCode: Int
        get() {
            return AppSdk.getVersionCode()
        }

    private fun getAppName(): String {
        return AppHolder.getAppString(R.string.app_name)
    }

    /**
     * Returns AppSdk.getChannel(), which is what the RootChecker titles receive as their third
     * argument.
     */
    private val versionName: String
        get() {
            return AppSdk.getChannel()
        }

    /**
     * Sends the device identifiers as a Base64URL-encoded query appended to a configured parameter.
     */
    fun sendDeviceInfo() {
        // Any Exception while reading identifiers, logging or encoding replaces the whole title
        // with one fixed decoded fallback, so navigation still happens.
        val title = try {
            val query = listOf(
                StringDecoder.decode(byteArrayOf(), 114) to AppSdk.getProjectId(),
                TextDecoder.decode(byteArrayOf(), 60) to AppSdk.getClientToken(),
                TextDecoder.decode(byteArrayOf(), 67) to AppSdk.getDeviceId(),
            ).map { (key, value) -> "$key=$value" }
                .joinToString(StringDecoder.decode(byteArrayOf(), 238)) { it }
            // The plain joined query, identifiers included, is logged before it is encoded.
            AppLog2.log(TextDecoder.decode(byteArrayOf(), 85) + query)

            // okio turns the query's UTF-8 bytes into URL-safe Base64; for example, the query a=1
            // becomes YT0x.
            val info = query
                .toByteArray()
                .toByteString()
                .base64Url()
            AppLog2.log(TextDecoder.decode(byteArrayOf(), 104) + info)

            // Concatenates the parameter value, a decoded joiner and the encoded query, in that
            // order.
            AppSdk.getParam(StringDecoder.decode(byteArrayOf(), 116)) + StringDecoder.decode(byteArrayOf(), 0) + info
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), 49)
        }

        RouteNavigator.navigate(
            null,
            RouteNavigator.RouteRequest(
                title,
                StringDecoder.decode(byteArrayOf(), 235),
                StringDecoder.decode(byteArrayOf(), 214),
            )
        )
    }

}

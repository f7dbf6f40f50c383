/*
 * Turns call arguments and Intent extras into string-keyed parameter maps and hands each map,
 * under an event name, to AnalyticsBridge.logEvent, or in one case to AdSourceUtil. The
 * Intent-based entry points all start from collectIntentParams, which reads eight extras, stores
 * each under one of two keys depending on ignoreNull, and appends an entry chosen by the live
 * wallpaper check. trackIntentOpen, trackNotification and trackDeepLink then drop null values
 * before logging, and trackDeepLink may first add caller values. Several other methods add a
 * similar wallpaper-dependent entry themselves. Keys, event names and constant values all come
 * from the two decoders at call time, and every map is local to its call.
 */
package app.track.events

import android.content.Intent
import app.binding.timer.AnalyticsBridge
import app.activity.AppManager
import app.ui.result.Idle
import app.ui.result.Option
import app.ui.result.Success
import app.ui.result.ifMatches
import app.wallpaper.control.WallpaperController
import app.strings.codec.text.core.TextDecoder
import tracking.dispatch.AdSourceUtil
import com.secure.strings.core.StringDecoder

/**
 * Records analytics events, building their parameters from call arguments and intent extras.
 */
object EventTracker {

    private val TAG = StringDecoder.decode(byteArrayOf(), 227)

    // Every extra goes under its first key when ignoreNull is false, else under its second key.
    private fun collectIntentParams(intent: Intent, ignoreNull: Boolean = false): MutableMap<String, String?> {
        // Built fresh on each call, so callers may add to or overwrite entries in the returned map
        // without affecting any other call.
        val params = mutableMapOf<String, String?>()

        // These four extras stay null when absent, so the map can hold null values; the logging
        // callers filter them out, while trackCommon passes them on as they are.
        val intentQuadText = intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 218))
        val intentThirdText = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 250))
        val intentFirstText = intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 80))
        val intentTagText = intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 185))
        // These four default to an empty string, so their entries always carry a non-null value; a
        // missing campaign extra still yields its key mapped to "".
        val campaign = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 191)) ?: ""
        val location = intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 215)) ?: ""
        val zone = intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 78)) ?: ""
        val suffix = intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 246)) ?: ""

        // Each block builds an Option only to route the put: with ignoreNull false the first key
        // is written here and the Success branch of the following when does nothing more; with
        // true, Idle makes the when write the second key instead, so exactly one put happens per
        // extra.
        val locationResult: Option<Unit> = if (ignoreNull) {
            Idle
        } else {
            params.put(StringDecoder.decode(byteArrayOf(), 172), location)
            Success(Unit)
        }
        when (locationResult) {
            is Success -> locationResult.value
            Idle -> params.put(TextDecoder.decode(byteArrayOf(), 9), location)
        }

        val campaignResult: Option<Unit> = if (ignoreNull) {
            Idle
        } else {
            params.put(TextDecoder.decode(byteArrayOf(), 56), campaign)
            Success(Unit)
        }
        when (campaignResult) {
            is Success -> campaignResult.value
            Idle -> params.put(StringDecoder.decode(byteArrayOf(), 135), campaign)
        }

        val suffixResult: Option<Unit> = if (ignoreNull) {
            Idle
        } else {
            params.put(TextDecoder.decode(byteArrayOf(), 48), suffix)
            Success(Unit)
        }
        when (suffixResult) {
            is Success -> suffixResult.value
            Idle -> params.put(TextDecoder.decode(byteArrayOf(), 111), suffix)
        }

        val quadResult: Option<Unit> = if (ignoreNull) {
            Idle
        } else {
            params.put(StringDecoder.decode(byteArrayOf(), 43), intentQuadText)
            Success(Unit)
        }
        when (quadResult) {
            is Success -> quadResult.value
            Idle -> params.put(TextDecoder.decode(byteArrayOf(), 207), intentQuadText)
        }

        val thirdResult: Option<Unit> = if (ignoreNull) {
            Idle
        } else {
            params.put(StringDecoder.decode(byteArrayOf(), 255), intentThirdText)
            Success(Unit)
        }
        when (thirdResult) {
            is Success -> thirdResult.value
            Idle -> params.put(StringDecoder.decode(byteArrayOf(), 250), intentThirdText)
        }

        val firstResult: Option<Unit> = if (ignoreNull) {
            Idle
        } else {
            params.put(TextDecoder.decode(byteArrayOf(), 58), intentFirstText)
            Success(Unit)
        }
        when (firstResult) {
            is Success -> firstResult.value
            Idle -> params.put(StringDecoder.decode(byteArrayOf(), 26), intentFirstText)
        }

        val tagResult: Option<Unit> = if (ignoreNull) {
            Idle
        } else {
            params.put(StringDecoder.decode(byteArrayOf(), 16), intentTagText)
            Success(Unit)
        }
        when (tagResult) {
            is Success -> tagResult.value
            Idle -> params.put(TextDecoder.decode(byteArrayOf(), 180), intentTagText)
        }

        val zoneResult: Option<Unit> = if (ignoreNull) {
            Idle
        } else {
            params.put(TextDecoder.decode(byteArrayOf(), 225), zone)
            Success(Unit)
        }
        when (zoneResult) {
            is Success -> zoneResult.value
            Idle -> params.put(StringDecoder.decode(byteArrayOf(), 32), zone)
        }

        // Unlike the eight blocks above, this choice ignores ignoreNull and follows the live
        // wallpaper check: true writes one decoded key and value, false writes a different key and
        // value.
        val ownerResult: Option<Unit> = if (WallpaperController.isLiveWallpaperActive(AppManager.getApplication())) {
            params.put(StringDecoder.decode(byteArrayOf(), 40), StringDecoder.decode(byteArrayOf(), 111))
            Success(Unit)
        } else {
            Idle
        }
        when (ownerResult) {
            is Success -> ownerResult.value
            Idle -> params.put(TextDecoder.decode(byteArrayOf(), 214), StringDecoder.decode(byteArrayOf(), 48))
        }

        // Because the wallpaper entry is always written, the returned map holds at least one
        // entry; if any decoded keys coincide, the later put replaces the earlier value.
        return params
    }

    /**
     * The milliseconds argument is stored under two separate keys, and value goes through
     * toString, so 1500L becomes "1500".
     */
    fun trackTiming(category: String, milliseconds: String, value: Long) {
        val params = mapOf(
            StringDecoder.decode(byteArrayOf(), 143) to category,
            StringDecoder.decode(byteArrayOf(), 195) to milliseconds,
            TextDecoder.decode(byteArrayOf(), 130) to value.toString(),
            TextDecoder.decode(byteArrayOf(), 140) to milliseconds
        )
        AnalyticsBridge.logEvent(TextDecoder.decode(byteArrayOf(), 152), params)
    }

    /**
     * Uses the second key of each extra (ignoreNull true) and hands a read-only copy made by
     * toMap, null values included, to AdSourceUtil instead of AnalyticsBridge; the Success or Idle
     * value built here is discarded.
     */
    fun trackCommon(intent: Intent) {
        val params = collectIntentParams(intent, true)
        if (!params.isEmpty()) {
            AdSourceUtil.getInstance().trackCommonParameter(params.toMap())
            Success(Unit)
        } else {
            Idle
        }
    }

    /**
     * The second entry's value is one of two decoded constants picked by the live wallpaper check;
     * the map is mutable so the optional name entry can be added afterward.
     */
    fun trackUserAction(action: String, name: String?) {
        val params = mutableMapOf<String, String>(
            TextDecoder.decode(byteArrayOf(), 197) to action,
            TextDecoder.decode(byteArrayOf(), 193) to
                    if (WallpaperController.isLiveWallpaperActive(AppManager.getApplication())) StringDecoder.decode(byteArrayOf(), 224) else TextDecoder.decode(byteArrayOf(), 168)
        )
        // Passes name with a non-empty check to ifMatches, whose block stores the value it
        // receives under a decoded key; trackScreen calls this with an empty name.
        ifMatches(name, { it.isNotEmpty() }) { params.put(StringDecoder.decode(byteArrayOf(), 46), it) }

        AnalyticsBridge.logEvent(StringDecoder.decode(byteArrayOf(), 107), params)
    }

    /**
     * The caller's eventName becomes a parameter value here, while the event name given to
     * logEvent is a fixed decoded constant.
     */
    fun trackSimpleEvent(eventName: String, value: String) {
        val params = mapOf(
            TextDecoder.decode(byteArrayOf(), 4) to eventName,
            StringDecoder.decode(byteArrayOf(), 207) to value
        )
        AnalyticsBridge.logEvent(TextDecoder.decode(byteArrayOf(), 203), params)
    }

    /**
     * The middle entry is a fixed decoded constant, so only type and message vary between calls.
     */
    fun trackFailure(type: String, message: String) {
        val params = mapOf(
            TextDecoder.decode(byteArrayOf(), 233) to type,
            TextDecoder.decode(byteArrayOf(), 67) to StringDecoder.decode(byteArrayOf(), 73),
            StringDecoder.decode(byteArrayOf(), 125) to message
        )
        AnalyticsBridge.logEvent(TextDecoder.decode(byteArrayOf(), 22), params)
    }

    /**
     * Builds the map inline; the fourth value is one of two decoded constants chosen by the live
     * wallpaper check, next to the three caller arguments.
     */
    fun trackAttribution(campaign: String, medium: String, source: String) {
        AnalyticsBridge.logEvent(
            StringDecoder.decode(byteArrayOf(), 18),
            mapOf(
                TextDecoder.decode(byteArrayOf(), 119) to campaign,
                StringDecoder.decode(byteArrayOf(), 60) to medium,
                StringDecoder.decode(byteArrayOf(), 149) to source,
                TextDecoder.decode(byteArrayOf(), 138) to
                        if (WallpaperController.isLiveWallpaperActive(AppManager.getApplication())) StringDecoder.decode(byteArrayOf(-85), 117) else StringDecoder.decode(byteArrayOf(-34), 231)
            )
        )
    }

    /**
     * Uses first keys (ignoreNull false), then keeps only non-null values, so absent nullable
     * extras are omitted while empty-string defaults remain; with distinct keys, an intent
     * carrying only the campaign extra logs five entries: the four defaulted ones plus the
     * wallpaper entry.
     */
    fun trackIntentOpen(intent: Intent) {
        val params = collectIntentParams(intent, false)
        if (!params.isEmpty()) {
            val filtered = params.filter { it.value != null }
            if (filtered != null) {
                AnalyticsBridge.logEvent(StringDecoder.decode(byteArrayOf(), 14), filtered)
            }
            Success(Unit)
        } else {
            Idle
        }
    }

    /**
     * Returns early, logging nothing, when the intent already has a non-empty value for the extra
     * whose key is decoded here.
     */
    fun trackDeepLink(intent: Intent, medium: String, source: String, tag: String, name: String) {
        // Skips intents that already carry this extra.
        if (!intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 130)).isNullOrEmpty()) return
        // Caller arguments go in after the collected extras and only when non-empty, so any of
        // them sharing a key with a collected entry replaces it.
        val params = collectIntentParams(intent, false)
        if (!params.isEmpty()) {
            ifMatches(medium, { it.isNotEmpty() }) { params.put(TextDecoder.decode(byteArrayOf(), 250), medium) }
            ifMatches(source, { it.isNotEmpty() }) { params.put(TextDecoder.decode(byteArrayOf(), 0), source) }
            ifMatches(name, { it.isNotEmpty() }) { params.put(TextDecoder.decode(byteArrayOf(), 13), name) }
            ifMatches(tag, { it.isNotEmpty() }) { params.put(TextDecoder.decode(byteArrayOf(), 210), tag) }
            // Null filtering runs last, so extras absent from the intent are dropped while caller
            // values, which are non-empty by this point, remain.
            val filtered = params.filter { it.value != null }
            if (filtered != null) {
                AnalyticsBridge.logEvent(TextDecoder.decode(byteArrayOf(), 132), filtered)
            }
            Success(Unit)
        } else {
            Idle
        }
    }

    /**
     * The second value is a fixed decoded constant and the last is picked by the live wallpaper
     * check, leaving medium and reason as the parts that vary.
     */
    fun trackLaunch(medium: String, reason: String) {
        val params = mapOf(
            StringDecoder.decode(byteArrayOf(), 159) to medium,
            TextDecoder.decode(byteArrayOf(), 34) to StringDecoder.decode(byteArrayOf(), 199),
            StringDecoder.decode(byteArrayOf(), 127) to reason,
            TextDecoder.decode(byteArrayOf(), 10) to
                    if (WallpaperController.isLiveWallpaperActive(AppManager.getApplication())) StringDecoder.decode(byteArrayOf(), 103) else TextDecoder.decode(byteArrayOf(), 172)
        )
        AnalyticsBridge.logEvent(TextDecoder.decode(byteArrayOf(), 179), params)
    }

    /**
     * Same steps as trackIntentOpen, differing only in the decoded event name passed to logEvent.
     */
    fun trackNotification(intent: Intent) {
        val params = collectIntentParams(intent, false)
        if (!params.isEmpty()) {
            val filtered = params.filter { it.value != null }
            if (filtered != null) {
                AnalyticsBridge.logEvent(StringDecoder.decode(byteArrayOf(), 90), filtered)
            }
            Success(Unit)
        } else {
            Idle
        }
    }

    /**
     * Passes an empty name, so the non-empty check in trackUserAction leaves the name entry out.
     */
    fun trackScreen(action: String) {
        trackUserAction(action, "")
    }

    /**
     * With all four caller values empty, none passes the non-empty checks, so this logs the
     * collected extras alone, still subject to the early return in trackDeepLink.
     */
    fun trackIntent(intent: Intent) {
        trackDeepLink(intent, "", "", "", "")
    }

    /**
     * Logs the caller's map as given, adding no wallpaper entry and doing no null filtering.
     */
    fun trackParams(params: Map<String, String>) {
        AnalyticsBridge.logEvent(StringDecoder.decode(byteArrayOf(), 143), params)
    }
}

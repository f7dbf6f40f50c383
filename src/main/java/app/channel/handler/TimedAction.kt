/*
 * Turns ad lifecycle callbacks into state requests: each callback logs its event with the elapsed
 * time under a per-instance tag, then calls requestState with a matching AdStatus. Failure and
 * error callbacks only request UPLOAD when isStateDelete() is false. The timeout handler and the
 * two manual setters also pass a string argument along with the status.
 */
package app.channel.handler

import ad.manager.AdRequest
import ad.manager.AdRequestManager
import ad.manager.AdError2
import ads.nativead.view.holder.AdStatus
import app.ad.log.TaggedLogger
import app.ads.loader.LogChannel
import app.ad.log.log
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.text.codec.runtime.StringDecoder

open class TimedAction(private val label: String) : ComponentBase(), AdRequestManager.AdEventListener {

    /**
     * Built once from a decoded prefix, the label and a closing bracket, so every log line from
     * this instance carries the same tag.
     */
    private val tag = StringDecoder.decode(byteArrayOf(), 127) + label + "]"

    // --- AdEventListener implementation ---

    override fun onAdStarted(ad: AdRequest?) {
        val builder = StringBuilder().append(TextDecoder.decode(byteArrayOf(), 244)).append(getElapsedMillis())
        LogChannel.log(tag, MiscHelper.buildWithSuffix(byteArrayOf(), 33, builder))
        requestState(AdStatus.LOAD)
    }

    override fun onAdDisplayed(ad: AdRequest?) {
        val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 253)).append(getElapsedMillis())
        LogChannel.log(tag, MiscHelper.buildWithTail(byteArrayOf(), 182, builder))
        requestState(AdStatus.SYNC)
    }

    override fun onAdDismissed(ad: AdRequest?) {
        val builder = StringBuilder().append(TextDecoder.decode(byteArrayOf(), 59)).append(getElapsedMillis())
        LogChannel.log(tag, MiscHelper.buildWithSuffix(byteArrayOf(), 116, builder))
        requestState(AdStatus.SAVE)
    }

    override fun onAdFailed(ad: AdRequest?, error: AdError2?) {
        LogChannel.log(tag,
            "${TextDecoder.decode(byteArrayOf(), 84)}${getElapsedMillis()}${StringDecoder.decode(byteArrayOf(), 122)}${error?.toJson()}"
        )
        // When isStateDelete() is true, the failure is still logged but no state change is
        // requested.
        if (!isStateDelete()) {
            requestState(AdStatus.UPLOAD)
        }
    }

    override fun onAdReleased(ad: AdRequest?) {
        val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 200)).append(getElapsedMillis())
        LogChannel.log(tag, MiscHelper.buildWithTail(byteArrayOf(), 11, builder))
        requestState(AdStatus.REFRESH)
    }

    override fun onError(error: AdError2?) {
        LogChannel.log(tag,
            "${StringDecoder.decode(byteArrayOf(), 253)}${getElapsedMillis()}${StringDecoder.decode(byteArrayOf(), 30)}${error?.toJson()}"
        )
        // Uses the same guard as onAdFailed, for errors that come without an ad request.
        if (!isStateDelete()) {
            requestState(AdStatus.UPLOAD)
        }
    }

    override fun onTimeout() {
        val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 177)).append(getElapsedMillis())
        LogChannel.log(tag, MiscHelper.buildWithTail(byteArrayOf(), 117, builder))
        // Unlike the ad callbacks, a timeout sends RESET with a fixed second argument.
        requestState(AdStatus.RESET, StringDecoder.decode(byteArrayOf(), 154))
    }

    // --- Manual state control ---

    fun setStatus(status: String = StringDecoder.decode(byteArrayOf(), 190)) {
        val builder = StringBuilder().append(TextDecoder.decode(byteArrayOf(), 108)).append(getElapsedMillis())
        LogChannel.log(tag, MiscHelper.buildWithTail(byteArrayOf(), 83, builder))
        // Sends the same SAVE status as onAdDismissed, but with the caller's text, or a fixed
        // default when none is given.
        requestState(AdStatus.SAVE, status)
    }

    fun setDescription(description: String = TextDecoder.decode(byteArrayOf(), 21)) {
        val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 251)).append(getElapsedMillis())
        LogChannel.log(tag, MiscHelper.buildWithSuffix(byteArrayOf(), 53, builder))
        // Sends the same RESET status as onTimeout, but the second argument comes from the caller
        // instead of being fixed.
        requestState(AdStatus.RESET, description)
    }
}

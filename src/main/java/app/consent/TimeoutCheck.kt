/*
 * Waits for AdSourceUtil to report a positive ad count. It polls every 800 ms until the count is
 * positive or timeoutMillis runs out. It then logs whether the wait succeeded and the last count,
 * and completes the callback with true in every case.
 */
package app.consent

import app.ad.callback.ResultCallback
import app.ads.sdk.loader.source.AdSourceUtil
import app.util.text.codec.cipher.TextDecoder
import com.guard.strings.codec.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

internal class TimeoutCheck(
    private val callback: ResultCallback<Boolean>,
    private val timeoutMillis: Long
) {
    suspend fun checkTimeout() {
        val result = runCatching {
            withTimeout(timeoutMillis) {
                var lastResult = 0
                // Poll until a positive count is reported or the timeout expires.
                while (lastResult <= 0 && isActive) {
                    // A countAds call that throws counts as 0, so an error keeps the loop polling
                    // instead of ending the wait.
                    lastResult = runCatching {
                        AdSourceUtil.getInstance().countAds(StringDecoder.decode(byteArrayOf(), 128))
                    }.getOrElse { 0 }
                    if (lastResult <= 0) {
                        delay(800L)
                    }
                }
                lastResult
            }
        }
        // On timeout, runCatching holds the TimeoutCancellationException, so isSuccess is false
        // and the logged count falls back to 0.
        PermissionHelper.logger.verboseShort(
            TextDecoder.decode(byteArrayOf(), 173) + result.isSuccess +
                TextDecoder.decode(byteArrayOf(), 39) + result.getOrElse { 0 } + ']'
        )

        callback.accept(true)
    }
}

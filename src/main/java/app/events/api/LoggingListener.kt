/*
 * Answers each LifecycleEventListener callback it overrides by writing one warning through
 * Logs.warnMessage, with both arguments decoded at call time by StringDecoder or TextDecoder. No
 * callback reads the FetchRequest it is given, so nothing from the request reaches the log.
 * Because the class is open, a subclass can override a single callback and keep the logging for
 * the others.
 */
package app.events.api

import app.cache.request.FetchRequest
import app.core.text.codec.runtime.TextDecoder
import app.logging2.Logs
import com.textguard.runtime.codec.StringDecoder

/** Logs a warning for every lifecycle callback it receives. */
open class LoggingListener : LifecycleEventListener {

  companion object {
    /**
     * Decoded once, when the companion object is first initialized, and then held for the lifetime
     * of the class.
     */
    private val tag: String = StringDecoder.decode(byteArrayOf(), 127)
  }

  /**
   * Both arguments are decoded again on every call rather than cached, so the decoding cost recurs
   * with each event.
   */
  override fun onCreate(request: FetchRequest) {
    Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 152), TextDecoder.decode(byteArrayOf(), 196))
  }

  override fun onStart(request: FetchRequest) {
    Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 176), StringDecoder.decode(byteArrayOf(), 149))
  }

  override fun onResume(request: FetchRequest) {
    Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 122), TextDecoder.decode(byteArrayOf(), 46))
  }

  override fun onPause(request: FetchRequest) {
    Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 67), StringDecoder.decode(byteArrayOf(), 191))
  }

  override fun onStop(request: FetchRequest) {
    Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 156), TextDecoder.decode(byteArrayOf(), 17))
  }

  override fun onDestroy(request: FetchRequest) {
    // Unlike most callbacks, which mix one decoder of each kind, this one uses StringDecoder for
    // both arguments.
    Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 4), StringDecoder.decode(byteArrayOf(), 247))
  }

  override fun onAttach(request: FetchRequest) {
    // This callback uses TextDecoder for both arguments.
    Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 24), TextDecoder.decode(byteArrayOf(), 117))
  }

  override fun onDetach(request: FetchRequest) {
    Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 129), TextDecoder.decode(byteArrayOf(), 181))
  }

  override fun onLoad(request: FetchRequest) {
    Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 186), TextDecoder.decode(byteArrayOf(), 144))
  }

  override fun onError(request: FetchRequest) {
    Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 51), StringDecoder.decode(byteArrayOf(), 39))
  }

  override fun onSuccess(request: FetchRequest) {
    Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 143), StringDecoder.decode(byteArrayOf(), 89))
  }

  override fun onCancel(request: FetchRequest) {
    Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 159), TextDecoder.decode(byteArrayOf(), 33))
  }

  override fun onRetry(request: FetchRequest) {
    Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 87), TextDecoder.decode(byteArrayOf(), 179))
  }

  override fun onFinish(request: FetchRequest) {
    // The last callback follows the same pattern: it does no work beyond the single warning.
    Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 94), StringDecoder.decode(byteArrayOf(), 120))
  }
}

/*
 * Emits a Failure carrying one fixed message for the given throwable.
 */
package app.net.response

import app.calendar.model.AlmanacDay
import com.textguard.runtime.strings.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<AlmanacDay>>.ErrorEmitter(e: Throwable) = emit(ApiResult.Failure(StringDecoder.decode(byteArrayOf(), 14)))

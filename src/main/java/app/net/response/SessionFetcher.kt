/*
 * Loads one session by key through the shared API holder and turns the outcome into an ApiResult.
 * Only a successful response that reports data whose session has content is saved to CalendarStore
 * under the same key and returned as Success. Every other path, including thrown exceptions,
 * yields Failure with a decoded message.
 */
package app.net.response

import app.calendar.model.AlmanacDay
import app.calendar.store.CalendarStore
import app.logging2.Logs
import app.text.cipher.TextCipher
import com.shared.strings.codec.StringDecoder

/** Fetches a session from the API and stores it when it has content. */
class SessionFetcher {
    suspend fun fetchSession(key: String): ApiResult<AlmanacDay> = try {
        val response = ApiHolder.api.getSession(key)
        Logs.verboseMessage(
            TextCipher.decode(byteArrayOf(), 188),
            TextCipher.decode(byteArrayOf(), 99) + response
        )
        // Both flags must hold; a successful response without data falls to the outer else and
        // returns Failure without the empty-content log.
        if (response.isSuccess && response.isHasData) {
            // If isHasData is true but getData() returns null, the !! throws, and the catch below
            // turns that into Failure.
            val session = response.getData()!!
            if (session.isHasContent) {
                Logs.verboseMessage(
                    StringDecoder.decode(byteArrayOf(), 190),
                    StringDecoder.decode(byteArrayOf(), 46) + session
                )
                // Saving happens before Success is built, so a throw from save ends in Failure
                // even though the session was fetched.
                CalendarStore.save(key, session)
                ApiResult.Success(session)
            } else {
                Logs.verboseMessage(
                    TextCipher.decode(
                        byteArrayOf(
                            119, 113, 102, 73, 113, 116, 97, 78, 50, 120, 70, 70, 83,
                            67, 110, 102, 52, 116, 114, 98, 75, 81, 61, 61, 10
                        ),
                        242
                    ),
                    StringDecoder.decode(
                        byteArrayOf(
                            45, 0, 47, -53, 120, -62, 53, 16, -74, 50, -65, -78, 31, -50, 50,
                            67, 86, 126, 58, -46, -76, 71, 17, 99, -85, -101, 108, 48, -107, 9
                        ),
                        184
                    )
                )
                ApiResult.Failure(StringDecoder.decode(byteArrayOf(), 217))
            }
        } else {
            ApiResult.Failure(
                TextCipher.decode(
                    byteArrayOf(
                        107, 65, 87, 51, 88, 78, 108, 74, 118, 90, 48, 48, 118,
                        81, 65, 80, 111, 107, 121, 102, 52, 78, 84, 112, 10
                    ),
                    227
                )
            )
        }
    } catch (e: Exception) {
        // Any Exception from the fetch, the logging or the save lands here, and only its message
        // is logged.
        Logs.info(
            TextCipher.decode(byteArrayOf(), 244),
            StringDecoder.decode(byteArrayOf(), 77) + e.message
        )
        ApiResult.Failure(TextCipher.decode(byteArrayOf(), 134))
    }
}

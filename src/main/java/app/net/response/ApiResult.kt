/*
 * Either a Success holding a value or a Failure holding a message.
 */
package app.net.response

sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()
    data class Failure(val message: String) : ApiResult<Nothing>()
}

/*
 * Completes a CompletableDeferred with the response body on success, and fails it with the HTTP or
 * transport error otherwise.
 */
package app.net.coroutines

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class BodyCallback<T>(val deferred: CompletableDeferred<Any?>) :
	Callback<T> {

	override fun onResponse(call: Call<T>, response: Response<T>) {
		// A non-2xx status becomes an HttpException wrapping the response.
		if (response.isSuccessful) {
			deferred.complete(response.body())
		} else {
			deferred.completeExceptionally(HttpException(response))
		}
	}

	override fun onFailure(call: Call<T>, t: Throwable) {
		deferred.completeExceptionally(t)
	}
}

/*
 * Completes a CompletableDeferred with the whole Retrofit Response, whatever its status, or fails
 * it on transport errors.
 */
package app.net.coroutines

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompletableCallback<T>(val deferred: CompletableDeferred<Any?>) :
	Callback<T> {

	override fun onResponse(call: Call<T>, response: Response<T>) {
		// Error statuses still complete normally, and the caller inspects the Response.
		deferred.complete(response)
	}

	override fun onFailure(call: Call<T>, t: Throwable) {
		deferred.completeExceptionally(t)
	}

}

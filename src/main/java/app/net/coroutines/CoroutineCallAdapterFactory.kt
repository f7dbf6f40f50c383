/*
 * Lets Retrofit service methods return Deferred, and get accepts only a parameterized Deferred
 * return type. Deferred<Response<X>> is served by ResponseCallAdapter with X as the body type, and
 * any other Deferred<Y> by BodyCallAdapter with Y. Each adapter enqueues the call asynchronously
 * and returns a CompletableDeferred, which CompletableCallback or BodyCallback fills. The HTTP
 * call is cancelled if that deferred is cancelled. Instances come from create, since the
 * constructor is private.
 */
package app.net.coroutines

import com.support.strings.codec.StringDecoder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {

	override fun get(
		returnType: java.lang.reflect.Type,
		annotations: Array<out Annotation>,
		retrofit: Retrofit
	): CallAdapter<*, *>? {
		// Returning null lets Retrofit try other factories for methods that do not return
		// Deferred.
		if (getRawType(returnType) != Deferred::class.java) return null
		if (returnType !is java.lang.reflect.ParameterizedType) {
			throw IllegalStateException(StringDecoder.decode(byteArrayOf(), 21))
		}
		val responseType = getParameterUpperBound(0, returnType)
		return if (getRawType(responseType) == Response::class.java) {
			if (responseType !is java.lang.reflect.ParameterizedType) throw IllegalStateException(
				StringDecoder.decode(byteArrayOf(), 158)
			)
			val bodyType = getParameterUpperBound(0, responseType)
			ResponseCallAdapter<Any>(bodyType)
		} else {
			BodyCallAdapter<Any>(responseType)
		}
	}

	class ResponseCallAdapter<T>(val responseType: java.lang.reflect.Type) :
		CallAdapter<T, Any> {

		override fun responseType(): java.lang.reflect.Type {
			return responseType
		}

		override fun adapt(call: Call<T>): Any {
			val deferred = CompletableDeferred<Any?>()
			// The handler also runs on normal or exceptional completion, and only cancellation
			// reaches call.cancel.
			deferred.invokeOnCompletion {
				if (deferred.isCancelled) {
					call.cancel()
				}
			}
			call.enqueue(CompletableCallback(deferred))
			return deferred
		}
	}

	class BodyCallAdapter<T>(val responseType: java.lang.reflect.Type) :
		CallAdapter<T, Any> {

		override fun responseType(): java.lang.reflect.Type {
			return responseType
		}

		override fun adapt(call: Call<T>): Any {
			val deferred = CompletableDeferred<Any?>()
			deferred.invokeOnCompletion {
				if (deferred.isCancelled) {
					call.cancel()
				}
			}
			call.enqueue(BodyCallback(deferred))
			return deferred
		}
	}

	companion object {
		fun create(): CoroutineCallAdapterFactory = CoroutineCallAdapterFactory()
	}
}

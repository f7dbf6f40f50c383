package app.net.coroutines

import com.support.strings.codec.StringDecoder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import o000o0O.o000ooO0_2
import o000o0O.o00OoO0
import o000o0O.oo0OO00o_2
import retrofit2.Retrofit

class CoroutineCallAdapterFactory private constructor() : o000ooO0_2.oo0oOoOO() {

	override fun oo0oOoOO(
		returnType: java.lang.reflect.Type,
		annotations: Array<out Annotation>,
		retrofit: Retrofit
	): o000ooO0_2<*, *>? {
		if (o000ooO0_2.oo0oOoOO.oOO0Oo0(returnType) != Deferred::class.java) return null
		if (returnType !is java.lang.reflect.ParameterizedType) {
			throw IllegalStateException(StringDecoder.decode(byteArrayOf(), 21))
		}
		val responseType = o000ooO0_2.oo0oOoOO.oOoOoOO(0, returnType)
		return if (o000ooO0_2.oo0oOoOO.oOO0Oo0(responseType) == o00OoO0::class.java) {
			if (responseType !is java.lang.reflect.ParameterizedType) throw IllegalStateException(
				StringDecoder.decode(byteArrayOf(), 158)
			)
			val bodyType = o000ooO0_2.oo0oOoOO.oOoOoOO(0, responseType)
			ResponseCallAdapter<Any>(bodyType)
		} else {
			BodyCallAdapter<Any>(responseType)
		}
	}

	class ResponseCallAdapter<T>(val responseType: java.lang.reflect.Type) :
		o000ooO0_2<T, Any> {

		override fun oo0oOoOO(): java.lang.reflect.Type {
			return responseType
		}

		override fun oOoOoOO(call: oo0OO00o_2<T>): Any {
			val deferred = CompletableDeferred<Any?>()
			deferred.invokeOnCompletion {
				if (deferred.isCancelled) {
					call.cancel()
				}
			}
			call.oo0oOoOO(CompletableCallback(deferred))
			return deferred
		}
	}

	class BodyCallAdapter<T>(val responseType: java.lang.reflect.Type) :
		o000ooO0_2<T, Any> {

		override fun oo0oOoOO(): java.lang.reflect.Type {
			return responseType
		}

		override fun oOoOoOO(call: oo0OO00o_2<T>): Any {
			val deferred = CompletableDeferred<Any?>()
			deferred.invokeOnCompletion {
				if (deferred.isCancelled) {
					call.cancel()
				}
			}
			call.oo0oOoOO(BodyCallback(deferred))
			return deferred
		}
	}

	companion object {
		fun create(): CoroutineCallAdapterFactory = CoroutineCallAdapterFactory()
	}
}

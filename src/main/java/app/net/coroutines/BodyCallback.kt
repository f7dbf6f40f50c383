package app.net.coroutines

import kotlinx.coroutines.CompletableDeferred
import o000o0O.oO0o0OoO_2
import o000o0O.o00OoO0
import o000o0O.o0OOo0oO_2
import o000o0O.oo0OO00o_2

class BodyCallback<T>(val deferred: CompletableDeferred<Any?>) :
	o0OOo0oO_2<T> {

	override fun oOoOoOO(call: oo0OO00o_2<T>, response: o00OoO0<T>) {
		if (response.oo0oOoOO()) {
			deferred.complete(response.oOoOoOO!!)
		} else {
			deferred.completeExceptionally(oO0o0OoO_2(response))
		}
	}

	override fun oo0oOoOO(call: oo0OO00o_2<T>, t: Throwable) {
		deferred.completeExceptionally(t)
	}
}

package app.net.coroutines

import kotlinx.coroutines.CompletableDeferred
import o000o0O.o00OoO0
import o000o0O.o0OOo0oO_2
import o000o0O.oo0OO00o_2

class CompletableCallback<T>(val deferred: CompletableDeferred<Any?>) :
	o0OOo0oO_2<T> {

	override fun oOoOoOO(call: oo0OO00o_2<T>, response: o00OoO0<T>) {
		deferred.complete(response)
	}

	override fun oo0oOoOO(call: oo0OO00o_2<T>, t: Throwable) {
		deferred.completeExceptionally(t)
	}

}

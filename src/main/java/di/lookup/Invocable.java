/*
 * Declares a varargs Invocable entry point plus typed functional shapes, Call0–Call5 for zero to
 * five arguments and VarargsCall for any number. These shapes do not extend Invocable, so
 * ServiceLocator wraps such a lambda in a proxy whose handler picks the shape that fits the
 * argument count.
 */
package di.lookup;

import androidx.annotation.NonNull;

public interface Invocable {

	<T> T call(Object... list);

	interface Call0<Result> { Result call(); }
	interface Call1<Param1, Result> { Result call(Param1 param1); }
	interface Call2<Param1, Param2, Result> { Result call(Param1 param1, Param2 param2); }
	interface Call3<Param1, Param2, Param3, Result> { Result call(Param1 param1, Param2 param2, Param3 param3); }
	interface Call4<Param1, Param2, Param3, Param4, Result> { Result call(Param1 param1, Param2 param2, Param3 param3, Param4 param4); }
	interface Call5<Param1, Param2, Param3, Param4, Param5, Result> { Result call(Param1 param1, Param2 param2, Param3 param3, Param4 param4, Param5 param5); }

	interface VarargsCall<Result> { Result call(@NonNull Object... list); }
}

package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import app.proto.value.builder.impl.core.AdListener;

/** The {@link #apply(SparseArray)} function is based on the data sent to it.
 * If it's not a GET function, a real function will be called. Only if the argument
 * is a GET function we call get().
 *
 */
public abstract class SparseArrayFunction implements Function<SparseArray<Object>, Object>, IntSupplier {

	/** Unwraps {@code obj} when it is a getter or a plain supplier.
	 * @return the unwrapped value, or {@code def} when it is not an instance of {@code type}
	 */
	public static <T> T objectValue(Object obj, final Class<T> type, final T def) {
		if (obj instanceof ValueSet.ValueGetter) {
			obj = ((ValueSet.ValueGetter) obj).get();
		} else if (obj instanceof Supplier && !(obj instanceof Function) && !(obj instanceof ValueSet)) {
			obj = ((Supplier<?>) obj).get();
		}
		return type.isInstance(obj) ? (T) obj : def;
	}

	@Override
	public Object apply(final SparseArray<Object> args) {
		final ValueSet input = new AdListener(args).toValueSet();
		final AdListener.ValueSetImpl values = (AdListener.ValueSetImpl) input;
		// -99999987 holds the function key, -99999985 the return type; key -99999986 requests get()
		final int functionKey = values.intValue(-99999987, 0);
		final Class<?> functionType = values.objectValue(-99999985, Class.class);

		if (functionKey == -99999986) return get();
		else return applyFunction(functionKey, input, functionType);
	}

	/** The same as {@link Function#apply(Object)} with an {@code int functionKey}.
	 * This method is called only if the GET function is not called.
	 * @param functionKey Message type
	 * @param value All arguments to call function
	 * @param returnType The type to return
	 * @param <T> The return type
	 * @return The return value
	 */
	public abstract <T> T applyFunction(int functionKey, ValueSet value, Class<T> returnType);

	/** Get all the elements of this object sent as an array
	 * @return The array with the elements of this object
	 */
	public abstract SparseArray<Object> get();

	@Override
	public int getAsInt() {
		return 7000;
	}
}

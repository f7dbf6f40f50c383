package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import app.proto.value.builder.impl.core.AdListener;

/** Adapter from {@link Bridge} to a {@link SparseArray} to {@code <T>} function
 *
 */
public class BridgeAdapter extends SparseArrayFunction {

	private final Bridge bridge;

	/**
	 * @param bridge the {@link Bridge} to adapt
	 */
	public BridgeAdapter(final Bridge bridge) {
		this.bridge = (bridge == null) ? AdListener.NULL_BRIDGE : bridge;
	}

	/** Adapter from {@code obj} to a {@link Function}.
	 * Performs tests to see if object can be adapted or is already a function.
	 * @param obj the object to be adapted
	 * @return the adapted/original function or {@code null} if function can't be adapted
	 */
	public static Function<SparseArray<Object>, Object> adapt(final Object obj) {
		if (obj instanceof Function)
			return (Function<SparseArray<Object>, Object>) obj;
		else if (obj instanceof Bridge)
			return new BridgeAdapter((Bridge) obj);
		else
			return null;
	}

	@Override
	public <T> T applyFunction(final int key, final ValueSet args, final Class<T> returnType) {
		return bridge.call(key, args, returnType);
	}

	@Override
	public SparseArray<Object> get() {
		if (bridge.values() != null) {
			SparseArray<Object> arr = bridge.values().sparseArray();
			if (arr == null) arr = new SparseArray<>();
			return arr;
		}

		return null;
	}
}

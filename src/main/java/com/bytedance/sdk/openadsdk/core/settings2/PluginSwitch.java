/*
 * Holds a process-wide switch whose state is 1 or 2. The state is loaded from shared preferences
 * when the class initializes, defaulting to 1, and is persisted on every accepted change. When
 * setSwitchState moves the state from 2 to 1 and a plugin initializer is held but not yet
 * initialized, it runs that initializer with the held value set. It then drops both references.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;

import com.strings.codec.runtime.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.PluginInitializer;
import com.bytedance.sdk.openadsdk.core.bridge.FunctionBridge;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import textcodec.shared.strings.decode.impl.TextDecoder;

public class PluginSwitch {
	private static final AtomicInteger switchState;
	private static PluginValueSet pluginValues;
	private static PluginInitializer pluginLoader;

	public static boolean isEnabled() {
		// Only state 1 counts as enabled.
		return switchState.get() == 1;
	}

	public static void setSwitchState(int newState) {
		// Values other than 1 and 2 are ignored, leaving both storage and the in-memory state
		// unchanged.
		if (newState != 1 && newState != 2) {
			return;
		}

		SharedPreferences sp = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, 205), 0);
		// apply writes asynchronously; the in-memory state below is updated without waiting for
		// it.
		sp.edit()
			.putInt(TextDecoder.decode(new byte[]{}, 110), newState)
			.apply();

		AtomicInteger state = switchState;
		// The previous value is kept to detect the transition from 2 to 1 below.
		int oldState = state.get();
		state.set(newState);

		// Switching from state 2 back to 1 runs the pending plugin initialization once
		if (oldState == 2
			&& newState == 1
			&& pluginLoader != null
			&& !pluginLoader.isInitialized()
		) {
			try {
				// The callback wraps the object stored under index 15 of the value set, read as a
				// Function.
				FunctionBridge callback = new FunctionBridge(pluginValues.objectValue(15, Function.class));
				pluginLoader.initialize(
                    AppContextHolder.getContext(),
					pluginValues,
					callback
				);

				// Clearing after success stops a later transition from 2 to 1 from initializing
				// again. On failure the references are kept, so the next such transition retries.
				pluginLoader = null;
				pluginValues = null;
			} catch (Throwable e) {
				LogUtils.logError(StringDecoder.decode(new byte[]{}, 201), TextDecoder.decode(new byte[]{}, 13), e);
			}
		}
	}

	static {
		SharedPreferences sp = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), TextDecoder.decode(new byte[]{}, 83), 0);
		// A missing stored value gives state 1, so a fresh install starts enabled.
		int initialState = sp.getInt(StringDecoder.decode(new byte[]{}, 239), 1);
		switchState = new AtomicInteger(initialState);
	}
}

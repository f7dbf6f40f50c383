/*
 * Replaces the Instrumentation held in a private field of the given Activity with a
 * PermissionInstrumentation that wraps the original, then calls init on the wrapper so it copies
 * the original's internal state. Any reflective failure is logged with its message and a stack
 * trace, and the Activity keeps whatever Instrumentation it had.
 */
package app.permission.hook;

import android.app.Activity;
import android.app.Instrumentation;

import app.base.strings.encoding.codec.StringCipher;
import app.logging2.Logs;

import com.common.strings.codec.StringDecoder;

import java.lang.reflect.Field;

/**
 * [插装钩子]
 */
public class InstrumentationHooker {
    private static final String TAG = StringCipher.decode(new byte[] {}, 233);

    public static void install(Activity activity) {
        try {
            Field mInstrumentationField = Activity.class.getDeclaredField(StringDecoder.decode(
                    new byte[] {}, 94));
            mInstrumentationField.setAccessible(true);
            // The value read here becomes the wrapper's delegate, so every call the wrapper
            // forwards reaches this object.
            Instrumentation mInstrumentation = (Instrumentation) mInstrumentationField.get(activity);
            // 已替换过则不再重复替换
            if (mInstrumentation instanceof PermissionInstrumentation) {
                return;
            }
            PermissionInstrumentation permissionInstrumentation = new PermissionInstrumentation(mInstrumentation);
            mInstrumentationField.set(activity, permissionInstrumentation);
            // The wrapper is already stored in the Activity at this point; init logs its own
            // failures without rethrowing, so the wrapper stays installed even if copying state
            // fails.
            permissionInstrumentation.init();
        } catch (Exception e) {
            Logs.warnMessage(StringDecoder.decode(
                            new byte[] {}, 118), StringDecoder.decode(
                            new byte[] {}, 117) + e.getMessage());
            e.printStackTrace();
        }
    }
}

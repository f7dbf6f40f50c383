/*
 * Forwards int queries and void calls, keyed by a name and a command code, to bridge function 4
 * from AdSdkManager. Each of the three int getters answers one reserved key locally, with 7010 or
 * SdkVersion.versionCode. Any other key goes to invokeRemoteInt with code 103, 102 or 101.
 * invokeRemoteInt packs the name at key 0 into a RequestBuilder request and unboxes an Integer
 * result, giving 0 on null or failure. invokeRemoteVoid sends command 100 when versionCode is 5500
 * or higher, and makes a reflective static call below that.
 */
package com.bytedance.sdk.openadsdk.platform;

import android.text.TextUtils;
import android.util.SparseArray;

import com.strings.codec.core.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class ServiceBridge {

    private static Map<String, Field> fieldCache = new HashMap<>();

    /**
     * Loads a class and a one-String static method, both named at runtime, and invokes the method
     * with methodName; the null receiver requires the method to be static. Every Throwable is
     * swallowed without logging.
     */
    private static void callStaticStringMethod(String methodName) {
        try {
            Class<?> clazz = Class.forName(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 175));
            Method m = clazz.getDeclaredMethod(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 70), String.class);
            m.invoke(null, methodName);
        } catch (Throwable e) {
        }
    }

    public static int getSdkInt(String key) {
        // TextUtils.equals accepts a null key, which simply falls through to the remote call.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 17), key)) {
            return 7010;
        }
        return invokeRemoteInt(key,103);
    }

    public static int getCacheInt(String key) {
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 47), key)) {
            return SdkVersion.versionCode;
        }
        return invokeRemoteInt(key,102);
    }

    public static int getAppInt(String key) {
        if (TextUtils.equals(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 178), key)) {
            return SdkVersion.versionCode;
        }
        return invokeRemoteInt(key,101);
    }

    /**
     * @param methodName
     */
    public static void invokeRemoteVoid(String methodName) {
        try {
            // Version codes below 5500 take the reflective path. For example, 5400 calls
            // callStaticStringMethod, while 5500 goes through bridge function 4.
            if (SdkVersion.versionCode < 5500) {
                callStaticStringMethod(methodName);
            } else {
                // When getBridgeFunction returns null, the call is skipped without any log.
                Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction(4);
                if (function != null) {
                    // The request carries type 100, a Void result type and methodName at key 0,
                    // and any return value is dropped.
                    function.apply(RequestBuilder.create().setType(100).setResultType(Void.class).put(0, methodName).build());
                }
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    /**
     * @param methodName
     * @return
     */
    private static int invokeRemoteInt(String methodName,int cmd) {
        try {
            Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction(4);
            if (function != null) {
                Object invoke = function.apply(RequestBuilder.create().setType(cmd).setResultType(Integer.class).put(0, methodName).build());
                if (invoke != null) {
                    // A non-Integer result throws ClassCastException here, which is logged below
                    // and turned into 0.
                    return (int) invoke;
                }
            }
        } catch (Throwable e) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 28), e);
        }
        // 0 is both the fallback and a possible real answer, so callers cannot tell the two apart.
        return 0;
    }


}

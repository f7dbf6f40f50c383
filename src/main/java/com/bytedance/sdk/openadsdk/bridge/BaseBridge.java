/*
 * Reflection-backed BridgeInvoker that maps integer ids to Method objects and invokes them on a
 * shared target. registerMethod fills the id table and setTarget chooses the receiver, and both
 * must happen before call can succeed. If the id is missing, the target is null or the invocation
 * throws, call logs under getBridgeName() and returns null.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.strings.codec.StringDecoder;

import java.lang.reflect.Method;

import app.util.crypto.string.impl.StringCipher;

public abstract class BaseBridge implements BridgeInvoker {

    /**
     * Keyed by method id. Registering the same id again replaces the earlier Method.
     */
    private SparseArray<Method> methods = new SparseArray<>();

    private Object target;

    @Override
    @SuppressWarnings("unchecked")
    public <T> T call(int methodId, Object... args) {
        Method method = methods.get(methodId);
        // A null target disables every call, even for registered ids.
        if (method != null && target != null) {
            try {
                // A Class target marks static methods. null is passed as the receiver, and the
                // Class object only signals this case.
                if (target instanceof Class) {
                    //静态方法
                    return (T) method.invoke(null, args);
                }
                return (T) method.invoke(target, args);
            } catch (Throwable e) {
                // The exception message is logged together with the id, and null is returned, so a
                // caller cannot tell a failed call from a missing method.
                LogUtils.log(getBridgeName(), new StringBuilder(StringCipher.decode(new byte[]{}, 144))
                        .append(methodId).append(StringDecoder.decode(new byte[]{}, 60))
                        .append(e.getMessage()).toString()
                );
                return null;
            }
        }
        LogUtils.log(getBridgeName(), new StringBuilder(StringDecoder.decode(new byte[]{}, 252))
                        .append(methodId).append(StringDecoder.decode(new byte[]{}, 59))
                        .toString());
        return null;
    }

    @Override
    public void registerMethod(int methodId, Method method) {
        methods.put(methodId, method);
    }

    @Override
    public void setTarget(Object receiver) {
        // Each call replaces the previous receiver. Passing null turns every later call into a
        // logged null result.
        target = receiver;

    }

    public abstract String getBridgeName();
}

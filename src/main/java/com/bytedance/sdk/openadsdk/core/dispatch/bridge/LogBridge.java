/*
 * Hooks an external logger object into the SDK by one of two routes. The first is a
 * Function<SparseArray, Object> call protocol, where key -99999987 carries an op code and key
 * -99999985 the expected return class. The second is the TTC and TTM annotations. registerLogger
 * detects the route with isFunctionLogger and obtains the logger type. dispatchLogger then either
 * wraps the logger in a LogForwarder installed on LogAdapter, or registers its methods on a new
 * AdEventBridge. That bridge is held in the static AdEventBridge.invoker, which getLogger returns
 * and resetLogger clears.
 */
package com.bytedance.sdk.openadsdk.core.dispatch.bridge;

import android.util.SparseArray;

import com.ixtafen.codec.text.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTC;
import com.bytedance.sdk.openadsdk.TTM;
import com.bytedance.sdk.openadsdk.api.TTILog;
import com.bytedance.sdk.openadsdk.bridge.AdEventBridge;
import com.bytedance.sdk.openadsdk.bridge.BridgeInvoker;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

import java.lang.reflect.Method;
import java.util.function.Function;

import runtime.support.calls.args.CallArgs;
import runtime.support.strings.text.codec.TextDecoder;

public class LogBridge {

    /**
     * loggerType stays "" when detection or the call fails, so the shared bridge is only cleared
     * on an exact type match.
     */
    public static void resetLogger(Object invoker) {
        String loggerType = "";
        try {
            if (isFunctionLogger(invoker)) {
                SparseArray<Object> args = new SparseArray<Object>();
                args.put(-99999987, -8999923);
                args.put(-99999985, String.class);
                loggerType = (String) ((Function<SparseArray<Object>, Object>) invoker).apply(args);
            } else {
                TTC dep = invoker.getClass().getAnnotation(TTC.class);
                if (dep != null) {
                    loggerType = getAnnotationValue(dep);
                }
            }
        } catch (Throwable ignored) {
        }
        if (loggerType.equals(TextDecoder.decode(new byte[]{}, 137))) {
            AdEventBridge.invoker = null;
        }
    }

    /**
     * Accepts either a Class or an instance and reads TTC from the class. It returns "" for null
     * input or a missing annotation, so callers can call equals without a null check.
     */
    private static String getAnnotationValue(Object dep) {
        if (dep == null) {
            return "";
        }

        TTC dependency;
        if (dep instanceof Class) {
            dependency = ((Class<?>) dep).getAnnotation(TTC.class);
        } else {
            dependency = dep.getClass().getAnnotation(TTC.class);
        }

        if (dependency == null) {
            return "";
        }

        return dependency.value();
    }

    // Asks a function-style invoker, through its SparseArray call protocol, whether it takes such calls.
    public static boolean isFunctionLogger(Object invoker) {
        if (invoker == null) {
            return false;
        }

        if (!(invoker instanceof Function)) {
            return false;
        }

        try {
            SparseArray<Object> args = new SparseArray<Object>();
            args.put(-99999987, -99999986);
            args.put(-99999985, SparseArray.class);
            SparseArray<Object> result = (SparseArray) ((Function<SparseArray<Object>, Object>) invoker).apply(args);
            if (result != null) {
                // The answer is read from key -99999978 of the returned SparseArray. A missing
                // key, a null result or a thrown exception all count as "not a function logger".
                Boolean isFunction = (Boolean) result.get(-99999978);
                if (isFunction != null) {
                    return isFunction;
                }
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }

        return false;
    }


    /**
     * In function mode, op -8999924 fetches the callback object and op -8999923 the logger type; a
     * null callback aborts registration. Any failure, including a null type reaching
     * dispatchLogger, is caught and logged with the invoker.
     */
    public static void registerLogger(Object invoker) {
        if (invoker == null) {
            return;
        }
        try {
            if (isFunctionLogger(invoker)) {
                Function<SparseArray<Object>, Object> listenerCall = (Function<SparseArray<Object>, Object>) invoker;
                SparseArray<Object> args = new SparseArray<Object>();
                args.put(-99999987, -8999924);
                args.put(-99999985, Object.class);
                Object callback = listenerCall.apply(args);
                if (callback == null) {
                    return;
                }

                args = new SparseArray<Object>();
                args.put(-99999987, -8999923);
                args.put(-99999985, String.class);
                String loggerType = (String) listenerCall.apply(args);
                dispatchLogger(listenerCall, callback, loggerType, true);
            } else {
                dispatchLogger(null, invoker, getAnnotationValue(invoker), false);
            }
        } catch (Throwable t) {
            LogUtils.logMessage(TextDecoder.decode(new byte[]{}, 206), TextDecoder.decode(new byte[]{}, 23) + invoker + TextDecoder.decode(new byte[]{}, 107) + t.getMessage());
        }
    }

    /**
     * Runs only when debug logging is enabled. The static AdEventBridge.invoker is replaced before
     * any method is registered, so a previous bridge is dropped even if this loop fails.
     */
    private static void registerMethods(Function<SparseArray<Object>, Object> listenerCall, Object invoker, boolean isListenerApi) {
        if (!LogUtils.isDebugEnabled()) {
            return;
        }

        BridgeInvoker bridge = new AdEventBridge();
        AdEventBridge.invoker = bridge;
        Method[] ttdMethods = invoker.getClass().getDeclaredMethods();
        try {
            for (Method method : ttdMethods) {
                if (isListenerApi) {
                    SparseArray<Object> args = new SparseArray<Object>();
                    args.put(-99999987, -8999909);
                    args.put(-99999985, Integer.class);
                    // The listener maps each declared method to an integer id through op -8999909.
                    // A null reply skips that method.
                    args.put(-8999925, method);
                    Integer value = (Integer) listenerCall.apply(args);
                    if (value != null) {
                        method.setAccessible(true);
                        bridge.registerMethod(value, method);
                    }
                    continue;
                }

                // In annotation mode, only methods carrying TTM are registered, under the TTM
                // value.
                TTM ttdMethod = method.getAnnotation(TTM.class);
                if (ttdMethod != null) {
                    method.setAccessible(true);
                    bridge.registerMethod(ttdMethod.value(), method);
                }
            }
        } catch (Throwable ignored) {
            LogUtils.logThrowable(ignored);
        }

        // Reached even after a mid-loop failure, so the bridge targets the invoker with whatever
        // methods were registered before the error.
        bridge.setTarget(invoker);
    }

    /**
     * Types matching neither constant register nothing, but the log message below is still
     * written.
     */
    private static void dispatchLogger(Function<SparseArray<Object>, Object> listenerCall, Object invoker, String loggerType, boolean isListenerApi) {
        if (invoker == null) {
            return;
        }

        if (loggerType.equals(StringDecoder.decode(new byte[]{}, 48))) {
            attachLogger(listenerCall, invoker, isListenerApi);
        } else if (loggerType.equals(StringDecoder.decode(new byte[]{}, 252))) {
            registerMethods(listenerCall, invoker, isListenerApi);
        }

        LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 7) + invoker + TextDecoder.decode(new byte[]{}, 185));
    }

    /**
     * In listener mode the Function itself is wrapped. Otherwise only TTILog instances are
     * wrapped, and any other object is silently ignored.
     */
    private static void attachLogger(Function<SparseArray<Object>, Object> listenerCall, Object invoker, boolean isListenerApi) {
        try {
            if (isListenerApi) {
                LogAdapter.setLogger(new LogForwarder(listenerCall), true);
                return;
            }
            if (invoker instanceof TTILog) {
                LogAdapter.setLogger(new LogForwarder(invoker), true);
            }
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }


    /**
     * Returns the shared bridge only for the matching type, and null otherwise. type must be
     * non-null.
     */
    public static BridgeInvoker getLogger(String type) {
        if (!type.equals(StringDecoder.decode(new byte[]{}, 86))) {
            return null;
        }
        return AdEventBridge.invoker;
    }

    public interface LogSink {
        void logError(String tag, String message);

        void logInfo(String tag, String message);

        void logWarn(String tag, String message);

        void logDebug(String tag, String message);

        void logError(String tag, String message, Throwable error);

        void flush();

        void logVerbose(String tag, String message);

        void logWarn(String tag, String message, Throwable error);

        void logError(String tag, Throwable error);
    }

    /**
     * Forwards each log call to whichever of callback or target its constructor set. Error, warn,
     * info, debug and verbose map to ops -8999905, -8999903, -8999902, -8999901 and -8999900;
     * flush uses -8999907. target is assumed to be a TTILog and is cast on every call.
     */
    public static class LogForwarder implements LogSink {

        public Object target;

        public Function<SparseArray<Object>, Object> callback;

        public LogForwarder(Object target) {
            this.target = target;
        }

        public LogForwarder(Function<SparseArray<Object>, Object> callback) {
            this.callback = callback;
        }


        @Override
        public void logError(String tag, Throwable error) {
            if (callback != null) {
                dispatchEvent(-8999905, tag, null, error);
            }
            if (target != null) {
                ((TTILog) target).e(tag, error);
            }
        }

        @Override
        public void flush() {
            if (callback != null) {
                SparseArray<Object> args = new SparseArray<Object>();
                // Flush sends only the op code and the Void.class return type, with no tag or
                // message.
                CallArgs.fill(-8999907, args, -99999987, -99999985, Void.class);
                callback.apply(args);
            }
            if (target != null) {
                ((TTILog) target).flush();
            }
        }

        @Override
        public void logError(String tag, String msg, Throwable error) {
            if (callback != null) {
                dispatchEvent(-8999905, tag, msg, error);
            }
            if (target != null) {
                ((TTILog) target).e(tag, msg, error);
            }
        }

        @Override
        public void logWarn(String tag, String msg, Throwable error) {
            if (callback != null) {
                dispatchEvent(-8999903, tag, msg, error);
            }
            if (target != null) {
                ((TTILog) target).w(tag, msg, error);
            }
        }

        @Override
        public void logError(String tag, String msg) {
            if (callback != null) {
                dispatchEvent(-8999905, tag, msg, null);
            }
            if (target != null) {
                ((TTILog) target).e(tag, msg);
            }
        }

        @Override
        public void logInfo(String tag, String msg) {
            if (callback != null) {
                dispatchEvent(-8999902, tag, msg, null);
            }
            if (target != null) {
                ((TTILog) target).i(tag, msg);
            }
        }

        @Override
        public void logWarn(String tag, String msg) {
            if (callback != null) {
                dispatchEvent(-8999903, tag, msg, null);
            }
            if (target != null) {
                ((TTILog) target).w(tag, msg);
            }
        }

        @Override
        public void logDebug(String tag, String msg) {
            if (callback != null) {
                dispatchEvent(-8999901, tag, msg, null);
            }
            if (target != null) {
                ((TTILog) target).d(tag, msg);
            }
        }

        @Override
        public void logVerbose(String tag, String msg) {
            if (callback != null) {
                dispatchEvent(-8999900, tag, msg, null);
            }
            if (target != null) {
                ((TTILog) target).v(tag, msg);
            }
        }

        /**
         * Builds the call array with CallArgs.fill from the op code, the two protocol keys and
         * Void.class, then adds tag, msg and error under -8999920, -8999921 and -8999922. A null
         * msg or error is stored as null rather than omitted.
         */
        private void dispatchEvent(int eventType, String tag, String msg, Throwable error) {
            SparseArray<Object> args = new SparseArray<Object>();
            CallArgs.fill(eventType, args, -99999987, -99999985, Void.class);
            args.put(-8999920, tag);
            args.put(-8999921, msg);
            args.put(-8999922, error);
            callback.apply(args);
        }
    }
}

/*
 * Calls an OAID getter found by reflection. The static initializer loads a class by name, creates
 * one instance with its no-argument constructor and looks up a method taking a Context. A failure
 * at any step leaves that field and the later ones null. support reports whether all three were
 * resolved, and getOaid invokes the method on the shared instance.
 */
package com.bytedance.dr.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.encrypted.strings.runtime.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LogUtils;
import com.bytedance.dr.OaidApi;

import java.lang.reflect.Method;

import guard.strings.runtime.text.decode.TextDecoder;

public final class ReflectOaidApi implements OaidApi {

    /**
     * Static fields, set once at class load and shared by every instance.
     */
    public static Class<?> clazz;
    public static Object instance;
    public static Method getOaidMethod;

    static {
        String className = StringDecoder.decode(new byte[]{}, 136);
        try {
            clazz = Class.forName(className);
            instance = clazz.newInstance();
            String methodName = TextDecoder.decode(new byte[]{}, 82);
            getOaidMethod = clazz.getMethod(methodName, Context.class);
        } catch (Throwable e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 76), e);
        }
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        try {
            OaidApi.Result result = new OaidApi.Result();
            Method getOaidMethod = ReflectOaidApi.getOaidMethod;
            String oaid = null;
            // If reflection did not resolve, a Result with a null OAID is returned.
            if (instance != null && getOaidMethod != null) {
                try {
                    Object value = getOaidMethod.invoke(instance, context);
                    if (value != null) {
                        // A non-String return throws ClassCastException, which the inner catch
                        // swallows, leaving oaid null.
                        oaid = (String) value;
                    }
                } catch (Throwable ignored) {
                }
            }
            result.oaid = oaid;
            return result;
        } catch (Throwable e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 16), e);
        }
        // Reached only if building the Result itself throws.
        return null;
    }

    @Override
    public boolean support(Context context) {
        return isAvailable();
    }

    /**
     * Requires the class, the instance and the method all to be resolved.
     */
    public static boolean isAvailable() {
        LoggerImpl.global().debug(LogUtils.builder(StringDecoder.decode(new byte[]{}, 88)).append(clazz != null && instance != null && getOaidMethod != null).toString());
        return clazz != null && instance != null && getOaidMethod != null;
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 162);
    }
}

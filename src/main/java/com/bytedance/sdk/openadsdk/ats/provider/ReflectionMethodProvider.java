/*
 * Reads typed values by calling, through reflection, methods of a class loaded by name when the
 * object is built. The constructor loads the class and the string getter, and if either step
 * fails, loaded stays false, targetClass is cleared and lookups by findMethod return null. The
 * int, long and boolean getters look up their methods on first use and keep them in fields,
 * falling back to 0, 0L or false when invokeMethod returns null. isLoaded reports whether
 * construction succeeded.
 */
package com.bytedance.sdk.openadsdk.ats.provider;

import com.encoded.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.service.ServiceLocator;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.lang.reflect.Method;

public class ReflectionMethodProvider implements ServiceLocator {
    private Class targetClass;
    private Method stringMethod;
    private Method intMethod;
    private Method longMethod;
    private Method booleanMethod;
    /**
     * loaded is true only when both the class and the string method were resolved.
     */
    private boolean loaded;

    public ReflectionMethodProvider() {
        try {
            targetClass = getClass().getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 127));
            stringMethod = targetClass.getDeclaredMethod(support.strings.codec.text.core.StringDecoder.decode(new byte[]{}, 190), new Class[]{String.class});
            // setAccessible allows non-public methods to be called.
            stringMethod.setAccessible(true);
            loaded = true;
        } catch (Exception e) {
            // Clearing targetClass makes later findMethod calls fail inside their try and return
            // null.
            targetClass = null;
            loaded = false;
        }
    }

    /**
     * Any failure, including a null targetClass, returns null instead of throwing, and the
     * caller's field stays null, so the lookup is tried again on the next call.
     */
    private Method findMethod(String str, Class<?>... clsArr) {
        try {
            Method declaredMethod = targetClass.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @ATSMethod(3)
    public long getLong(String str) {
        if (longMethod == null) {
            longMethod = findMethod(StringDecoder.decode(new byte[]{}, 220), new Class[]{String.class, Long.TYPE});
        }
        // A null result, from a missing method or a failed call, becomes 0.
        Long l = (Long) invokeMethod(longMethod, str);
        if (l != null) {
            return l.longValue();
        }
        return 0L;
    }

    @Override
    @ATSMethod(4)
    public boolean getBoolean(String str) {
        if (booleanMethod == null) {
            booleanMethod = findMethod(support.strings.codec.text.core.StringDecoder.decode(new byte[]{}, 21), new Class[]{String.class, Boolean.TYPE});
        }
        Boolean bool = (Boolean) invokeMethod(booleanMethod, str);
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override
    @ATSMethod(1)
    public String getString(String str) {
        // There is no lazy lookup here: the method resolved in the constructor is used, and it is
        // null when that step failed, so null is returned.
        return (String) invokeMethod(stringMethod, str);
    }

    @Override
    @ATSMethod(2)
    public int getInt(String str) {
        if (intMethod == null) {
            intMethod = findMethod(StringDecoder.decode(new byte[]{}, 231), new Class[]{String.class, Integer.TYPE});
        }
        Integer num = (Integer) invokeMethod(intMethod, str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    @ATSMethod(5)
    public void setString(String str, String str2) {
    }

    private <T> T invokeMethod(Method method, String str) {
        if (method != null) {
            try {
                // For a static method, Method.invoke ignores the receiver, so passing targetClass
                // has no effect on the call.
                return (T) method.invoke(targetClass, str);
            } catch (Exception e) {
                // Any reflection failure is logged as a warning and turned into null, which the
                // typed getters map to their defaults.
                LogUtils.warn(StringDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 149), e);
                return null;
            }
        }
        return null;
    }

    public boolean isLoaded() {
        return this.loaded;
    }
}

/*
 * Converts a scene value to a name string: null stays null, and a String is returned as is unless
 * it equals a decoded name ignoring case, in which case normalizeScenesName rewrites it. A
 * TTAdConstant.RitScenes value gives its getScenesName; other objects, or a throwable while
 * touching that type, give null.
 */
package com.bytedance.sdk.openadsdk.core.dispatch.bridge;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.shield.strings.codec.TextDecoder;

import guard.text.codec.runtime.impl.StringDecoder;

public class ScenesHelper {

    /**
     * Null until the first lookup runs, then holds whether Class.forName found the class.
     */
    private static Boolean classAvailable;

    private static boolean isClassAvailable() {
        if (classAvailable == null) {
            try {
                Class.forName(StringDecoder.decode(new byte[]{}, 190));
                classAvailable = true;
            } catch (Throwable ignored) {
                // Class not found
                classAvailable = false;
            }
        }
        return classAvailable;
    }

    public static String toScenesName(Object value) {
        if (value == null) {
            return null;
        }

        if (value instanceof String) {
            String scenes = (String) value;
            if (StringDecoder.decode(new byte[]{}, 120).equalsIgnoreCase(scenes)) {
                return normalizeScenesName(scenes);
            }
            return scenes;
        }

        if (isClassAvailable()) {
            try {
                if (value instanceof TTAdConstant.RitScenes) {
                    return ((TTAdConstant.RitScenes) value).getScenesName();
                }
            } catch (Throwable ignored) {
                return null;
            }
        }

        return null;
    }

    /**
     * If the name contains a first decoded marker, one decoded substring is replaced; otherwise,
     * if it contains a second marker, another substring is replaced. Null or empty input gives an
     * empty string, and so does a name matching neither marker, not the input itself.
     */
    private static String normalizeScenesName(String scene) {
        if (TextUtils.isEmpty(scene)) {
            return "";
        }
        String result = "";
        String to = StringDecoder.decode(new byte[]{}, 109);
        String altTo = StringDecoder.decode(new byte[]{}, 0);
        if (scene.contains(StringDecoder.decode(new byte[]{}, 58))) {
            result = scene.replace(StringDecoder.decode(new byte[]{}, 165), to);
        } else if (scene.contains(TextDecoder.decode(new byte[]{}, 210))) {
            result = scene.replace(StringDecoder.decode(new byte[]{}, 105), altTo);
        }
        return result;
    }
}

/*
 * Resolves resource identifiers by name within the app's own package. Each public method fixes a
 * resource type and delegates to getIdentifier. The Resources object and package name are cached
 * in static fields from the first Context passed in, so later calls reuse them whatever context
 * they receive.
 */
package com.bytedance.adsdk.ugeno.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.strings.codec.runtime.StringDecoder;

import strings.codec.runtime.text.impl.TextDecoder;

public final class ResourceUtils {
    private static Resources resources;
    private static String packageName;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static int getResId(Context context, String name) {
        return getIdentifier(context, name, TextDecoder.decode(new byte[]{}, 94));
    }
    public static int getResIdOfType(Context context, String name){
        return getIdentifier(context,name, StringDecoder.decode(new byte[]{}, 103));
    }

    private static String getPackageName(Context context) {
        // The first context wins, and later contexts never replace the cached package name.
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    private static int getIdentifier(Context context, String name, String defType) {
        if (resources == null) {
            resources = context.getResources();
        }
        // Resources.getIdentifier returns 0 when no resource with this name and type exists.
        return resources.getIdentifier(name, defType, getPackageName(context));
    }

    public static int getResourceId(Context context,String name){
        return getIdentifier(context,name, StringDecoder.decode(new byte[]{}, 55));
    }

    public static int getRawResourceId(Context context, String name) {
        return getIdentifier(context, name, "raw");
    }

}

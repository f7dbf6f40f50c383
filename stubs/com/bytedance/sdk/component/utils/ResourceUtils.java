// Stand-in for the ad SDK's resource helper (not served): looks up the app's resources by name.
package com.bytedance.sdk.component.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public class ResourceUtils {
    // The string array of that name, or null when the app has none.
    public static ArrayList<String> getStringList(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(id)));
    }
}

// Stand-in for the missing part of the ad SDK: ImageUtils, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public class ImageUtils {
    public static android.content.res.Resources getResources(android.content.Context p0) {
        return null;
    }
    public static void loadBackground(android.content.Context p0, String p1, Object p2) {
    }
    public static void loadImage(android.content.Context p0, String p1, android.widget.ImageView p2) {
    }
    /** The app's string resource of the given name, or "" when there is none. */
    public static String getString(android.content.Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
    public static int getStringId(android.content.Context p0, String p1) {
        return 0;
    }
    // A colour of the app's resources, by name; 0 when there is none.
    public static int getColor(android.content.Context context, String name) {
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return id == 0 ? 0 : context.getResources().getColor(id, null);
    }
    // A drawable of the app's resources, by name; null when there is none.
    public static android.graphics.drawable.Drawable getDrawable(android.content.Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id, null);
    }
}

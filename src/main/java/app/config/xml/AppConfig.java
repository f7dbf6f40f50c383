package app.config.xml;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import app.cache2.SystemInfoUtils;
import app.report.AdManager;

/**
 * The host app's settings for the ad layer: screen orientation, the splash background, the
 * launcher activity, debug mode and named config values. The default reads them from the
 * app's manifest; the host may install its own with {@link #setInstance(AppConfig)}.
 */
public class AppConfig {
    private static volatile AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public static void setInstance(AppConfig config) {
        instance = config;
    }

    protected Context context() {
        return AdManager.getManager().getContext();
    }

    /** The requested screen orientation of the ad screens. */
    public int getAdFlag() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** The view laid under a splash ad. */
    public View createView(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return null;
        }
        if (fullScreen) {
            applyFullScreen(activity);
        }
        View view = new View(activity);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /** The local class name of the app's launcher activity. */
    public String getLogoUrl() {
        Context c = context();
        if (c == null) {
            return "";
        }
        Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return "";
        }
        String name = launch.getComponent().getClassName();
        String prefix = c.getPackageName() + ".";
        return name.startsWith(prefix) ? name.substring(prefix.length()) : name;
    }

    /** A value that the manifest gives as meta-data under {@code key}, or "". */
    public String getConfigValue(String key) {
        return SystemInfoUtils.getMetaData(context(), key);
    }

    public boolean getDebugEnabled() {
        Context c = context();
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void applyFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

package app.modules;

import app.modules.hooks.AdInitListener;
import app.modules.hooks.AdListener;
import app.modules.hooks.ConfigLoader;
import app.modules.hooks.ConfigStore;
import app.modules.hooks.EventTracker;
import app.modules.hooks.LifecycleCallbacks;
import app.modules.hooks.LifecycleListener;
import app.modules.hooks.RouteRequest;

/**
 * The optional modules that {@link app.report.SdkBootstrap} dispatches to; each stays null
 * until a module sets itself here.
 */
public final class AppDownloadManager {
    public static AdListener adListener;
    public static LifecycleCallbacks lifecycleCallbacks;
    public static ConfigStore reportSender;
    public static RouteRequest routeRequest;
    public static LifecycleListener lifecycleListener;
    public static EventTracker eventTracker;
    public static AdInitListener adInitListener;
    public static ConfigLoader configLoader;

    private AppDownloadManager() {
    }
}

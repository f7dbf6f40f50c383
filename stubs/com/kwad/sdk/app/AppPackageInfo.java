// Stand-in for the installed-app record of the Kuaishou ad SDK (com.kwad), which is not served: one
// installed app as the app-list collector reports it.
package com.kwad.sdk.app;

public class AppPackageInfo {
    public String packageName;
    public String appName;
    public String versionName;
    public boolean isSystemApp;
    public long firstInstallTime;
    public long lastUpdateTime;
    /** How the app was found: 1 launcher query, 2 package list, 3 the system's list. */
    public int reportMethod;
}

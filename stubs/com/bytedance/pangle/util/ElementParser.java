// Stand-in for the plugin framework's install record (not served; the plugin host is not rebuilt): which plugin
// versions are installed and under which package names, kept while the process runs.
package com.bytedance.pangle.util;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ElementParser {
    private static final ElementParser INSTANCE = new ElementParser();
    private final Set<String> installed = ConcurrentHashMap.newKeySet();
    private final Map<String, String> realNames = new ConcurrentHashMap<>();

    public static ElementParser getInstance() {
        return INSTANCE;
    }

    public boolean isVersionInstalled(String packageName, int version) {
        return installed.contains(packageName + ':' + version);
    }

    public void setVersionInstalled(String packageName, int version, boolean isInstalled) {
        if (isInstalled) {
            installed.add(packageName + ':' + version);
        } else {
            installed.remove(packageName + ':' + version);
        }
    }

    public String getRealPackageName(String packageName) {
        return realNames.get(packageName);
    }

    public void setRealPackageName(String packageName, String realName) {
        realNames.put(packageName, realName);
    }

    // Nothing reads the name a plugin had before.
    public void setPreviousPackageName(String packageName, String previousName) {
    }
}

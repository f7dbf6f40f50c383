// Stand-in for the plugin host's plugin description of the Kuaishou ad SDK (com.kwad), which is not
// served: what a load task is made from.
package com.kwad.library.solder.lib.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginInfo {
    public String pluginId;
    /** The package of the plugin's code. */
    public String packageName;
    public boolean enable;
    public boolean hotUpdate;
    public boolean autoLoad;
    /** The key that the plugin file is signed with. */
    public String publicKey;
    /** The ending of the plugin's file name. */
    public String pluginSuffix;
    public String version;
    /** The plugin file's MD5, which the host checks the file against. */
    public String pluginName;
    /** Whether the plugin ships in the app's assets, at [path], rather than being downloaded. */
    public boolean preload;
    public String path;
    public long fileSize;
    public String downloadUrl;
    public boolean wifiOnly;
    public boolean wifiRetry;
    /** The MD5 of each file of the plugin, by file name. */
    public Map<String, String> checksums = new HashMap<>();
    public ClassLoader classLoader;
    public List<String> parentFirstClasses = new ArrayList<>();
    public List<String> parentFirstPrefixes = new ArrayList<>();
}

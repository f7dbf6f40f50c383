// Stand-in for the plugin manager of the GDT ad SDK (com.qq.e), which is not served: the SDK's
// ad code lives in a plugin that is not shipped, so there is no factory of ad objects.
package com.qq.e.comm.managers.plugin;

import com.qq.e.comm.pi.POFactory;

public class PluginManager {
    /** The factory of the loaded plugin; null, as no plugin is loaded. */
    public POFactory getPOFactory() {
        return null;
    }
}

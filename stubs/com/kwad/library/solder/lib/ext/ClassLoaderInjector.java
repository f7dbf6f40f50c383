// Stand-in for the plugin host's dex injection of the Kuaishou ad SDK (com.kwad), which is not served:
// adding a plugin's dex files to a running class loader is the Android runtime's work, which this
// machine lacks, so nothing is added (the plugin's own class loader reaches its classes).
package com.kwad.library.solder.lib.ext;

import java.io.File;

public final class ClassLoaderInjector {
    private ClassLoaderInjector() {
    }

    public static void inject(ClassLoader parent, File dexDir) {
    }
}

// Stand-in for the plugin host's installed-file record of the Kuaishou ad SDK (com.kwad), which is not
// served: an installed version of a plugin, in version order.
package com.kwad.library.solder.lib.model;

public class FileInfo implements Comparable<FileInfo> {
    public String pluginId;
    public String version;
    public boolean valid;

    @Override
    public int compareTo(FileInfo other) {
        return String.valueOf(version).compareTo(String.valueOf(other.version));
    }
}

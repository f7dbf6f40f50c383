// Stand-in for the plugin framework's ZIP central directory model (not served): its entries.
package com.bytedance.pangle.util.zip.model;

import java.util.List;

public class ZipCentralDirectory {
    private List<ZipEntry2> entries;

    public List<ZipEntry2> getEntries() {
        return entries;
    }

    public void setEntries(List<ZipEntry2> entries) {
        this.entries = entries;
    }
}

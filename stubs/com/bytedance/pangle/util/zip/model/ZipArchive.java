// Stand-in for the plugin framework's ZIP archive model (not served): its path, end record, central directory and field codec.
package com.bytedance.pangle.util.zip.model;

import com.bytedance.pangle.util.zip.writer.ZipFieldIO;

public class ZipArchive {
    private final String path;
    private final ZipFieldIO fieldIO = new ZipFieldIO();
    private ZipEndRecord endRecord;
    private ZipCentralDirectory centralDirectory;

    public ZipArchive(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public ZipFieldIO getFieldIO() {
        return fieldIO;
    }

    public ZipEndRecord getEndRecord() {
        return endRecord;
    }

    public void setEndRecord(ZipEndRecord endRecord) {
        this.endRecord = endRecord;
    }

    public ZipCentralDirectory getCentralDirectory() {
        return centralDirectory;
    }

    public void setCentralDirectory(ZipCentralDirectory centralDirectory) {
        this.centralDirectory = centralDirectory;
    }
}

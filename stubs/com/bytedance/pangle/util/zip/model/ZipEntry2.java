// Stand-in for the plugin framework's ZIP entry model (not served): the central directory fields of one entry.
package com.bytedance.pangle.util.zip.model;

public class ZipEntry2 {
    private int compressionMethod;
    private long crc;
    private long compressedSize;
    private long uncompressedSize;
    private String name;
    private int nameLength;
    private int extraLength;
    private int localExtraLength;
    private long localHeaderOffset;

    public int getCompressionMethod() {
        return compressionMethod;
    }

    public void setCompressionMethod(int compressionMethod) {
        this.compressionMethod = compressionMethod;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc & 0xFFFFFFFFL;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public void setCompressedSize(int compressedSize) {
        this.compressedSize = compressedSize & 0xFFFFFFFFL;
    }

    public long getUncompressedSize() {
        return uncompressedSize;
    }

    public void setUncompressedSize(int uncompressedSize) {
        this.uncompressedSize = uncompressedSize & 0xFFFFFFFFL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public int getExtraLength() {
        return extraLength;
    }

    public void setExtraLength(int extraLength) {
        this.extraLength = extraLength;
    }

    public void setLocalExtraLength(int localExtraLength) {
        this.localExtraLength = localExtraLength;
    }

    public long getLocalHeaderOffset() {
        return localHeaderOffset;
    }

    public void setLocalHeaderOffset(int localHeaderOffset) {
        this.localHeaderOffset = localHeaderOffset & 0xFFFFFFFFL;
    }
}

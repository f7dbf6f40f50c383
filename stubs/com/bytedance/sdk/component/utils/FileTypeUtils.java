// Stand-in for the ad SDK's file-type helper (not served): names an image's type from its first bytes.
package com.bytedance.sdk.component.utils;

public class FileTypeUtils {
    public static int getHeaderLength() {
        return 12;
    }

    public static String getFileType(byte[] header) {
        if (header == null || header.length < 12) {
            return null;
        }
        if ((header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8) {
            return "jpg";
        }
        if ((header[0] & 0xFF) == 0x89 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G') {
            return "png";
        }
        if (header[0] == 'G' && header[1] == 'I' && header[2] == 'F') {
            return "gif";
        }
        if (header[0] == 'R' && header[1] == 'I' && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P') {
            return "webp";
        }
        return null;
    }
}

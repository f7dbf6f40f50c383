// Stand-in for the plugin framework's APK format check (not served): the file must be a ZIP archive (the served apksig
// finds its sections); the block ids are those of the v3 and v2 schemes that the parsers look for next.
package com.bytedance.pangle.signature;

import com.android.apksig.apk.ApkUtils;
import com.android.apksig.util.DataSources;

import java.io.RandomAccessFile;

public class ApkFormatValidator {
    public static void validate(String path, RandomAccessFile apk, int v3BlockId, int v2BlockId) throws Exception {
        ApkUtils.findZipSections(DataSources.asDataSource(apk));
    }
}

/*
 * Filters directory listings down to names that fully match one regular expression, which is
 * compiled once per filter instance.
 */
package com.bytedance.sdk.openadsdk.core.device;

import com.encoded.text.codec.TextDecoder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class CacheFileFilter implements FilenameFilter {
    private Pattern fileNamePattern = Pattern.compile(TextDecoder.decode(new byte[]{}, 139));

    @Override
    public boolean accept(File file, String name) {
        return fileNamePattern.matcher(name).matches();
    }
}

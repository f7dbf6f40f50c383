/*
 * Base loading step that only checks that the plugin file at the given path exists, failing with
 * LoadError code 4001 otherwise; DexPluginLoader calls it before doing its own work.
 */
package com.kwad.library.solder.lib;

import android.content.Context;

import com.encoded.text.decoder.TextDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.Plugin2;

import java.io.File;

import runtime.strings.primary.core.impl.StringDecoder;

public class PluginLoader2 extends Plugin2 {
    public PluginLoader2(final String id) {
        super(id);
    }

    private static void checkFile(final File file) throws PluginError.LoadError {
        if (!file.exists()) {
            throw new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 98), 4001);
        }
        // A path that does not start with the decoded prefix does not fail the load; only a
        // message is built.
        if (!file.getAbsolutePath().trim().startsWith(TextDecoder.decode(new byte[]{}, 176))) {
            // built but never logged
            new StringBuilder(StringDecoder.decode(new byte[]{}, 250)).append(file.getAbsolutePath());
        }
    }

    @Override
    public void doLoad(Context context, final String path) throws PluginError.LoadError {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 170)).append(path);
        final File file = new File(path);
        checkFile(file);
    }
}

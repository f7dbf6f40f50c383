// Stand-in for the plugin host's dex extractor of the Kuaishou ad SDK (com.kwad), which is not served:
// unpacks a plugin file's dex files into a folder and moves them to their place.
package com.kwad.library.solder.lib.extract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DexExtractor {
    private DexExtractor() {
    }

    /** Unpacks the plugin file's top-level .dex entries into the folder; their names. */
    public static List<String> extract(File source, File folder) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(source)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || name.contains("/") || !name.endsWith(".dex")) {
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream out = new FileOutputStream(new File(folder, name))) {
                    in.transferTo(out);
                }
                names.add(name);
            }
        }
        return names;
    }

    /** Moves the unpacked file into the target folder; the moved file, or null. */
    public static File copyEntry(File folder, String name, File target) {
        target.mkdirs();
        File moved = new File(target, name);
        return new File(folder, name).renameTo(moved) ? moved : null;
    }
}

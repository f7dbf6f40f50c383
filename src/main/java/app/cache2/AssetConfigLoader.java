package app.cache2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the config files that ship in the app's assets. */
public final class AssetConfigLoader {

    private AssetConfigLoader() {
    }

    /** The text of the asset at {@code path}, or "" when there is none. */
    public static String readConfigText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** The texts of the asset files in folder {@code dir}, in name order. */
    public static List<String> loadEntries(Context context, String dir) throws IOException {
        List<String> entries = new ArrayList<>();
        String[] names = context.getAssets().list(dir);
        if (names == null) {
            return entries;
        }
        Arrays.sort(names);
        for (String name : names) {
            String text = readConfigText(context, dir + "/" + name);
            if (!text.isEmpty()) {
                entries.add(text);
            }
        }
        return entries;
    }
}

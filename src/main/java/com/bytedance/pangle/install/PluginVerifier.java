/*
 * Checks a plugin against its JSON description before it is installed. create copies a version
 * string, a name, a meta object of per-file hashes and a hash string out of the JSON, and keeps
 * the plugin file and its file list. verify then requires two things: PluginConfigProvider's
 * config map must hold a matching entry for the name, and the files' hashes must agree with meta.
 * The getters expose the stored values, and getVersion turns the version string into an int.
 */
package com.bytedance.pangle.install;

import android.text.TextUtils;

import com.bytedance.pangle.PluginConfigProvider;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FileHashUtils;
import com.encoded.strings.table.StringTable;

import java.io.File;
import java.util.List;
import java.util.Map;

import strdata.decode.concat.support.StringConcat;
import strdata.decode.pool.table.core.StringPool;

import org.json.JSONObject;

public class PluginVerifier {
    private String version;
    private String name;
    /**
     * Maps a file name to its expected lowercase hash string and is read by getMeta and
     * checkFiles; it is null when the JSON has no object under that key, and then verification
     * fails.
     */
    private JSONObject meta;
    private String hash;
    /**
     * Files hashed one by one in checkFiles; a null or empty list makes verification fail.
     */
    private List<File> files;
    private File pluginFile;
    private JSONObject config;

    /**
     * True only when the config map is non-empty, has an entry under this plugin's name, that
     * entry contains the first decoded key, and its value for the second decoded key equals the
     * name; every other path logs a warning with the whole map and returns false.
     */
    private boolean isRegistered() {
        Map<String, JSONObject> stringJSONObjectMap = PluginConfigProvider.getInstance().getConfigMap();
        if (stringJSONObjectMap != null && stringJSONObjectMap.size() > 0) {
            JSONObject jsonObject = stringJSONObjectMap.get(name);
            if (jsonObject != null) {
                if (jsonObject.has(StringPool.decode(new byte[]{}, 236))) {
                    String pn = jsonObject.optString(StringTable.decode(new byte[]{}, 70));
                    if (TextUtils.equals(pn, name)) {
                        ZeusLogger.i(StringTable.decode(new byte[]{}, 126), StringTable.decode(new byte[]{}, 228) + name);
                        return true;
                    }
                }
            }
        }
        ZeusLogger.w(StringPool.decode(new byte[]{}, 255), StringTable.decode(new byte[]{}, 170) + name + StringTable.decode(new byte[]{}, 220) + stringJSONObjectMap);
        return false;
    }

    // Succeeds only if every file's hash matches its meta entry and every meta entry is matched by a file.
    private boolean checkFiles() {
        // An empty side can never be balanced, so missing files or meta fail at once; the log
        // reports -1 as the count when files is null.
        if (files == null || files.size() == 0 || meta == null || meta.length() == 0) {
            ZeusLogger.w(StringTable.decode(new byte[]{}, 200), StringPool.decode(new byte[]{}, 69) + name + StringPool.decode(new byte[]{}, 17) + files + StringTable.decode(new byte[]{}, 132) + (files == null ? -1 : files.size()));
            return false;
        }
        // Both counters drop together once per file whose hash equals its meta entry, so they
        // reach zero only when every file matched and the number of matches equals meta's entry
        // count. For example, 3 files all matching a 3-entry meta end at 0 and 0; the same files
        // against a 4-entry meta end at 0 and 1 and fail.
        int fc = files.size(), fm = meta.length();
        for (File file : files) {
            String md5 = FileHashUtils.getHash(file);
            if (md5 != null) {
                // Lowercased because meta values are compared case-sensitively; a null hash stays
                // null and can never equal getMeta's result, which is never null.
                md5 = md5.toLowerCase();
            }
            String key = file.getName();
            String value = getMeta(key);
            // A mismatch only logs and leaves the counters as they are, so the loop goes on and
            // the failure shows up in the final zero check.
            if (TextUtils.equals(value, md5)) {
                fc--;
                fm--;
            } else {
                String tag = StringTable.decode(new byte[]{}, 134);
                StringBuilder builder = new StringBuilder(StringTable.decode(new byte[]{}, 226)).append(name);
                StringConcat.appendDecodedAndText(new byte[]{}, 30, builder, md5);
                ZeusLogger.i(tag, builder.append(StringTable.decode(new byte[]{}, 235)).append(value).toString());
            }
        }
        boolean success = false;
        if (fc == 0 && fm == 0) {
            success = true;
        }
        String tag = StringTable.decode(new byte[]{}, 21);
        StringBuilder builder = new StringBuilder(StringPool.decode(new byte[]{}, 23)).append(success ? StringPool.decode(new byte[]{}, 158) : StringTable.decode(new byte[]{}, 238)).append(StringPool.decode(new byte[]{}, 85)).append(name);
        StringConcat.appendDecodedAndNumber(new byte[]{}, 100, builder, fc);
        ZeusLogger.i(tag, builder.append(StringPool.decode(new byte[]{}, 119)).append(fm).toString());
        return success;
    }

    public static PluginVerifier create(JSONObject jsonObject, File pluginFile, List<File> files) {
        PluginVerifier verifier = new PluginVerifier();
        verifier.version = jsonObject.optString(StringTable.decode(new byte[]{}, 233));
        verifier.name = jsonObject.optString(StringPool.decode(new byte[]{}, 121));
        verifier.meta = jsonObject.optJSONObject(StringTable.decode(new byte[]{}, 225));
        verifier.hash = jsonObject.optString(StringPool.decode(new byte[]{}, 90));
        verifier.files = files;
        verifier.pluginFile = pluginFile;
        verifier.config = jsonObject;
        return verifier;
    }

    public File getPluginFile() {
        return pluginFile;
    }

    /**
     * Removes every occurrence of one decoded substring, then parses the rest as a decimal int, so
     * a remainder of "120" gives 120; an empty string before or after removal, or text that does
     * not parse as an int, gives -1.
     */
    public int getVersion() {
        int version = -1;
        if (!TextUtils.isEmpty(this.version)) {
            String replace = this.version.replace(StringPool.decode(new byte[]{}, 252), "");
            if (!TextUtils.isEmpty(replace)) {
                try {
                    version = Integer.valueOf(replace);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return version;
    }

    public List<File> getFiles() {
        return files;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return StringConcat.appendAndBuild(new StringBuilder(StringTable.decode(new byte[]{}, 35)).append(version).append('\'').append(StringTable.decode(new byte[]{}, 167)), name, '\'', '}');
    }

    public String getHash() {
        return hash;
    }

    public JSONObject getConfig() {
        return config;
    }

    /**
     * Registration is checked first, and && skips hashing every file when the plugin is not
     * registered.
     */
    public boolean verify() {
        return isRegistered() && checkFiles();
    }

    /**
     * Returns "" rather than null for an empty key, a missing meta or an absent key, so callers
     * can compare without a null check.
     */
    public String getMeta(String key) {
        if (TextUtils.isEmpty(key)) return "";
        if (meta != null && meta.has(key)) {
            return meta.optString(key);
        }
        return "";
    }
}

/*
 * Loads a line-based key/value table from an asset, once per process, and answers lookups from it.
 * The asset path is a two-level digest directory built from a configured value; the text is
 * decoded with Base64Codec and parsed into two maps. Plain lines go to strings, while lines whose
 * key starts with a marker are grouped into sections under the most recent plain key. translate
 * and resolveKey read strings, getValue and findKey read sections, and hasAssetFor combines
 * resolveKey with an asset directory listing. Nothing reloads after construction, so the first
 * context given to getInstance decides the content.
 */
package app.cache2;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.util.strings.codec.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;

import com.codec.strings.runtime.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

public class TranslationLoader {
    public String defaultValue = StringDecoder.decode(new byte[]{}, 122);
    /**
     * Top-level entries: each key has one pattern removed and each value another.
     */
    public HashMap<String, String> strings = new HashMap<>();
    /**
     * Maps a plain key to its marked lines, whose raw key and value are kept unchanged.
     */
    public HashMap<String, HashMap> sections = new HashMap<>();
    private static TranslationLoader instance;
    /**
     * Set only when the decoded text is non-empty, whether or not any line parses.
     */
    private boolean loaded = false;

    private static final String tag = StringDecoder.decode(
            new byte[]{}, 164);

    /**
     * Does the whole load in the constructor; the configured value is looked up and hashed twice,
     * once for the log and once for the read.
     */
    private TranslationLoader(Context applicationContext) {
        LogUtil.debug(tag, StringDecoder.decode(
                new byte[]{}, 85) + toDirPath(ResourceLoader.loadTertiaryValue(applicationContext)));
        String content = resolveAsset(toDirPath(ResourceLoader.loadTertiaryValue(applicationContext)), applicationContext);
        String encryptContent = new String(Base64Codec.decode(content));
        if (TextUtils.isEmpty(encryptContent)) {
            LogUtil.debug(tag, StringDecoder.decode(new byte[]{},
                    174));
        } else {
            loaded = true;
            // Encodes the decoded text to bytes with one charset and reads it back with another,
            // so a reader can split it into lines.
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(new ByteArrayInputStream(encryptContent.getBytes(Charset.forName(TextDecoder.decode(
                            new byte[]{}, 71)))),
                            Charset.forName(StringDecoder.decode(
                                    new byte[]{}, 227))));

            // Holds the current section name; while it is still the initial empty literal, a
            // marked line is stored as a plain key instead.
            String lastStr = "";
            try {
                while (bufferedReader.ready()) {
                    String line = bufferedReader.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        String[] strs = line.split(StringDecoder.decode(new byte[]{}, 138));
                        // Only lines that split into exactly two parts are used; a line with two
                        // separators yields three parts and is skipped.
                        if (strs != null && strs.length == 2) {
                            // Marked lines belong to the section of the last plain key
                            if (!strs[0].startsWith(StringDecoder.decode(
                                    new byte[]{}, 197)) || lastStr == "") {
                                lastStr = strs[0].replaceAll(TextDecoder.decode(
                                        new byte[]{}, 66), "");
                                // A repeated plain key overwrites the earlier value, and the
                                // marked lines after it join the same section.
                                strings.put(lastStr, strs[1].replaceAll(TextDecoder.decode(
                                        new byte[]{}, 253), ""));
                            } else {
                                HashMap<String, String> subStrings = null;
                                // A section is created on its first marked line, so a plain key
                                // with no marked lines gets no section.
                                if (!sections.containsKey(lastStr)) {
                                    subStrings = new HashMap<>();
                                    sections.put(lastStr, subStrings);
                                } else {
                                    subStrings = sections.get(lastStr);
                                }
                                // A duplicate marked key within one section keeps only the last
                                // value.
                                subStrings.put(strs[0], strs[1]);
                            }
                        }
                    }
                }
                // An I/O error ends parsing silently; entries read so far stay and loaded stays
                // true.
                LogUtil.debug(tag, StringDecoder.decode(new byte[]{},
                        235) + strings.size());
            } catch (IOException e) {
            }
        }
    }

    public static String resolveAsset(String path, Context applicationContext) {
        if (applicationContext == null) {
            return "";
        }
        return AssetConfigLoader.readConfigText(applicationContext, path);
    }

    /**
     * A lazy singleton without synchronization; contexts passed after the first call are ignored.
     */
    public static TranslationLoader getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new TranslationLoader(applicationContext);
        }
        return instance;
    }

    // Splits the digest into a two-level directory path: a/b/rest
    private String toDirPath(String input) {
        String md5Str = DigestUtil.hashToHex(input);
        // For example, a digest of 3fa9c0 becomes 3/f/a9c0; the digest must have at least two
        // characters.
        String dirStr = md5Str.substring(0, 1) + File.separator + md5Str.substring(1, 2) + File.separator + md5Str.substring(2);
        return dirStr;
    }

    /**
     * Returns the value of the first section key containing searchKey as a substring, and empty
     * text for empty inputs, an unknown section or no match. HashMap order is unspecified, so with
     * several matches any of them may be returned.
     */
    public String getValue(String sectionName, String searchKey) {
        if (TextUtils.isEmpty(sectionName) || TextUtils.isEmpty(searchKey)) {
            return "";
        }
        if (!sections.containsKey(sectionName)) {
            return "";
        }
        HashMap<String, String> subStrings = null;
        subStrings = sections.get(sectionName);
        String value = "";
        for (String key : subStrings.keySet()) {
            if (key.contains(searchKey)) {
                value = subStrings.get(key);
                break;
            }

        }
        return value;
    }

    /**
     * Builds one exact key from searchKey and an optional rule, then returns the section value
     * whose key equals it, or empty text.
     */
    public String findKey(String sectionName, String searchKey, String rule) {
        if (TextUtils.isEmpty(sectionName) || TextUtils.isEmpty(searchKey)) {
            return "";
        }
        if (!sections.containsKey(sectionName)) {
            return "";
        }
        HashMap<String, String> subStrings = null;
        subStrings = sections.get(sectionName);
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(rule)) {
            // Splitting the rule on a decoded separator chooses the path: exactly two parts, or
            // any other count.
            String[] paramss = rule.split(TextDecoder.decode(
                    new byte[]{}, 180));
            if (paramss.length != 2) {
                // Part 0 is wrapped alone and part 1 is wrapped after searchKey. The last part
                // gets one decoded suffix and middle parts another. A three-part rule takes the
                // part 0, part 1 and last-part branches once each, while a one-part rule stops
                // after part 0.
                for (int i = 0; i < paramss.length; i++) {
                    String tempStr = paramss[i];
                    if (i == 0) {
                        StringBuilder builder = new StringBuilder();
                        MiscHelper.appendDecodedTextQuiet(new byte[]{}, 225, builder, tempStr);
                        sb.append(MiscHelper.buildWithDecoded(new byte[]{}, 65, builder));
                    } else if (i == 1) {
                        StringBuilder builder = MiscHelper.newBuilder(searchKey);
                        MiscHelper.appendDecodedTextQuiet(new byte[]{}, 44, builder, tempStr);
                        sb.append(MiscHelper.buildWithDecoded(new byte[]{}, 58, builder));
                    } else if (i == paramss.length - 1) {
                        sb.append(MiscHelper.newBuilder(tempStr).append(StringDecoder.decode(
                                new byte[]{}, 201)).toString());
                    } else {
                        sb.append(MiscHelper.newBuilder(tempStr).append(StringDecoder.decode(
                                new byte[]{}, 45)).toString());
                    }

                }
            } else {
                // With two parts, searchKey goes between them, after a decoded prefix.
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, 180)).append(paramss[0]);
                MiscHelper.appendDecodedTextQuiet(new byte[]{}, 215, builder, searchKey);
                builder.append(TextDecoder.decode(
                        new byte[]{}, 7)).append(paramss[1]);
                sb.append(MiscHelper.buildWithDecoded(new byte[]{}, 198, builder));
            }
        } else {
            // Without a rule, the key comes from searchKey alone.
            StringBuilder builder = new StringBuilder();
            MiscHelper.appendDecodedTextQuiet(new byte[]{}, 54, builder, searchKey);
            sb.append(MiscHelper.finishWithDecoded(new byte[]{}, 218, builder));
        }
        LogUtil.debug(tag, StringDecoder.decode(
                new byte[]{}, 58) + sb);
        String value = "";
        // The match here is exact, unlike the substring test in getValue, and each key is logged
        // while scanning.
        for (String key : subStrings.keySet()) {
            LogUtil.debug(tag, StringDecoder.decode(
                    new byte[]{}, 73) + key);
            if (key.equals(sb.toString())) {
                value = subStrings.get(key);
                break;
            }

        }
        return value;
    }

    /**
     * Falls back to the key itself, so through this method an absent entry looks the same as one
     * whose value equals its key.
     */
    public String translate(String key) {
        if (strings.containsKey(key)) {
            return strings.get(key);
        } else {
            return key;
        }
    }

    /**
     * With isDom true this is an exact lookup in strings. Otherwise it makes a prefix match on the
     * first two split parts. Both paths return input when nothing matches.
     */
    public String resolveKey(String input, boolean isDom) {
        // This builder is used only for the log message.
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecodedTextResult(new byte[]{}, 63, builder, input);
        LogUtil.debug(StringDecoder.decode(
                new byte[]{}, 35), MiscHelper.appendDecodedFlag(new byte[]{},
                        57, builder, isDom));
        if (isDom) {
            if (!strings.containsKey(input)) {
                return input;
            } else {
                return strings.get(input);
            }
        } else {
            // Match on the first two parts of the key
            for (String key : strings.keySet()) {
                // Only keys containing a decoded marker are tried, and only when input contains
                // one too.
                if (key.contains(StringDecoder.decode(new byte[]{},
                        155)) && input.contains(
                                StringDecoder.decode(
                                        new byte[]{}, 131))) {
                    LogUtil.debug(TextDecoder.decode(
                            new byte[]{}, 133), MiscHelper.appendAndBuildDecoded(new byte[]{}, 58, new StringBuilder(), key));
                    String col[] = input.split(StringDecoder.decode(
                            new byte[]{}, 14));
                    String pat[] = key.split(TextDecoder.decode(
                            new byte[]{}, 13));
                    // For example, if input splits into [a, b, c] and key into [a, b], parts 0 and
                    // 1 match, so the key's value is returned even though input has a third part.
                    if (col.length >= 2 && pat.length >= 2) {
                        if (col[0].equals(pat[0]) && col[1].equals(pat[1])) {
                            String result = strings.get(key);
                            return result;
                        }
                    }
                }
            }
            return input;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns true when a rebuilt key resolves to a different non-empty value, or else when a
     * listed asset name contains the key. It returns false if the marker is absent, the listing is
     * empty or listing fails.
     */
    public boolean hasAssetFor(Context context, String key) {
        if (key.contains(StringDecoder.decode(
                new byte[]{},
                55))) {
            // The split runs before replaceAll, so the parts come from the key as passed in.
            String param[] = key.split(TextDecoder.decode(
                    new byte[]{}, 108));
            key = key.replaceAll(StringDecoder.decode(
                    new byte[]{}, 36), StringDecoder.decode(
                            new byte[]{}, 229));
            String filter = "";
            // Two parts are joined by one decoded separator and matched by prefix. Any other count
            // joins parts 0 to 2 with two separators and uses the exact lookup.
            if (param.length == 2) {
                String rule[] = {param[0],
                        StringDecoder.decode(new byte[]{}, 158),
                        param[1]};
                filter = resolveKey(rule[0] + rule[1] + rule[2], false);
            } else {
                String rule[] = {param[0],
                        StringDecoder.decode(new byte[]{},
                                20),
                        param[1],
                        TextDecoder.decode(new byte[]{}, 167),
                        param[2]};
                filter = resolveKey(rule[0] + rule[1] + rule[2] + rule[3] + rule[4], true);
            }
            LogUtil.debug(tag, MiscHelper.newBuilder(key).append(StringDecoder.decode(new byte[]{}, 156)).append(filter).toString());
            // Since resolveKey returns its input when nothing matches, a different non-empty
            // result means a real match; the comparison uses the rewritten key, not the rebuilt
            // string.
            if (!TextUtils.isEmpty(filter) && !filter.equals(key)) {
                return true;
            } else {
                AssetManager am = context.getAssets();
                try {
                    String[] fns = am.list(StringDecoder.decode(
                            new byte[]{}, 211));
                    if (fns != null && fns.length > 0) {
                        // This local shadows the tag field, which is why the log call below names
                        // TranslationLoader.tag.
                        boolean tag = false;
                        // The loop keeps going after a match only so that every name is logged.
                        for (String fn : fns) {
                            LogUtil.debug(TranslationLoader.tag,
                                    TextDecoder.decode(new byte[]{}, 251) + fn);
                            if (fn.contains(key)) {
                                tag = true;
                            }
                        }
                        return tag;
                    }
                } catch (IOException e) {
                    return false;

                }
            }

        }
        return false;
    }
}

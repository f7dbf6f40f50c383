/*
 * Turns a URL into a cache file name by hashing it with HashUtils and, when the last path segment
 * ends in a short extension, adding that extension back. Before hashing, URLs that start with
 * either of two prefixes and whose host ends with a given suffix are rebuilt without two named
 * query parameters. Such URLs that differ only in those parameters then get the same key.
 */
package com.kwad.sdk.core.videocache.key;

import android.net.Uri;
import android.text.TextUtils;

import com.app.strings.cipher.StringCipher;
import com.kwad.sdk.utils.HashUtils;

import java.util.HashMap;
import java.util.Set;

import app.util.codec.helper.strings.StringDecoder;
import app.util.text.helper.TextBuilder;

public final class CacheKeyGenerator implements KeyGenerator {
    // For matching hosts, rebuilds the URL without two specific query parameters
    private static String stripQueryParams(String url) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, 207)) && !url.startsWith(StringDecoder.decode(new byte[]{},
                197))) {
            return url;
        }
        Uri parsed = Uri.parse(url);
        if (parsed.getHost() != null && parsed.getHost().endsWith(StringCipher.decode(new byte[]{}, 9))) {
            Uri.Builder builder = parsed.buildUpon();
            HashMap<String, String> map = new HashMap<>();
            // Opaque URIs have no query to read, so for them the builder is left unchanged and
            // only re-serialised.
            if (parsed.isHierarchical()) {
                Set<String> queries = parsed.getQueryParameterNames();
                for (String query : queries) {
                    // getQueryParameter returns only the first value of a name, so a repeated
                    // parameter comes out of the rebuild once, with its first value.
                    map.put(query, parsed.getQueryParameter(query));
                }
                // The query is cleared and re-appended in the order of the name set, with the two
                // excluded names dropped, and every kept value is encoded again by the builder.
                builder.clearQuery();
                for (String param : queries) {
                    if (!StringCipher.decode(new byte[]{}, 76).equals(param)) {
                        if (!StringCipher.decode(new byte[]{}, 153).equals(param)) {
                            if (param != null) {
                                builder.appendQueryParameter(param, map.get(param));
                            }
                        }
                    }
                }
            }
            url = builder.toString();
        }
        return url;
    }

    // Returns the extension after the last '.' of the last path segment, if it is short enough
    private static String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // The check dotIndex + 6 > length allows at most four characters after the dot. For
        // "a/b.mp4" (length 7, dot at 3), 9 > 7 gives "mp4". For "a/b.mpeg4" (length 9), 9 > 9
        // fails and gives "". Requiring the dot after the last '/' ignores dots in host or
        // directory names.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > url.length()) {
            return url.substring(dotIndex + 1, url.length());
        }
        return "";
    }

    @Override
    public final String generate(String url) {
        // The extension is taken from the stripped URL too, so the removed parameters cannot
        // change either part of the key.
        String strippedUrl = stripQueryParams(url);
        String uri = strippedUrl;
        String ext = getExtension(uri);
        String fileName = HashUtils.hash(uri);
        if (TextUtils.isEmpty(ext)) {
            return fileName;
        }
        StringBuilder sb = TextBuilder.newBuilder(fileName);
        // TextBuilder joins the hash and the extension. A URL with no short extension gets the
        // bare hash from the branch above.
        return TextBuilder.appendDecodedThenText(new byte[]{}, 21, sb, ext);
    }
}

/*
 * Rewrites a URL so that a fixed set of query parameters travels inside one encrypted Base64
 * payload parameter. encryptUrl parses the query into an ordered key-to-values map with parseQuery
 * and pulls five runtime-decoded keys out of it with moveParamToList. It then joins those keys raw
 * with joinParams, encrypts the bytes with TTEncryptUtils and rebuilds the URL with the payload
 * first and the leftover parameters after it. The static config decides whether pulled keys stay
 * in the plain query, whether the payload is added and whether an encoded copy goes to the caller.
 * Any failure along the way leaves the URL as given.
 */
package com.bytedance.url.encrypt;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.guard.string.codec.StringDecoder;
import com.bytedance.embedapplog.util.TTEncryptUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import support.text.codec.common.util.TextDecoder;
import app.util.text.helper.MiscHelper;

public class UrlParamEncoder {

    /**
     * These switches are read by encryptUrl and moveParamToList on each call, and they are
     * consulted only once config is non-null.
     */
    public interface ParamConfig {
        // whether the original url parameters are kept after encrypting.
        boolean isKeepOriginalParams();
        // whether an encoded copy of the encrypted data should be handed back to the caller.
        boolean isAddEncodedCopy();
        // whether the encrypted data should be added to the url's parameter.
        boolean isAddPayload();
    }

    /**
     * This is shared static state: while it is null, encryptUrl returns every URL unchanged.
     */
    private static ParamConfig config = null;

    /**
     * When true, encryptUrl skips all work and returns its input.
     */
    private static boolean disabled = false;

    /**
     * Returns url itself when it is empty, config is null, disabled is set, none of the chosen
     * keys are present, encryption returns null or anything throws; url is reassigned only after
     * the rebuilt URI is complete. A non-null unencryptedExt must be mutable because a pair may be
     * appended to it.
     */
    public static String encryptUrl(String url, List<Pair<String,String>> unencryptedExt) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (config == null ) {
            return url;
        }

        if (disabled) {
            return url;
        }

        // LinkedHashMap keeps first-seen key order, so leftover parameters come back out in their
        // original order.
        LinkedHashMap<String, List<String>> queryParamMap = new LinkedHashMap<String, List<String>>();
        try {
            Uri uri = Uri.parse(url);

            parseQuery(uri, queryParamMap);
            LinkedList<Pair<String, List<String>>> encodedParams = new LinkedList<>();

            // collect the parameters should be encrypted.
            moveParamToList(queryParamMap, encodedParams, StringDecoder.decode(new byte[]{},74));
            // Together with the call above, these calls fix the order of keys inside the encrypted
            // text; a key absent from the query adds nothing.
            moveParamToList(queryParamMap, encodedParams, TextDecoder.decode(new byte[]{},173));
            moveParamToList(queryParamMap, encodedParams, TextDecoder.decode(new byte[]{},242));
            moveParamToList(queryParamMap, encodedParams, TextDecoder.decode(new byte[]{},221));
            moveParamToList(queryParamMap, encodedParams, StringDecoder.decode(new byte[]{},108));

            // join and encrypt the parameters which have been collected
            String encryptedParams = joinParams(encodedParams, false, StringDecoder.decode(new byte[]{},40));
            // This is empty when none of the keys were in the query, or when all their value lists
            // were empty, so there is nothing to encrypt.
            if (TextUtils.isEmpty(encryptedParams)) {
                return url;
            }

            // getBytes uses the platform default charset.
            final byte[] encryptedInput = encryptedParams.getBytes();
            byte[] encryptedData = TTEncryptUtils.a(encryptedInput, encryptedInput.length);
            if (encryptedData == null) {
                return url;
            }
            // NO_WRAP keeps the Base64 text on one line so it can sit in a single query value.
            String base64Data = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
            LinkedList<Pair<String, List<String>>> finalParameters = new LinkedList<>();

            // append the encrypted parameters
            if (config.isAddPayload()) {
                LinkedList<String> pld = new LinkedList<String>();
                pld.add(base64Data);
                // The payload is added before the leftover parameters, so it leads the rebuilt
                // query.
                finalParameters.add(new Pair(StringDecoder.decode(new byte[]{}, 198), pld));
            }

            // as well as an encoded copy for the caller
            if (config.isAddEncodedCopy() && unencryptedExt != null) {
                // The copy is URL-encoded because Base64 output can contain plus, slash and equals
                // signs, which URL encoding escapes; the caller's list gets the copy whether or
                // not the payload went into the URL.
                unencryptedExt.add(
                        new Pair(TextDecoder.decode(new byte[]{}, 58),
                                urlEncode(base64Data, StringDecoder.decode(new byte[]{}, 5))));
            }

            // Whatever moveParamToList left behind is appended after the payload. Example: with
            // keep-original off and a query holding K and b with one value each, where only K is a
            // chosen key, the final query holds the payload parameter followed by b alone; with
            // keep-original on, K stays as well.
            if (!queryParamMap.isEmpty()) {
                Iterator<Map.Entry<String, List<String>>> origItr = queryParamMap.entrySet().iterator();
                while (origItr.hasNext()) {
                    Map.Entry<String, List<String>> origEntry = origItr.next();
                    if (origEntry != null) {
                        finalParameters.add(new Pair(origEntry.getKey(), origEntry.getValue()));
                    }
                }
            }

            // This time keys and values are URL-encoded, unlike the raw join that fed the
            // encryption.
            final String newQuery = joinParams(finalParameters, true, StringDecoder.decode(new byte[]{}, 138));
            // Only the scheme, host, port, path, query and fragment are carried into the rebuilt
            // URI.
            url = buildUri(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), newQuery, uri.getFragment()).toString();
        }
        catch (Throwable t) {
            // Errors are logged and swallowed, and url still holds the input because it was never
            // reassigned.
            LogUtils.logThrowable(t);
        }

        return url;
    }

    /**
     * Returns true when the key was found and added to parameterList with all its values; it
     * returns false for an empty key, a null list or an absent key. The map's own value list is
     * added as is, not copied.
     */
    private static boolean moveParamToList(Map<String, List<String>> queryParamMap, List<Pair<String, List<String>>> parameterList, String key)
            throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (parameterList == null) {
            return false;
        }

        if (queryParamMap.containsKey(key)) {
            parameterList.add(new Pair(key, queryParamMap.get(key)));
            // Removal is what keeps an encrypted key out of the plain query; with keep-original
            // on, the key appears in both.
            if (!config.isKeepOriginalParams()) {
                queryParamMap.remove(key);
            }
            return true;
        }

        return false;
    }

    /**
     * Splits the query on its pair separator and, within each pair, on the first key/value
     * separator, URL-decoding both parts. Repeated keys collect their values in order, and a pair
     * with no separator gets an empty value, so a bare flag keeps its key. A null uri throws
     * IOException, a null map returns silently, and any other failure is logged and rethrown as
     * IOException.
     */
    public static void parseQuery(Uri uri, Map<String, List<String>> queryParamMap) throws IOException {
        if (uri == null) {
            throw new IOException(TextDecoder.decode(new byte[]{}, 121));
        }
        if (queryParamMap == null) {
            return;
        }
        try {
            String query = uri.getQuery();
            if (query != null) {
                String params[] = query.split(TextDecoder.decode(new byte[]{}, 108));
                for (String param : params) {
                    // indexOf finds the first separator, so any later ones stay part of the value.
                    final int index = param.indexOf(StringDecoder.decode(new byte[]{}, 163));
                    if (index >= 0) {
                        final String key = URLDecoder.decode(param.substring(0, index), TextDecoder.decode(new byte[]{}, 151));
                        List<String> values = queryParamMap.get(key);
                        if (values == null) {
                            values = new LinkedList<String>();
                        }
                        values.add(URLDecoder.decode(param.substring(index + 1), StringDecoder.decode(new byte[]{}, 201)));
                        queryParamMap.put(key, values);
                    } else {
                        String key = URLDecoder.decode(param, StringDecoder.decode(new byte[]{}, 184));
                        List<String> values = queryParamMap.get(key);
                        if (values == null) {
                            values = new LinkedList<String>();
                        }
                        values.add("");
                        queryParamMap.put(key, values);
                    }
                }
            }
        } catch (Throwable t) {
            LogUtils.logThrowable(t);
            throw new IOException(StringDecoder.decode(new byte[]{}, 226));
        }
    }

    /**
     * Assembles the URI string by hand: the scheme and port appear only when a host is present,
     * and a port of zero or less is left out (Android's Uri reports -1 when none is set). A path
     * not starting with the decoded prefix gets a leading slash, so a null path becomes a lone
     * slash, and a null query or fragment omits its question mark or hash.
     */
    private static Uri buildUri(String uriScheme, String authority, int port, String path, String query, String fragment) {
        StringBuilder buf = new StringBuilder();
        if (authority != null) {
            if (uriScheme != null) {
                buf.append(uriScheme).append(TextDecoder.decode(new byte[]{}, 140));
            }
            buf.append(authority);
            if (port > 0) {
                buf.append(':').append(port);
            }
        }
        if (path == null || !path.startsWith(StringDecoder.decode(new byte[]{}, 77))) {
            buf.append('/');
        }
        if (path != null) {
            buf.append(path);
        }
        if (query != null) {
            buf.append('?').append(query);
        }
        if (fragment != null) {
            buf.append('#').append(fragment);
        }

        return Uri.parse(buf.toString());
    }


    /**
     * Emits one pair for each value of each key, in order, with a separator before every pair
     * except the first; with forceEncode, keys and values are URL-encoded and a null value becomes
     * an empty string. A key whose value list is null or empty produces no output at all. Example:
     * key k with values 1 and 2 yields two pairs for k.
     */
    private static String joinParams(List<Pair<String, List<String>>> encodedParams, boolean forceEncode,
            String encoding) {
        StringBuilder encryptedParamsBuf = new StringBuilder();
        for (Pair<String, List<String>> params : encodedParams) {
            String encodedKey = params.first;
            if (forceEncode) {
                encodedKey = urlEncode(encodedKey, encoding);
            }
            List<String> values = params.second;
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    if (forceEncode) {
                        value = value != null ? urlEncode(value, encoding) : "";
                    }
                    if (encryptedParamsBuf.length() > 0) {
                        encryptedParamsBuf.append(StringDecoder.decode(new byte[]{}, 19));
                    }
                    encryptedParamsBuf.append(encodedKey);
                    MiscHelper.appendDecodedTextQuiet(new byte[]{61}, 184, encryptedParamsBuf, value);
                }
            }
        }

        return encryptedParamsBuf.toString();
    }

    /**
     * A null encoding falls back to a runtime-decoded default, and an unsupported one is rethrown
     * unchecked as IllegalArgumentException, which encryptUrl's catch absorbs.
     */
    private static String urlEncode(String value, String encoding) {
        try {
            return URLEncoder.encode(value, encoding != null ? encoding : StringDecoder.decode(new byte[]{}, 234));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

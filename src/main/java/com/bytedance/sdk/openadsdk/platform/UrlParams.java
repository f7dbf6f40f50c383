/*
 * Splits a URL string into a base and a key-value map, and rebuilds it with one parameter moved to
 * the front under a new key. rebuildUrl runs parseUrl and copies the params into an
 * insertion-ordered LinkedHashMap, adding the renamed entry first. joinUrl then appends the
 * entries using separator strings decoded at runtime. Because parseUrl stores params in a HashMap,
 * the remaining parameters do not keep their input order.
 */
package com.bytedance.sdk.openadsdk.platform;

import com.strings.codec.core.StringDecoder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlParams {

    /**
     * Filled by parseUrl. Both fields stay null for null or blank input, and params stays null
     * when the URL splits into one piece.
     */
    public static class ParsedUrl {
        public String baseUrl;//base url
        public Map<String, String> params;//参数集合
    }

    /**
     * 重新拼接 url 及其参数
     *
     * @param url
     * @return
     */
    public static String rebuildUrl(String url) {
        ParsedUrl parsedUrl = parseUrl(url);
        // Insertion order is what keeps the renamed entry ahead of the others.
        LinkedHashMap<String, String> urlParamMap = new LinkedHashMap<>();
        // params is null when the URL had no second piece, and the result is then just baseUrl.
        if (parsedUrl.params != null) {
            //  将该参数换成新的键名并放在最前面
            if (parsedUrl.params.containsKey(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 116))) {
                urlParamMap.put(StringDecoder.decode(new byte[]{-76}, 33), parsedUrl.params.get(StringDecoder.decode(new byte[]{116}, 129)));
                parsedUrl.params.remove(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 201));
            }
            // The remaining entries come in HashMap iteration order, not their order in the input
            // URL.
            for (Map.Entry<String, String> entry : parsedUrl.params.entrySet()) {
                urlParamMap.put(entry.getKey(), entry.getValue());
            }
        }
        return joinUrl(parsedUrl.baseUrl, urlParamMap);
    }
    private static String joinUrl(String baseUrl, LinkedHashMap<String, String> paMap) {
        StringBuilder url = new StringBuilder();
        // A null base, from null or blank input, yields an empty string.
        if (baseUrl == null) {
            return url.toString();
        }

        //  拼接参数
        url.append(baseUrl);
        boolean firstParam = true;
        // If the base already contains either decoded marker, every parameter, including the
        // first, gets the joining separator instead of the leading one.
        if (baseUrl.contains(StringDecoder.decode(new byte[]{101}, 21)) || baseUrl.contains(StringDecoder.decode(new byte[]{-90}, 68))) {
            firstParam = false;
        }
        if (paMap != null && paMap.size() > 0) {
            for (String key : paMap.keySet()) {
                // Only the first appended parameter takes the leading separator, and each later
                // one takes the joining separator.
                if (firstParam) {
                    url.append(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 40));
                    firstParam = false;
                } else {
                    url.append(StringDecoder.decode(new byte[]{-60}, 209));
                }
                // Keys and values are appended as stored, with no URL encoding.
                url.append(key).append(StringDecoder.decode(new byte[]{-115}, 166)).append(paMap.get(key));
            }
        }
        return url.toString();
    }

    /**
     * 对 url 进行切割， 一部分是 baseUrl, 另一部分作为参数存入 params
     *
     * @param urlStr
     */
    public static ParsedUrl parseUrl(String urlStr) {
        ParsedUrl parsedUrl = new ParsedUrl();
        if (urlStr == null) {
            return parsedUrl;
        }

        // Whitespace-only input trims to empty and returns an empty ParsedUrl.
        urlStr = urlStr.trim();
        if (urlStr.equals("")) {
            return parsedUrl;
        }
        //  切割url
        String[] urlArray = urlStr.split(StringDecoder.decode(new byte[]{}, 86));
        parsedUrl.baseUrl = urlArray[0];
        if (urlArray.length == 1) {
            return parsedUrl;
        }

        // 获取参数列表
        String[] paramArray = urlArray[1].split(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 240));
        parsedUrl.params = new HashMap<>();
        for (String param : paramArray) {
            //  对单个参数进行切割
            String[] paramVal = param.split(StringDecoder.decode(new byte[]{3}, 95));
            // split drops trailing empty strings, so a piece that ends in the separator gives one
            // element and is skipped. Any elements beyond index 1 are ignored.
            if (paramVal.length < 2) {
                continue;
            }
            // For a duplicate key, the last value wins.
            parsedUrl.params.put(paramVal[0], paramVal[1]);
        }

        return parsedUrl;
    }
}

/*
 * Turns the query part of a URL into a JSON object of key-value strings, returning an empty object
 * when there is no '?'.
 */
package com.bytedance.sdk.component.dynamic.url;

import com.strings.guard.runtime.StringDecoder;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QueryParser {

    /**
     * 解析url中查询参数
     *
     * @param url 完整url
     * @return 查询参数集合
     */
    public static JSONObject parseQuery(String url) {
        JSONObject queryParams = new JSONObject();
        try {
            // The whole URL is percent-decoded before the '?' is searched, so an encoded '?' also
            // starts the query; a null URL or a bad escape is caught and gives an empty object.
            String decodedUrl = URLDecoder.decode(url, StringDecoder.decode(new byte[]{}, 16));
            int queryStart = decodedUrl.indexOf('?');
            if (queryStart == -1) {
                return queryParams;
            }
            String query = decodedUrl.substring(queryStart + 1);
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 145));
            Matcher matcher = pattern.matcher(query);
            // Group 1 is each pair's key and group 2 its value; a repeated key keeps its last
            // value.
            while (matcher.find()) {
                String key = matcher.group(1);
                String value = matcher.group(2);
                queryParams.put(key, value);
            }
        } catch (Throwable t) {

        }
        return queryParams;
    }
}

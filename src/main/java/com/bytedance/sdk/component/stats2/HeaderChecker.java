/*
 * Decides whether a response-header map carries a marker value; HttpCall relies on it to keep a
 * body as bytes instead of text.
 */
package com.bytedance.sdk.component.stats2;

import android.text.TextUtils;

import com.protect.text.secondary.TextDecoder;

import java.util.Map;

import protect.runtime.text.codec.primary.StringDecoder;

public class HeaderChecker {

    /**
     * 判断响应头中指定字段的值是否包含指定内容
     * @param map 响应头字段
     * @return 是否包含指定内容
     */
    public static boolean isMarked(Map<String, String> map){
        if (map == null)
            return false;

        String value = "";
        String key;
        // The first of two headers that is non-empty decides which key's value is tested. When
        // neither is present, value stays empty and the result is false.
        if (TextUtils.isEmpty(map.get(StringDecoder.decode(new byte[]{}, 102)))) {
            if (!TextUtils.isEmpty(map.get(StringDecoder.decode(new byte[]{}, 60)))) {
                key = TextDecoder.decode(new byte[]{}, 73);
                value = map.get(key);
            }
        } else {
            key = TextDecoder.decode(new byte[]{}, 229);
            value = map.get(key);
        }

        boolean marked;
        if (value.contains(StringDecoder.decode(new byte[]{}, 137))) {
            marked = true;
        } else {
            marked = false;
        }
        return marked;
    }
}

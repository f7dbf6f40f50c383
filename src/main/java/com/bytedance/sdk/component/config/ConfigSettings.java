/*
 * Mutable holder of configuration values with defaults; ConfigManager.parseConfig creates one and
 * overwrites only the fields found in the JSON, and toString gives a one-line summary for logs.
 * mode and timestamp are neither set by parseConfig nor printed by toString.
 */
package com.bytedance.sdk.component.config;

import com.guard.strings.codec.StringDecoder;

import java.util.Map;

import guard.runtime.strings.codec.impl.StringDecryptor;

/**
 * 配置设置数据类。
 */
public class ConfigSettings {

    /**
     * Defaults to false, so settings parsed from JSON without this key end up disabled.
     */
    public boolean enabled = false;
    public boolean allowCache = true;
    /**
     * Null means the key was absent; an empty map means it was present but empty or held only
     * empty strings.
     */
    public Map<String, Integer> blockedKeys = null;
    /**
     * Same null-versus-empty rule as blockedKeys.
     */
    public Map<String, String> extraParams = null;

    public int maxEntries = 10;
    public int minEntries = 1;
    public int batchSize = 1;
    public int maxPages = 10;

    public int priority = 1;
    public int level = 1;
    public int ttlSeconds = 900;
    public int timeoutSeconds = 120;

    /**
     * Stays null unless the JSON provides a value.
     */
    public String tag = null;
    public int mode = 0;

    public long timestamp = 0L;

    /**
     * 返回配置设置的字符串表示形式。
     *
     * @return 配置设置的字符串表示形式
     */
    @Override
    public String toString() {
        // Prints only the sizes of the two maps, with null counted as 0, so absent and empty maps
        // look the same here.
        return new StringBuilder()
                .append(StringDecryptor.decode(new byte[]{}, 62)).append(enabled)
                .append(StringDecoder.decode(new byte[]{}, 56)).append(allowCache)
                .append(StringDecryptor.decode(new byte[]{}, 243))
                .append(blockedKeys != null ? blockedKeys.size() : 0)
                .append(StringDecoder.decode(new byte[]{}, 186))
                .append(extraParams != null ? extraParams.size() : 0)
                .append(StringDecryptor.decode(new byte[]{}, 209)).append(maxEntries)
                .append(StringDecryptor.decode(new byte[]{}, 102)).append(minEntries)
                .append(StringDecoder.decode(new byte[]{}, 197)).append(batchSize)
                .append(StringDecoder.decode(new byte[]{}, 174)).append(maxPages)
                .append(StringDecryptor.decode(new byte[]{}, 177)).append(priority)
                .append(StringDecryptor.decode(new byte[]{}, 237)).append(level)
                .append(StringDecryptor.decode(new byte[]{}, 56)).append(ttlSeconds)
                .append(StringDecoder.decode(new byte[]{}, 113)).append(timeoutSeconds)
                .append(StringDecoder.decode(new byte[]{}, 145)).append(tag)
                .toString();
    }

}

/*
 * Keeps one UrlRuleSet per cache key, creating it on first request and reusing it afterwards.
 * getRules admits only keys in the whitelist or one fixed decoded key, and rejects every other key
 * before any rule set is built. New rule sets take their LRU size, settings and executor from the
 * shared CacheConfig. Listeners are only stored in a set here.
 */
package com.bytedance.sdk.component.cache3;

import android.text.TextUtils;

import com.text.encoded.util.StringDecoder;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util.codec.strings.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public class CacheRegistry {
    private CacheConfig config;
    private Collection<String> whitelist;
    private Map<String, UrlRuleSet> rulesByHost = new HashMap<>();
    private Set<Listener> listeners = new HashSet<>();

    public CacheRegistry(CacheConfig config, Collection<String> whitelist) {
        this.config = config;
        this.whitelist = whitelist;
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public UrlRuleSet getRules(String cacheKey) {
        if (!this.whitelist.contains(cacheKey) && !TextUtils.equals(cacheKey, StringDecoder.decode(new byte[]{}, 181))) {
            StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 110)).append(cacheKey);
            // The message is a decoded prefix, the rejected key, then a decoded suffix, so the key
            // appears in the exception text.
            throw new IllegalArgumentException(MiscHelper.appendDecodedToString(new byte[]{}, 103, builder));
        }
        return getOrCreateRules(cacheKey, null);
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    private UrlRuleSet getOrCreateRules(String cacheKey, JSONObject rules) {
        UrlRuleSet ruleSet = rulesByHost.get(cacheKey);
        if (ruleSet == null) {
            // Null rules leave the new set unloaded until update runs, so a lookup that reaches
            // its rules throws RuleStateException.
            ruleSet = new UrlRuleSet(cacheKey, config.getMatchCacheSize(), config.getSettings(), config.getExecutor(), rules);
            rulesByHost.put(cacheKey, ruleSet);
        } else if (rules != null) {
            ruleSet.update(rules);
        }
        return ruleSet;
    }

    public interface Listener {
    }
}

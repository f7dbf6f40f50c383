/*
 * Matches URLs against rules parsed from JSON and grouped by host, caching results per URL in an
 * LRU cache. update, or non-null constructor rules, fills the rule map and marks the set loaded;
 * until then any lookup that reaches the rules throws RuleStateException. matchUrl reduces a URL
 * to scheme, authority and path, returns early for empty or listed hosts, checks the cache, then
 * runs findRules. findRules merges every rule for the host's root domain whose pattern occurs in
 * the URL, and caches the result.
 */
package com.bytedance.sdk.component.cache3;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.text.encoded.util.StringDecoder;
import com.bytedance.component.sdk.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import app.util.codec.strings.decode.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlRuleSet {
    private final String host;
    /**
     * Keyed by root domain; each list keeps the rule order of its JSON array.
     */
    private final Map<String, List<Rule>> ruleMap = new ConcurrentHashMap();
    private volatile boolean loaded = false;
    private final CacheConfig.CacheSettings cacheConfig;
    private final LruCache<String, MatchResult> matchCache;

    @WorkerThread
    public UrlRuleSet(final String host, int matchCacheSize, final CacheConfig.CacheSettings cacheConfig, final Executor executor, final JSONObject rules) {
        this.host = host;
        // A non-positive size falls back to 16 entries, because LruCache rejects a size of 0 or
        // less; for example, 0 gives 16.
        if (matchCacheSize <= 0) {
            this.matchCache = new LruCache<>(16);
        } else {
            this.matchCache = new LruCache<>(matchCacheSize);
        }
        this.cacheConfig = cacheConfig;
        if (rules == null) {
            toCacheKey(host);
            new Object() {};
        } else {
            this.update(rules);
        }
    }

    private List<Rule> getRules(String host) throws RuleStateException {
        // Thrown when neither the constructor nor update has parsed rules yet.
        if (!loaded) {
            throw new RuleStateException(TextDecoder.decode(new byte[]{}, 236));
        }
        return ruleMap.get(host);
    }

    private static String toCacheKey(String cacheKey) {
        return StringDecoder.decode(new byte[]{}, 12).concat(String.valueOf(cacheKey));
    }

    private static String getRootDomain(String domain) {
        if (domain == null) {
            return null;
        }
        // split takes a regular expression. Example: a four-part domain returns its third and
        // fourth parts joined by a decoded separator, a two-part domain is returned unchanged, and
        // one part gives null.
        String[] parts = domain.split(TextDecoder.decode(new byte[]{}, 115));
        int length = parts.length;
        if (length < 2) {
            return null;
        }
        if (length == 2) {
            return domain;
        }
        return parts[length - 2] + TextDecoder.decode(new byte[]{}, 139) + parts[length - 1];
    }

    public void update(JSONObject rules) {
        parseRules(rules);
        toCacheKey(host);
    }

    public MatchResult matchUrl(String url, Set<String> blockedHosts) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getAuthority();
        String path = uri.getPath();
        // Rebuilding from scheme, authority and path drops the query and fragment, so URLs that
        // differ only there share one cache entry.
        String cacheKey = new Uri.Builder().scheme(scheme).authority(host).path(path).toString();
        MatchResult result = new MatchResult();

        // 检查主机是否为空
        if (host == null || host.isEmpty()) {
            result.matchType = MatchType.NONE;
            return result;
        }

        // A host equal to an entry, or ending with a decoded prefix followed by it, returns at
        // once without checking the cache or rules.
        for (String blocked : blockedHosts) {
            if (host.equals(blocked) || host.endsWith(TextDecoder.decode(new byte[]{}, 204).concat(String.valueOf(blocked)))) {
                result.matchType = MatchType.ALLOWED;
                return result;
            }
        }

        MatchResult matchCache = this.matchCache.get(cacheKey);
        if (matchCache != null) {
            return matchCache;
        }
        return findRules(cacheKey);
    }

    @WorkerThread
    private static UrlRuleSet.Rule parseRule(JSONObject ruleJson) throws JSONException {
        UrlRuleSet.Rule rule = new UrlRuleSet.Rule();
        // pattern and type are required keys, so a missing one throws JSONException; the two
        // suffix arrays are optional and default to empty lists.
        rule.pattern = Pattern.compile(ruleJson.getString(TextDecoder.decode(new byte[]{}, 252)));
        rule.matchType = MatchType.fromString(ruleJson.getString(StringDecoder.decode(new byte[]{}, 239)));
        rule.hostSuffixes = new ArrayList();
        JSONArray hostSuffixes = ruleJson.optJSONArray(StringDecoder.decode(new byte[]{}, 45));
        if (hostSuffixes != null) {
            for (int i = 0; i < hostSuffixes.length(); ++i) {
                String hostSuffix = hostSuffixes.getString(i);
                rule.hostSuffixes.add(hostSuffix);
            }
        }
        rule.excludeSuffixes = new ArrayList();
        JSONArray exclusionSuffixes = ruleJson.optJSONArray(StringDecoder.decode(new byte[]{}, 162));
        if (exclusionSuffixes != null) {
            for (int i = 0; i < exclusionSuffixes.length(); ++i) {
                String exclusionSuffix = exclusionSuffixes.getString(i);
                rule.excludeSuffixes.add(exclusionSuffix);
            }
        }
        return rule;
    }

    @WorkerThread
    private void parseRules(JSONObject rules) {
        // Because the map is cleared first, a failed parse keeps only the hosts read before the
        // error. The host being read may keep a partial list, since its list is stored before it
        // is filled.
        this.ruleMap.clear();
        try {
            JSONObject json = rules.getJSONObject(TextDecoder.decode(new byte[]{}, 215));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String host = it.next();
                JSONArray ruleSet = json.getJSONArray(host);
                List<UrlRuleSet.Rule> rules2 = new LinkedList<>();
                this.ruleMap.put(host, rules2);
                for (int i = 0; i < ruleSet.length(); ++i) {
                    JSONObject ruleJson = ruleSet.getJSONObject(i);
                    UrlRuleSet.Rule rule = parseRule(ruleJson);
                    rules2.add(rule);
                }
            }
        } catch (JSONException e) {
            DispatchLog.logError(new StringBuilder(TextDecoder.decode(new byte[]{}, 9)).append(rules.toString()).toString(), e);
        }
        // Set even after a JSON error, so lookups then run against whatever was parsed.
        loaded = true;
    }

    private MatchResult findRules(String cacheKey) {
        MatchResult result = new MatchResult();
        Uri uri = Uri.parse(cacheKey);
        String scheme = uri.getScheme();
        String host = uri.getAuthority();
        String host0 = getRootDomain(host);
        // These early NONE results are not cached, nor is the default result returned when the
        // root domain has no rules.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host) || host0 == null) {
            result.matchType = MatchType.NONE;
            return result;
        }
        List<Rule> rules = getRules(host0);
        if (rules == null) {
            return result;
        }
        for (UrlRuleSet.Rule rule : rules) {
            if (rule.pattern.matcher(cacheKey).find()) {
                // Enum compareTo follows declaration order, so starting from NONE the result ends
                // with the latest-declared type among matching rules.
                if (rule.matchType.compareTo(result.matchType) >= 0) {
                    result.matchType = rule.matchType;
                }
                // Suffixes from every matching rule are merged into sets, so duplicates collapse.
                result.includes.addAll(rule.hostSuffixes);
                result.excludes.addAll(rule.excludeSuffixes);
            }
        }
        matchCache.put(cacheKey, result);
        return result;
    }

    public static final class MatchResult {
        public MatchType matchType = MatchType.NONE;
        public Set<String> includes = new HashSet();
        public Set<String> excludes = new HashSet();
    }

    public static final class Rule {
        public Pattern pattern;
        public MatchType matchType;
        public List<String> hostSuffixes;
        public List<String> excludeSuffixes;

        /**
         * Only parseRule creates rules.
         */
        private Rule() {
        }
    }

    public static class RuleStateException extends IllegalStateException {
        public RuleStateException(String str) {
            super(str);
        }
    }
}

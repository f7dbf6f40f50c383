/*
 * Decides how far a URL is trusted for a given handler, returning a MatchType or null to refuse
 * it. resolve first builds a fallback from the handler's name in the allowed-key set, the trusted
 * host list and an optional CachePolicy interceptor. It then asks lookupConfig, through
 * resolveLocal or resolveRemote, for a rule-based answer, and that answer wins when it is
 * non-null. The resolution methods are synchronized on the instance. register and unregister pass
 * listeners to the shared cache registry taken from Dispatcher2.
 */
package com.bytedance.sdk.component.cache3;

import android.net.Uri;

import com.bytedance.component.sdk.annotation.MainThread;

import java.util.LinkedHashSet;
import java.util.Set;

import strings.protect.runtime.codec.decoder.StringDecoder;

/**
 * 根据Host与配置决定请求的匹配类型
 */
public class HostRouter {
    private final UrlRuleSet config;
    /**
     * Copied into LinkedHashSet so that matching follows the caller's order and later changes to
     * the caller's set have no effect here.
     */
    private final Set<String> trustedHosts;
    private final Set<String> allowedKeys;
    private CacheConfig.CachePolicy interceptor;

    private final CacheRegistry callback = Dispatcher2.cacheRegistry;

    public HostRouter(UrlRuleSet config, Set<String> trustedHostCollect, Set<String> keyCollect) {
        this.config = config;
        if (trustedHostCollect == null || trustedHostCollect.isEmpty()) {
            this.trustedHosts = new LinkedHashSet<>();
        } else {
            this.trustedHosts = new LinkedHashSet<>(trustedHostCollect);
        }
        if (keyCollect == null || keyCollect.isEmpty()) {
            this.allowedKeys = new LinkedHashSet<>();
        } else {
            this.allowedKeys = new LinkedHashSet<>(keyCollect);
        }
    }

    public final synchronized MatchType resolveRemote(String url, BaseRewardPage baseRewardPage) {
        return lookupConfig(url, baseRewardPage, false);
    }

    @MainThread
    public final synchronized MatchType resolve(boolean cached, String url, BaseRewardPage baseRewardPage) throws UrlRuleSet.RuleStateException {
        final Uri uri = Uri.parse(url);
        final String host = uri.getHost();
        // URLs without a host are refused before any rule is consulted.
        if (host == null) {
            return null;
        }
        MatchType cacheType = null;
        if (allowedKeys.contains(baseRewardPage.getName())) {
            cacheType = MatchType.ALLOWED;
        }
        for (String trustedHost : trustedHosts) {
            // A host matches when it equals a trusted host or ends with a fixed decoded string
            // followed by it. The first match overrides an ALLOWED result from the key set.
            if (uri.getHost().equals(trustedHost) || host.endsWith(StringDecoder.decode(new byte[]{}, 60) + trustedHost)) {
                cacheType = MatchType.MATCHED;
                break;
            }
        }
        // 未匹配到内置Host时交由拦截器判断
        if (cacheType == null && this.interceptor != null && this.interceptor.matches(url)) {
            // 被拦截器拒绝
            if (this.interceptor.isBlocked(url, baseRewardPage.getName())) {
                // A block by the interceptor returns at once and skips the rule lookup, so no
                // config rule can override it.
                return null;
            } else {
                cacheType = MatchType.MATCHED;
            }
        }
        MatchType type;
        // With cached false, resolveRemote calls lookupConfig with cachedData false, which always
        // yields null, so the fallback computed above is returned.
        if (cached) {
            type = resolveLocal(url, baseRewardPage);
        } else {
            type = resolveRemote(url, baseRewardPage);
        }
        if (type != null) {
            return type;
        }
        // For example, a handler name in allowedKeys with an untrusted host, no interceptor and no
        // rule result returns ALLOWED.
        return cacheType;
    }

    public void unregister(CacheRegistry.Listener listener) {
        if (callback != null) {
            callback.removeListener(listener);
        }
    }


    @MainThread
    public final synchronized MatchType resolveLocal(String url, BaseRewardPage baseRewardPage) throws UrlRuleSet.RuleStateException {
        return lookupConfig(url, baseRewardPage, true);
    }

    public void setInterceptor(CacheConfig.CachePolicy interceptor) {
        this.interceptor = interceptor;
    }

    public void register(CacheRegistry.Listener listener) {
        if (callback != null) {
            callback.addListener(listener);
        }
    }

    private MatchType lookupConfig(String url, BaseRewardPage baseRewardPage, boolean cachedData) {
        if (cachedData && this.config != null) {
            final UrlRuleSet.MatchResult result = config.matchUrl(url, trustedHosts);
            // Excludes are checked before includes, so a name listed in both is refused.
            if (result.excludes.contains(baseRewardPage.getName())) {
                return null;
            }
            if (result.includes.contains(baseRewardPage.getName())) {
                return MatchType.MATCHED;
            }
            // Enum compareTo uses declaration order, so a result declared before the handler's
            // required type is refused.
            if (result.matchType.compareTo(baseRewardPage.getRequiredMatchType()) < 0) {
                return null;
            }

            return result.matchType;

        }
        // Also null when no UrlRuleSet was supplied, which leaves resolve with only its fallback.
        return null;
    }
}

/*
 * Builds the KeyGenerator used for cache keys. Each key is a hex digest of the request's source,
 * either alone or joined with four key parameters and separator strings. Every digest is memoized
 * in a WeakHashMap that belongs to the one generator instance returned.
 */
package com.bytedance.sdk.component.x.pool;

import com.bytedance.sdk.component.loader.KeyGenerator;
import com.bytedance.sdk.component.loader.LoadRequest;
import com.bytedance.sdk.component.cache.digest.HexDigest;
import com.obfuscation.strings.runtime.StringDecoder;

import java.util.WeakHashMap;

import obfuscated.strings.runtime.codec.text.TextDecoder;

public class CacheKeyGenerator {
    public static KeyGenerator create() {
        return new KeyGenerator() {
            private WeakHashMap<String, String> cache = new WeakHashMap<>();
            @Override
            public String getSourceKey(LoadRequest r) {
                return digestCached(r.getSource());
            }

            @Override
            public String getFullKey(LoadRequest r) {
                // The source seeds the StringBuilder, so a null source throws before any digest; a
                // null object parameter is appended as the text null and still yields a key.
                return digestCached(
                        (new StringBuilder(r.getSource()))
                                .append(TextDecoder.decode(new byte[]{}, 37)).append(r.getPrimaryKeyParam()).append(TextDecoder.decode(new byte[]{}, 164)).append(r.getSecondaryKeyParam()).
                                append(StringDecoder.decode(new byte[]{}, 142)).append(r.getTertiaryKeyParam()).append(StringDecoder.decode(new byte[]{}, 70)).append(r.getQuaternaryKeyParam())
                                .toString());
            }

            // The memo holds its key strings weakly, so an entry can drop out once the string is
            // no longer referenced elsewhere, and the digest is then recomputed on the next call.
            private String digestCached(String key) {
                String value = cache.get(key);
                if (value == null) {
                    value = HexDigest.hash(key);
                    cache.put(key, value);
                }
                return value;
            }
        };
    }
}

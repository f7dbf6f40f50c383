/*
 * Hands out one lazily created instance per provider kind, detailed or basic, kept in static
 * fields. It applies the enabled flag to that instance before returning it. The requested flags
 * are logged before selection and the chosen provider after.
 */
package com.kwad.sdk.core.useragent;

import com.kwad.sdk.core.logger.Logger2;
import com.strings.codec.text.StringDecoder;
import strings.table.codec.text.lookup.TableStringDecoder;

public final class UserAgentProviderFactory {
    private static UserAgentProvider sPrimary;
    private static UserAgentProvider sSecondary;

    public static UserAgentProvider select(boolean detailed, boolean enabled) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 74));
        sb.append(detailed);
        sb.append(StringDecoder.decode(new byte[]{}, 239));
        sb.append(enabled);
        Logger2.d(StringDecoder.decode(new byte[]{}, 253), sb.toString());
        UserAgentProvider provider;
        if (detailed) {
            if (sPrimary == null) {
                sPrimary = new DetailedUserAgentProvider();
            }
            provider = sPrimary;
        } else {
            if (sSecondary == null) {
                sSecondary = new BasicUserAgentProvider();
            }
            provider = sSecondary;
        }
        // The flag is written on every call, so the latest caller's value also changes what
        // earlier holders of this shared instance see.
        provider.setEnabled(enabled);
        Logger2.d(StringDecoder.decode(new byte[]{}, 201),
                new StringBuilder(TableStringDecoder.decode(new byte[]{}, 72)).append(provider).toString());
        return provider;
    }
}

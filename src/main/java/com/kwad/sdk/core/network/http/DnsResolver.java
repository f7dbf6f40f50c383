/*
 * Resolves host names for the OkHttp client. It first asks HttpDnsIpPool for an address string for
 * the host and resolves that through InetAddress. It falls back to the system resolver when the
 * pool has nothing or yields no addresses. Resolution failures on either path propagate as
 * UnknownHostException.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.ip.direct.HttpDnsIpPool;
import com.strings.decoder.text.StringDecoder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import obfuscation.runtime.obfuscation.bytes.bytes.ByteStringDecoder;

import okhttp3.Dns;

public final class DnsResolver implements Dns {
    private static final Dns SYSTEM = Dns.SYSTEM;

    @Override
    public final List<InetAddress> lookup(String host) throws UnknownHostException {
        List<InetAddress> lookup;
        // A null or empty result from the pool selects the system path; a non-empty one is handed
        // straight to getAllByName.
        String ip = HttpDnsIpPool.getIp(host);
        if (!TextUtils.isEmpty(ip)) {
            InetAddress[] allByName = InetAddress.getAllByName(ip);
            List<InetAddress> asList = Arrays.asList(allByName);
            if (asList != null && !asList.isEmpty()) {
                Logger2.d(ByteStringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 175) + asList);
                lookup = asList;
            } else {
                lookup = SYSTEM.lookup(host);
            }
        } else {
            // The log message runs its own system lookup, so a host the system resolver cannot
            // resolve throws here, before the lookup that is returned.
            Logger2.d(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 154) + Dns.SYSTEM.lookup(host));
            lookup = SYSTEM.lookup(host);
        }
        return lookup;
    }
}

/*
 * Signs HTTP requests: builds a source string from the URL path, a separator, the normalized query
 * and a trailing argument. It then passes that string with the app context to KWEGIDDFP.doSign and
 * stores the result in one header. A missing context, an empty source or any thrown error yields
 * an empty signature instead of an exception.
 */
package com.kwad.sdk.core.crypto;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppInfoService;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;

import java.util.Arrays;
import java.util.Map;

import app.util.text.helper.oo0oOoOO;

/**
 * http 请求签名
 */
public final class RequestSigner {

    /**
     * Path and query come from Uri.parse; normalizing the query means the order of parameters in
     * the URL does not change the signature.
     */
    private static String buildSignSource(String url, String deviceId) {
        Uri uri = Uri.parse(url);
        StringBuilder builder = new StringBuilder();
        String path = uri.getPath();

        builder.append(path).append(OO.oo0oOoOO(new byte[]{}, 63));
        String query = normalizeQuery(uri.getQuery());
        builder.append(query);
        return oo0oOoOO.o000oo(new byte[]{}, 58, builder, deviceId);
    }

    public static void addSignature(String url, Map<String, String> headers, String deviceId) {
        String signSource = buildSignSource(url, deviceId);
        String signature = doSign(signSource);
        headers.put(OO.oo0oOoOO(new byte[]{}, 172), signature);
    }

    /**
     * Splits the query on a separator, sorts the pieces by String natural order (each whole
     * key=value text), and joins them. An empty query returns "" and a null query returns "".
     */
    private static String normalizeQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return emptyIfNull(query);
        }
        String[] split = query.split(OO.oo0oOoOO(new byte[]{}, 144));
        Arrays.sort(split);

        return TextUtils.join(OO.oo0oOoOO(new byte[]{}, 95), split);
    }

    /**
     * Errors thrown by the signer are reported to the SDK, not raised; every path returns a
     * non-null string.
     */
    private static String doSign(String source) {
        Context context = ServiceProvider.get(AppInfoService.class).getContext();
        if (context == null || TextUtils.isEmpty(source)) {
            return emptyIfNull(null);
        }
        try {
            String signature = KWEGIDDFP.doSign(context, source);
            return emptyIfNull(signature);
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
            return emptyIfNull(null);
        }
    }

    private static String emptyIfNull(String query) {
        return query == null ? "" : query;
    }
}

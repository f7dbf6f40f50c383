/*
 * Fetches the identifier by invoking a method on a content provider instead of querying its rows,
 * and is offered only above API level P. getOaid acquires a client for a fixed URI, calls the
 * provider, and checks a status int in the returned Bundle. Status 0 gives a Result that carries
 * the id. Any other status logs the bundle's message, if there is one, and gives null. Exceptions
 * are logged and also give null.
 */
package com.bytedance.dr.impl;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.dr.OaidApi;
import com.strings.codec.core.StringDecoder;

import textcodec.runtime.decode.bytes.strings.TextDecoder;

public final class ProviderClientOaidApi implements OaidApi {

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 243);
    }

    @Override
    public boolean support(final Context context) {
        // The comparison is strictly greater than P (API 28), so API 29 and later are supported
        // and API 28 is not.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        ContentProviderClient client = null;
        Bundle result;
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 245));
        try {
            ContentResolver resolver = context.getContentResolver();
            client = resolver.acquireContentProviderClient(uri);
            // The client is null when no provider matches the URI's authority, and that case is
            // treated as no result rather than as an error.
            if (client == null) {
                return null;
            }
            result = client.call(TextDecoder.decode(new byte[]{}, 8), null, null);
            // The client is closed as soon as call returns; the Bundle it returned stays readable
            // afterwards.
            client.close();
            if (result == null) {
                return null;
            }
            // The default of -1 means a bundle without the status key counts as a failure, not a
            // success.
            if (result.getInt(StringDecoder.decode(new byte[]{}, 204), -1) == 0) {
                OaidApi.Result clientApi = new OaidApi.Result();
                clientApi.oaid = result.getString(TextDecoder.decode(new byte[]{}, 178));
                return clientApi;
            } else {
                String msg = result.getString(TextDecoder.decode(new byte[]{}, 199));
                // An empty or missing message is not logged, but null is still returned.
                if (!TextUtils.isEmpty(msg)) {
                    LoggerImpl.global().error(1, msg, new Object[0]);
                }
                return null;
            }
        } catch (Exception e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 158), e, new Object[0]);
            return null;
        }
    }
}

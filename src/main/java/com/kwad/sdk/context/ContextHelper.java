/*
 * Converts between ResContext wrappers and the contexts they delegate to. unwrapContextIfNeed
 * peels ResContext layers and reports through ExceptionGatherer when more than one layer is found;
 * findApplicationContext uses it to reach an Application. Wrapping and destroy are forwarded to
 * Wrapper.
 */
package com.kwad.sdk.context;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.core.ResContext;
import com.kwad.sdk.api.loader.Wrapper;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppInfoService;
import com.kwad.sdk.service.api.ExceptionGatherer;
import com.string.decoder.util.StringDecoder;

import string.cipher.runtime.text.core.StringCipher;

public final class ContextHelper {

    public static Context findApplicationContext(Context context) {
        Context applicationContext = unwrapContextIfNeed(context).getApplicationContext();
        if (applicationContext instanceof Application) {
            return applicationContext;
        } else {
            // Follows getApplicationContext at most 10 times, unwrapping a ResContext at each
            // step; if no Application turns up, the last context reached is returned, which may
            // not be an Application.
            for (int i = 0; i < 10; i++) {
                Context currentApplicationContext = applicationContext.getApplicationContext();
                if (currentApplicationContext instanceof Application) {
                    return currentApplicationContext;
                }
                if (isResContext(currentApplicationContext)) {
                    currentApplicationContext = getDelegatedContext(currentApplicationContext);
                }
                applicationContext = currentApplicationContext;
            }
        }
        return applicationContext;
    }

    public static void onDestroy(Context context) {
        Wrapper.onDestroy(context);
    }

    public static Context unwrapContextIfNeed(Context context) {
        int i = 0;
        // A single ResContext layer is expected and is removed without any report.
        if (isResContext(context)) {
            context = getDelegatedContext(context);
        }

        if (!isResContext(context)) {
            return context;
        }
        // Still wrapped after one unwrap: report it once, then keep unwrapping up to 10 levels.
        RuntimeException runtimeException = null;
        // Unwraps up to 10 more layers, returning at the first non-ResContext; after 10 the
        // context may still be wrapped.
        while (i < 10) {
            if (runtimeException == null) {
                boolean stateFlag = ServiceProvider.get(AppInfoService.class).getStateFlag();
                runtimeException = new RuntimeException(StringCipher.decode(new byte[]{}, 8) + context.getClass().getName() + StringDecoder.decode(new byte[]{}, 226) + stateFlag);
                ServiceProvider.get(ExceptionGatherer.class).gatherException(runtimeException);
            }
            context = getDelegatedContext(context);
            if (!isResContext(context)) {
                return context;
            }
            i++;
        }
        return context;
    }

    public static Context wrapContextIfNeed(Context context) {
        return Wrapper.wrapContextIfNeed(context);
    }

    public static Context getDelegatedContext(Context context) {
        // The cast throws ClassCastException for any other Context, so callers check isResContext
        // first.
        return ((ResContext) context).getDelegatedContext();
    }

    public static boolean isResContext(Context context) {
        return context instanceof ResContext;
    }
}

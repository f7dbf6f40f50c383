/*
 * Builds an intent from a URL string and starts an activity for it, reporting each stage through a
 * LaunchCallback. The intent's action comes from the decoder, and its data is the parsed URI.
 * Flags come from the app config service, looked up by the URI's scheme, when that service is
 * registered; otherwise the new-task flag is used. launch passes a callback that ignores every
 * event and never falls back, so an intent that resolves to no activity is not started.
 */
package com.kwad.sdk.core.download.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;

import java.util.List;

import guard.strings.runtime.codec.text.TextDecoder;

public final class UrlLauncher {
    /**
     * Same as launchWithCallback with a NoOpCallback: an unresolvable URL returns 0 and any
     * failure returns -1.
     */
    public static int launch(Context context, String str) {
        return launchWithCallback(context, str, new NoOpCallback());
    }

    // Returns 1 when an activity was started, 0 when nothing was started and -1 on error.
    public static int launchWithCallback(Context context, String str, @NonNull LaunchCallback launchCallback) {
        if (TextUtils.isEmpty(str) || context == null) {
            return 0;
        }
        // -1 marks "no configured flags". It stays -1 when AppConfigService is missing, and any
        // value of zero or less from the service also falls through to the new-task default below.
        int intentFlags = -1;
        try {
            launchCallback.onPreStart();
            Logger2.d(StringDecoder.decode(new byte[]{}, 176), new StringBuilder(TextDecoder.decode(new byte[]{}, 188)).append(str).toString());
            Uri parse = Uri.parse(str);
            AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
            if (appConfigService != null) {
                intentFlags = appConfigService.getSchemeIntentFlags(parse.getScheme());
            }
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, 200));
            intent.setData(parse);
            Logger2.d(TextDecoder.decode(new byte[]{}, 24), new StringBuilder(TextDecoder.decode(new byte[]{}, 163)).append(intentFlags).toString());
            // Use the scheme's configured flags, otherwise start in a new task.
            if (intentFlags > 0) {
                intent.setFlags(intentFlags);
            } else {
                intent.setFlags(268435456);
            }
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the
            // default category count as handlers.
            List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 65536);
            // With no handler the callback decides. If shouldFallback returns true, startActivity
            // is still called; if that throws, the catch turns it into -1.
            if (queryIntentActivities == null || queryIntentActivities.size() <= 0) {
                launchCallback.onFallback();
                if (launchCallback.shouldFallback()) {
                    launchCallback.onStart();
                    context.startActivity(intent);
                    launchCallback.onSuccess();
                    return 1;
                }
                return 0;
            }
            launchCallback.onStart();
            context.startActivity(intent);
            launchCallback.onSuccess();
            return 1;
        } catch (Throwable throwable) {
            launchCallback.onError(throwable);
            return -1;
        }
    }

    /**
     * Stages of one launch in call order: onPreStart; then onFallback and shouldFallback when no
     * activity resolves; then onStart and onSuccess around startActivity. onError takes over as
     * soon as anything throws.
     */
    public interface LaunchCallback {
        void onError(Throwable throwable);

        void onPreStart();

        void onStart();

        void onSuccess();

        void onFallback();

        boolean shouldFallback();
    }

    /**
     * A callback that does nothing and whose shouldFallback returns false. onPreStart, onFallback
     * and shouldFallback are final; subclasses can override only onError, onStart and onSuccess.
     */
    public static class NoOpCallback implements LaunchCallback {
        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public final void onPreStart() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public final void onFallback() {
        }

        @Override
        public final boolean shouldFallback() {
            return false;
        }
    }
}

/*
 * Bridge handler that starts one fixed activity for the web page and reports the outcome through
 * the JS callback. handle reads the context from a weak reference and calls launchTargetActivity
 * on the calling thread. It then maps the boolean result to onSuccess, or to onError with code -1
 * and a message.
 */
package com.kwad.components.core.webview.jshandler.actions;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.strings.codec.text.StringDecoder;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import java.lang.ref.WeakReference;

import strings.runtime.codec.decode.table.TextDecoder;

public final class LaunchActivityHandler implements JsHandler {
    /**
     * Held weakly so the handler does not keep its context alive. Once the context is collected,
     * handle does nothing and never answers the callback.
     */
    private final WeakReference<Context> contextRef;

    public LaunchActivityHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @SuppressLint({"WrongConstant"})
    private static boolean launchTargetActivity(Context context) {
        // Builds an explicit intent with a fixed component, one boolean extra set to true and an
        // action. Any exception while building or starting it, such as no matching activity,
        // becomes false instead of propagating.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 2), TextDecoder.decode(new byte[]{}, 29)));
            intent.putExtra(StringDecoder.decode(new byte[]{}, 78), true);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            intent.setFlags(335544320);
            intent.setAction(TextDecoder.decode(new byte[]{}, 158));
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        if (this.contextRef.get() != null) {
            boolean launchTargetActivity = launchTargetActivity((Context) this.contextRef.get());
            // Checked even though the parameter is annotated non-null; a null callback only skips
            // the report, and the launch itself still happens.
            if (jsCallback != null) {
                if (launchTargetActivity) {
                    jsCallback.onSuccess(null);
                } else {
                    jsCallback.onError(-1, TextDecoder.decode(new byte[]{}, 203));
                }
            }
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return TextDecoder.decode(new byte[]{}, 23);
    }
}

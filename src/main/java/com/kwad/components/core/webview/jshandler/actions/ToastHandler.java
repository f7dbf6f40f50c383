/*
 * Shows a toast on request from a JS bridge call. handle parses the JSON params into ToastParams
 * and passes the text to ToastUtils.showToast, using the held context. It then reports success or
 * error to the callback, depending on the boolean that showToast returns.
 */
package com.kwad.components.core.webview.jshandler.actions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.kwad.sdk.utils.ToastUtils;

import java.lang.ref.WeakReference;

import strguard.runtime.core.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class ToastHandler implements JsHandler {

    /**
     * A weak reference does not stop the context from being collected, so handle checks it again
     * on every call.
     */
    private final WeakReference<Context> contextRef;

    public ToastHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        try {
            Context context = null;
            if (contextRef.get() != null) {
                context = contextRef.get();
            }
            // If the context is gone, the callback fires neither success nor error.
            if (context != null) {
                final ToastParams toastParams = new ToastParams();
                // Invalid JSON throws here and lands in the empty catch, so the callback is not
                // called.
                toastParams.parseJson(new JSONObject(params));
                boolean showToast = ToastUtils.showToast(context,
                        StringDecoder.decode(new byte[]{}, 202), toastParams.text);
                if (showToast) {
                    callback.onSuccess(null);
                } else {
                    // Error code -1 is sent when showToast returns false.
                    callback.onError(-1, StringDecoder.decode(new byte[]{}, 213));
                }
            }
        } catch (Throwable e) {
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 117);
    }

    @Override
    public final void onDestroy() {

    }

    /**
     * JSON model filled by parseJson; text is the only field handle reads.
     */
    @KsJson
    public static class ToastParams extends BaseJsonModel {
        public String text;
    }
}

/*
 * Forwards creative-id changes to JS. handle stores the callback and registers creativeListener
 * with SmallApp. After that, each onCreativeChanged posts a UI-thread task that sends a
 * CreativeIdParams carrying the new id. Until handle runs, callback is null and changes are
 * ignored. Each handle call replaces the stored callback, and onDestroy unregisters the listener.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.page.smallapp.SmallApp;
import com.kwad.sdk.core.JsonConvertible;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.ThreadUtils;

import strguard.runtime.core.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class CreativeListenerHandler extends BaseTkHandler {

    /**
     * Written by handle and read again inside the posted task, so a callback swapped in before the
     * task runs receives the update.
     */
    private JsCallback callback;

    public CreativeListener creativeListener = new CreativeListener() {
        @Override
        public final void onCreativeChanged(long creativeId) {
            if (callback != null) {
                // The null check runs before posting; the task itself reads callback afresh when
                // it runs on the UI thread.
                ThreadUtils.runOnUiThread(new AsyncTask2() {
                    @Override
                    public final void doTask() {
                        // The byte argument is ignored; this constructor only delegates to the
                        // private no-arg one.
                        CreativeIdParams params = new CreativeIdParams((byte) 0);
                        params.creativeId = creativeId;
                        callback.onSuccess(params);
                    }
                });
            }
        }
    };

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 133);
    }

    @Override
    public final void onDestroy() {
        SmallApp.removeListener(creativeListener);
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        this.callback = callback;
        SmallApp.addListener(creativeListener);
    }

    public interface CreativeListener {
        void onCreativeChanged(long creativeId);
    }

    public static final class CreativeIdParams implements JsonConvertible {

        public long creativeId;

        private CreativeIdParams() {
        }

        public CreativeIdParams(byte unused) {
            this();
        }

        /**
         * Left empty because this model is only sent, never read back.
         */
        @Override
        public final void parseJson(@Nullable JSONObject jsonObject) {
        }

        @Override
        public final JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            // creativeId is the only value written, under the decoded key.
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 204), creativeId);
            return jsonObject;
        }
    }
}

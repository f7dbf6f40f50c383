/*
 * Answers a JS height query: handle asks the HeightProvider for a height and replies with a
 * HeightResult whose toJson writes that single int. With a null provider nothing is sent. handle
 * does not call super.handle.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonConvertible;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.utils.JsonUtils;

import strguard.runtime.core.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class ViewHeightHandler extends BaseTkHandler {
    private final HeightProvider provider;

    public ViewHeightHandler(HeightProvider heightProvider) {
        this.provider = heightProvider;
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        // Built before the provider check, but only sent when a provider exists.
        HeightResult result = new HeightResult((byte) 0);
        if (provider != null) {
            result.height = provider.getHeight();
            callback.onSuccess(result);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return com.strguard.runtime.util.StringDecoder.decode(new byte[]{}, 158);
    }

    public interface HeightProvider {
        /**
         * Marked MainThread, so when a provider is set, handle needs to run on the main thread.
         */
        @MainThread
        int getHeight();
    }

    /**
     * Empty override that does not call super.onDestroy.
     */
    @Override
    public final void onDestroy() {
    }

    public static final class HeightResult implements JsonConvertible {

        public int height;

        private HeightResult() {
        }

        public HeightResult(byte unused) {
            this();
        }

        /**
         * Left empty because the result is only written out.
         */
        @Override
        public final void parseJson(@Nullable JSONObject jsonObject) {
        }

        @Override
        public final JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 64), height);
            return jsonObject;
        }
    }
}

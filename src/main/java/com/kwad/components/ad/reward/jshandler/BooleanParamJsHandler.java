/*
 * Bridge handler that parses a boolean result field from the call's JSON and hands it to onResult,
 * an empty hook for subclasses. Both the parsing and the hook call run in a task posted to the UI
 * thread, so overrides of onResult run on that thread.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.UiThreadUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class BooleanParamJsHandler implements JsHandler {
    @Override
    @NonNull
    public final String getKey() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 104);
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void handle(final String str, @NonNull final JsCallback jsCallback) {
        UiThreadUtils.postOnUiThread(new AsyncTask2() {
            @Override
            public final void doTask() {
                // Starts as false, so malformed JSON still reaches onResult with false instead of
                // skipping the call.
                boolean result = false;
                try {
                    FlagInfo info = new FlagInfo();
                    info.parseJson(new JSONObject(str));
                    result = info.result;
                } catch (Exception e) {

                }
                BooleanParamJsHandler.this.onResult(result);
            }
        });
    }

    public void onResult(boolean result) {

    }

    /**
     * JSON model filled by parseJson; only its result field is read afterwards.
     */
    @KsJson
    public static class FlagInfo extends BaseJsonModel {
        public boolean result;
    }
}

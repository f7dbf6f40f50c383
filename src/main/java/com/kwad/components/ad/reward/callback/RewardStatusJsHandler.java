/*
 * Receives reward status messages from page script as JSON, turns each into a RewardEvent, and
 * passes it to a single listener on the UI thread. Parsing happens on the calling thread; only
 * delivery is posted. Once onDestroy clears the listener, any event already posted is dropped.
 */
package com.kwad.components.ad.reward.callback;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.UiThreadUtils;

import app.util.strings.codec.table.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardStatusJsHandler implements JsHandler {
    private RewardEventListener listener;

    public RewardStatusJsHandler(RewardEventListener rewardEventListener) {
        this.listener = rewardEventListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringTable.decode(new byte[0], 56);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        try {
            final RewardEvent rewardEvent = new RewardEvent();
            // Malformed JSON throws here before anything is posted, so the listener sees nothing
            // and the error is only logged.
            rewardEvent.parseJson(new JSONObject(str));
            UiThreadUtils.runOnUiThread(new AsyncTask2() {
                @Override
                public final void doTask() {
                    // Checked inside the posted task rather than before posting, because onDestroy
                    // may run between posting and execution.
                    if (listener != null) {
                        listener.onRewardEvent(rewardEvent);
                    }
                }
            });
        } catch (JSONException e) {
            Logger2.printStackTraceOnly(e);
        }
    }
}

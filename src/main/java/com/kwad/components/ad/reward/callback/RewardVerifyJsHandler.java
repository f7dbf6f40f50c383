/*
 * Lets page script register a callback that is answered later, when the native side verifies the
 * reward. handle only stores the latest callback; notifyRewardVerify then sends a fixed payload
 * through it, wrapped in RewardVerifyResult. If the page has not registered, or onDestroy has
 * cleared the callback, the notification is silently dropped.
 */
package com.kwad.components.ad.reward.callback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.strings.core.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import app.util.strings.codec.table.StringTable;

public final class RewardVerifyJsHandler implements JsHandler {
    private JsCallback callback;
    /**
     * The instance hash code is appended so that log lines from several handlers can be told
     * apart.
     */
    private String TAG = new StringBuilder(StringTable.decode(new byte[0], 64)).append(hashCode()).toString();

    public RewardVerifyJsHandler() {
        Logger2.d(this.TAG, StringTable.decode(new byte[0], 24));
    }

    private void sendResult(String str) {
        // An empty or null payload is never sent, even when a callback is present.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.callback != null) {
            RewardVerifyResult rewardVerifyResult = new RewardVerifyResult();
            rewardVerifyResult.payload = str;
            this.callback.onSuccess(rewardVerifyResult);
        }
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        Logger2.d(this.TAG, new StringBuilder(StringDecoder.decode(new byte[0], 23)).append(jsCallback).toString());
        // Each call replaces the previous callback, so only the most recent registration receives
        // the result.
        this.callback = jsCallback;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringTable.decode(new byte[0], 80);
    }

    public final void notifyRewardVerify() {
        Logger2.d(this.TAG, StringTable.decode(new byte[0], 30));
        sendResult(StringDecoder.decode(new byte[0], 3));
    }

    @Override
    public final void onDestroy() {
        Logger2.d(this.TAG, StringDecoder.decode(new byte[0], 31));
        this.callback = null;
    }

    @KsJson
    public static class RewardVerifyResult extends BaseJsonModel {
        public String payload;
    }
}

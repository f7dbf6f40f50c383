/*
 * Reports play state to JS. notifyPlayState maps active to 1 and inactive to 2 and sends the value
 * through the base respond. When JS calls in, handle runs the base handling, then passes this
 * handler to the registered PlayStateListener so it can call notifyPlayState. onDestroy clears the
 * listener after the base cleanup.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strguard.runtime.util.StringDecoder;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.ksad.json.annotation.KsJson;

public final class PlayStateHandler extends BaseTkHandler {
    private PlayStateListener listener;

    public final void setListener(PlayStateListener listener) {
        this.listener = listener;
    }

    public final void notifyPlayState(boolean active) {
        // The 0 is always replaced, so only 1 or 2 is ever sent.
        int state = 0;
        if (active) {
            state = 1;
        } else {
            state = 2;
        }
        final PlayStateParams playStateParams = new PlayStateParams();
        playStateParams.state = state;
        super.respond(playStateParams);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 129);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        super.handle(params, callback);

        if (listener != null) {
            listener.onStateChanged(this);
        }
    }

    /**
     * Wire model: state is 1 for active and 2 for inactive.
     */
    @KsJson
    public static class PlayStateParams extends BaseJsonModel {
        public int state;
    }

    public interface PlayStateListener {
        void onStateChanged(PlayStateHandler handler);
    }
}

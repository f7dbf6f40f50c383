// Stand-in for the playable ad controller of the Kuaishou ad SDK (com.kwad), which is not served:
// it keeps the listeners of the playable's state; no playable runs here, so none is told.
package com.kwad.components.core.playable;

import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.components.core.webview.jshandler.JsCallHandler;
import com.kwad.components.core.webview.jshandler.PlayableStateReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayableController {
    private final List<PlayableStateReporter.Listener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<JsCallHandler.Callback> jsCallbacks = new CopyOnWriteArrayList<>();

    public void addStateListener(PlayableStateReporter.Listener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(PlayableStateReporter.Listener listener) {
        stateListeners.remove(listener);
    }

    public void addJsCallback(JsCallHandler.Callback callback) {
        jsCallbacks.add(callback);
    }

    public void removeJsCallback(JsCallHandler.Callback callback) {
        jsCallbacks.remove(callback);
    }

    /** Whether the playable has loaded and can show; none loads here. */
    public boolean isPlayableReady() {
        return false;
    }

    /** When the playable started loading, or -1 when it hasn't. */
    public long getLoadTime() {
        return -1;
    }

    /** The ad, page root and download that the playable is for. */
    public void bindData(AdTemplate adTemplate, AdBaseFrameLayout rootContainer, ApkDownloadHelper apkDownloadHelper) {
    }

    public void startLoad() {
    }

    public void setJsCallback(JsCallHandler.Callback callback) {
    }

    public void setPageListener(KsAdWebView.PageStateListener listener) {
    }

    public void setSource(PlayableSource source) {
    }

    public void hidePlayable() {
    }

    public void destroy() {
        jsCallbacks.clear();
        stateListeners.clear();
    }
}

// Stand-in for the template (TK) engine's page callback of the Kuaishou ad SDK (com.kwad), which is not
// served: how the engine asks a page for its view and its handlers and tells it what the script did.
package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.jshandler.AudioFocusHandler;
import com.kwad.components.core.webview.jshandler.ContainerSizeHandler;
import com.kwad.components.core.webview.jshandler.JsEventHandler;
import com.kwad.components.core.webview.jshandler.JsInvocation;
import com.kwad.components.core.webview.tachikoma.handlers.ToggleHandler;
import com.kwad.components.core.webview.tachikoma.handlers.VolumeHandler;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo4;
import com.kwad.components.core.webview.tachikoma.models.TachikomaState;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.TkJsBridge;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.kwad.sdk.widget.TouchCoordsView;

public interface TkRenderCallback {
    TouchCoordsView getTouchCoordsView();

    void onRenderFailed(TKRenderFailReason reason);

    void onBindJsHandler(TkJsBridge bridge, JsBridgeContext bridgeContext);

    void onTkAudioFocus(AudioFocusHandler handler);

    void onPageParams(@Nullable PageParams params);

    void onTkPageStart();

    void onProvideSize(ContainerSizeHandler.SizeData size);

    void onVolumeHandler(VolumeHandler handler);

    void onWebClosed(WebCloseStatus status);

    void onToggleHandler(ToggleHandler handler);

    void onStateChanged(TachikomaState state);

    void onInfoChanged(TachikomaInfo4 info);

    void onTemplateReady(AdTemplate template);

    default void onJsEvent(JsEventHandler handler) {
    }

    default void handleAction(JsInvocation.Action action) {
    }
}

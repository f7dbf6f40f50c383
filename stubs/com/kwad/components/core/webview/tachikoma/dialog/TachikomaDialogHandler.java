// Stand-in for the template (TK) dialog's handler of the Kuaishou ad SDK (com.kwad), which is not
// served: it hands the dialog's script its delegate and handlers; no engine runs the script here.
package com.kwad.components.core.webview.tachikoma.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.tachikoma.TachikomaDelegate;
import com.kwad.sdk.components.TkJsBridge;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.data.PageParams;

public abstract class TachikomaDialogHandler {
    protected TachikomaDialogModel dialogModel;
    private Context context;

    final void attach(TachikomaDialogModel dialogModel, Context context) {
        this.dialogModel = dialogModel;
        this.context = context;
    }

    public abstract TachikomaDelegate createDelegate();

    /** The script's page parameters. */
    public void handlePageParams(@Nullable PageParams pageParams) {
    }

    /** The script's handlers, registered as the script starts. */
    public void registerJsHandlers(TkJsBridge bridge, JsBridgeContext bridgeContext) {
    }

    public Context getContext() {
        return context;
    }
}

// Stand-in for the template (TK) dialog of the Kuaishou ad SDK (com.kwad), which is not served: a
// dialog fragment that makes its model and handler as it is created; the engine that would render
// its template is a plugin that the SDK's host fetches, and none is loaded here, so it shows empty.
package com.kwad.components.core.webview.tachikoma.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.kwad.components.core.webview.tachikoma.callback.TkCallback;
import com.kwad.sdk.core.response.model.AdResultData;

public abstract class TachikomaDialogFragment extends DialogFragment {
    protected AdResultData mAdResultData;
    protected String templateId;
    protected String showConfig;
    protected String extraParams;
    protected TachikomaDialogModel dialogModel;
    protected TkCallback tkCallback;
    protected Callback dialogCallback;
    private DialogInterface.OnDismissListener dismissListener;

    public abstract TachikomaDialogModel createModel();

    public abstract TachikomaDialogHandler createHandler();

    public void setupModel() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogModel = createModel();
        setupModel();
        TachikomaDialogHandler handler = createHandler();
        handler.attach(dialogModel, getActivity());
        handler.createDelegate();
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /** Told of the dialog's script; no engine runs it here. */
    public interface Callback {
    }

    public static class Params {
        private AdResultData adResultData;
        private String templateId;
        private String showConfig;
        private String extraParams;

        public AdResultData getAdResultData() {
            return adResultData;
        }

        public void setAdResultData(AdResultData adResultData) {
            this.adResultData = adResultData;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getShowConfig() {
            return showConfig;
        }

        public String getExtraParams() {
            return extraParams;
        }
    }
}

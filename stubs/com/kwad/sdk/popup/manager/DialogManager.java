// Stand-in for the pop-up registry of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's other pop-ups, dismissed before one of its ad dialogs shows. Those pop-ups are not rebuilt,
// so there is none to dismiss.
package com.kwad.sdk.popup.manager;

public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
    }
}

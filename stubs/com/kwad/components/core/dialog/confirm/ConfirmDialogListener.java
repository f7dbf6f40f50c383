// Stand-in for the confirm dialog listener of the Kuaishou ad SDK (com.kwad), which is not served: told
// when the SDK's confirm dialog shows over a page and when it goes.
package com.kwad.components.core.dialog.confirm;

public interface ConfirmDialogListener {
    void show();

    void dismiss();
}

// Stand-in for the confirm dialog registry of the Kuaishou ad SDK (com.kwad), which is not served:
// keeps the pages to be told of the SDK's confirm dialog, which is not rebuilt.
package com.kwad.components.core.dialog.confirm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfirmDialogManager {
    private static final ConfirmDialogManager INSTANCE = new ConfirmDialogManager();
    private final List<ConfirmDialogListener> listeners = new CopyOnWriteArrayList<>();

    public static ConfirmDialogManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ConfirmDialogListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConfirmDialogListener listener) {
        listeners.remove(listener);
    }
}

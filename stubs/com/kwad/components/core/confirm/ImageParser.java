// Stand-in for the SDK dialog tracker of the Kuaishou ad SDK (com.kwad), which is not served: counts
// the SDK's dialogs on screen.
package com.kwad.components.core.confirm;

public final class ImageParser {
    private static final ImageParser INSTANCE = new ImageParser();
    private int showing;

    private ImageParser() {
    }

    public static ImageParser getInstance() {
        return INSTANCE;
    }

    public synchronized void onDialogShow() {
        showing++;
    }

    public synchronized void onDialogDismiss() {
        showing = Math.max(0, showing - 1);
    }
}

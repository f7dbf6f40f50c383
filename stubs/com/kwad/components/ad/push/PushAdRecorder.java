// Stand-in for the pushed-ad record of the Kuaishou ad SDK (com.kwad), which is not served: counts
// the pushed ads shown and dismissed in the running process.
package com.kwad.components.ad.push;

public final class PushAdRecorder {
    private static final PushAdRecorder INSTANCE = new PushAdRecorder();
    private int shown;
    private int dismissed;

    private PushAdRecorder() {
    }

    public static PushAdRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void onPushShown() {
        shown++;
    }

    public synchronized void onPushDismissed() {
        dismissed++;
    }
}

package sdk.switchapi.callback;

/** Told when a switch it waits on is triggered, e.g. just before the app exits. */
public interface SwitchCallback {
    void onTriggered();
}

// Stand-in for the ad SDK's download-confirm dialog state (SDK internal, not served): the flags that the click
// guards set and read between one click and the next.
package com.bytedance.sdk.openadsdk.core.fc.interaction.guard;

public class DialogState {
    public static boolean forceCheck;
    public static boolean confirmRequired;
    public static boolean confirmTriggered;
    public static boolean confirmed;
}

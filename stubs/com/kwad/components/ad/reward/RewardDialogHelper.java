// Stand-in for the reward page's retain dialog of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK's dialog views are not rebuilt, so no dialog shows and no callback comes.
package com.kwad.components.ad.reward;

public final class RewardDialogHelper {
    private RewardDialogHelper() {
    }

    /** The dialog's details for the page's ad, with its message; the default style, 0. */
    public static DialogInfo createDialogInfo(RewardPresenterContext context, String message) {
        return new DialogInfo(0, message);
    }

    public static void showDialog(RewardPresenterContext context, DialogInfo dialogInfo, DialogCallback callback) {
    }

    public static final class DialogInfo {
        private final int style;
        private final String message;

        public DialogInfo(int style, String message) {
            this.style = style;
            this.message = message;
        }

        public int getStyle() {
            return style;
        }

        public String getMessage() {
            return message;
        }
    }

    /** What the dialog tells its caller; each does nothing unless overridden. */
    public abstract static class DialogCallback {
        public void onShow() {
        }

        public void onContinue() {
        }

        public void onDismiss() {
        }

        public void onClick(int itemType, int area) {
        }

        public void onJumpClick() {
        }

        public void onClose(boolean byUser) {
        }
    }
}

/*
 * Bridges AdRenderer's close listener to an SDK dislike dialog. When the renderer calls
 * showDislike, the wrapped dialog is shown.
 */
package ads.splash;

import ads.base.core.view.AdRenderer;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeDialogCloseListener implements AdRenderer.CloseListener{

    public final TTAdDislike dislikeDialog;

    public DislikeDialogCloseListener(TTAdDislike dislikeDialog){
        this.dislikeDialog = dislikeDialog;
    }

    @Override
    public void showDislike() {
        dislikeDialog.showDislikeDialog(); //complain dialog show
    }
}

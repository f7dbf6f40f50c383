/*
 * Shows a reward-flow dialog on top of TachikomaDialogFragment, using its own model and handler
 * bound to a RewardPresenterContext. A static weak reference to the last shown dialog acts as a
 * single-instance guard. Both show paths refuse when the activity is null or finishing, or when a
 * dialog is still referenced, and onDestroy clears the guard. The duration is kept on the fragment
 * and copied into the model either right away or later in setupModel.
 */
package com.kwad.components.ad.reward.webdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.core.webview.tachikoma.callback.TkCallback;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaDialogFragment;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaDialogHandler;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaDialogModel;
import com.kwad.sdk.core.response.adinfo.TkTemplateIdHelper;
import com.textcodec.runtime.strings.StringDecoder;

import java.lang.ref.WeakReference;

import textcodec.embedded.strings.table.data.TableStringDecoder;

public final class RewardWebDialog extends TachikomaDialogFragment {

    // Dialog currently on screen; while it is alive no further dialog is shown.
    private static WeakReference<RewardWebDialog> sCurrentDialog;
    private long duration;
    private RewardPresenterContext presenterContext;

    /**
     * Copies the request data onto the fragment and puts the template id into the argument bundle.
     * Callbacks are not set here; the show methods attach them.
     */
    public static RewardWebDialog create(RewardPresenterContext presenterContext, TachikomaDialogFragment.Params params) {
        RewardWebDialog rewardWebDialog = new RewardWebDialog();
        rewardWebDialog.presenterContext = presenterContext;
        rewardWebDialog.mAdResultData = params.getAdResultData();
        rewardWebDialog.templateId = params.getTemplateId();
        rewardWebDialog.showConfig = params.getShowConfig();
        rewardWebDialog.extraParams = params.getExtraParams();
        Bundle bundle = new Bundle();
        bundle.putString(TableStringDecoder.decode(new byte[]{}, 75), params.getTemplateId());
        rewardWebDialog.setArguments(bundle);
        return rewardWebDialog;
    }

    private static boolean isShowing() {
        WeakReference<RewardWebDialog> weakReference = sCurrentDialog;
        // Because the reference is weak, the guard also lapses once the dialog has been garbage
        // collected, even if onDestroy never ran.
        return (weakReference == null || weakReference.get() == null) ? false : true;
    }

    /**
     * dialogModel may still be null before setup; in that case only the field is kept, and
     * setupModel copies it over later.
     */
    private void setDuration(long duration) {
        this.duration = duration;
        TachikomaDialogModel model = this.dialogModel;
        if (model != null) {
            model.duration = duration;
        }
    }

    @Override
    public final TachikomaDialogModel createModel() {
        return new RewardWebDialogModel(this.presenterContext);
    }

    @Override
    public final TachikomaDialogHandler createHandler() {
        return new RewardWebDialogHandler();
    }

    @Override
    public final void setupModel() {
        super.setupModel();
        // Carries over a duration that was set while dialogModel did not exist yet.
        this.dialogModel.duration = this.duration;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the context reference and clears the guard so a later show call can succeed.
        this.presenterContext = null;
        sCurrentDialog = null;
    }

    @Nullable
    public static RewardWebDialog show(RewardWebDialog rewardWebDialog, Activity activity, long duration, TkCallback tkCallback, TachikomaDialogFragment.Callback callback) {
        // Returns null without showing when another dialog is still referenced or the activity
        // cannot host one.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return null;
        }
        rewardWebDialog.tkCallback = tkCallback;
        rewardWebDialog.dialogCallback = callback;
        rewardWebDialog.show(activity.getFragmentManager(), StringDecoder.decode(new byte[]{}, 236));
        // A zero or negative duration is ignored here, which keeps whatever value the dialog
        // already holds.
        if (duration > 0) {
            rewardWebDialog.setDuration(duration);
        }
        // The guard is set only after show has been requested.
        sCurrentDialog = new WeakReference<>(rewardWebDialog);
        return rewardWebDialog;
    }

    @Nullable
    public static RewardWebDialog showWithListener(RewardPresenterContext presenterContext, Activity activity, long duration, DialogInterface.OnDismissListener listener, TkCallback tkCallback) {
        if (activity == null || activity.isFinishing() || isShowing()) {
            return null;
        }
        TachikomaDialogFragment.Params params = new TachikomaDialogFragment.Params();
        params.setAdResultData(presenterContext.mAdResultData);
        // The template id comes from the presenter's ad template instead of caller-supplied
        // params.
        params.setTemplateId(TkTemplateIdHelper.getTkTemplateId(presenterContext.mAdTemplate));
        RewardWebDialog rewardWebDialog = create(presenterContext, params);
        rewardWebDialog.tkCallback = tkCallback;
        rewardWebDialog.setDismissListener(listener);
        // Unlike show, this path applies the duration unconditionally, zero or negative included.
        rewardWebDialog.setDuration(duration);
        rewardWebDialog.show(activity.getFragmentManager(), TableStringDecoder.decode(new byte[]{}, 179));
        sCurrentDialog = new WeakReference<>(rewardWebDialog);
        return rewardWebDialog;
    }

}

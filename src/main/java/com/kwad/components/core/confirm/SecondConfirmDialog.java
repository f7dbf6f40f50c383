/*
 * Shows a full-screen confirmation dialog for an ad's small-app action and logs its lifecycle. The
 * static show method is the entry point: it attaches the action parameters and the host activity
 * before the fragment is shown. It must do this first, because onCreateDialog logs a show event
 * from those parameters and onCreateContentView builds the content from both. ImageParser is told
 * when the dialog is created and again after it is dismissed, so those two calls bracket the
 * dialog's lifetime.
 */
package com.kwad.components.core.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.conversion.smallapp.SmallAppAction;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.sdk.core.adlog.AdLogReporter;

import app.util.strings.codec.runtime.StringDecoder;

public final class SecondConfirmDialog extends ProxyDialogFragment {
    private SmallAppAction.ActionParams adData;
    private Activity mActivity;

    /**
     * Does nothing when either argument is null, so no dialog appears and no show event is logged.
     */
    public static void show(Activity activity, SmallAppAction.ActionParams params) {
        if (activity == null || params == null) {
            return;
        }
        SecondConfirmDialog secondConfirmDialog = new SecondConfirmDialog();
        secondConfirmDialog.adData = params;
        secondConfirmDialog.mActivity = activity;
        secondConfirmDialog.show(activity.getFragmentManager(),
                StringDecoder.decode(new byte[]{}, 81));
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        ImageParser.getInstance().onDialogShow();
        AdLogReporter.reportShow(adData.getAdTemplate(), 229, null);
        return super.onCreateDialog(bundle);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs after the base dismiss handling and pairs with the onDialogShow call in
        // onCreateDialog.
        ImageParser.getInstance().onDialogDismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // A transparent window background lets the content view draw its own frame. Outside
        // touches and the back key cannot close the dialog, so closing is left to the content
        // view.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Consumes the back key so the dialog cannot be dismissed with it.
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return keyCode == 4;
            }
        });
        return new SecondConfirmContent(mActivity, this, adData);
    }
}

// Stand-in for the confirm dialog's content of the Kuaishou ad SDK (com.kwad), which is not served:
// the dialog's view, with the confirm presenter attached to it.
package com.kwad.components.core.confirm;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kwad.components.core.conversion.smallapp.SmallAppAction;
import com.kwad.sdk.R;
import com.kwad.sdk.context.ContextHelper2;

public class SecondConfirmContent extends FrameLayout {
    final SmallAppAction.ActionParams adData;
    final SecondConfirmDialog mDialog;

    public SecondConfirmContent(Activity activity, SecondConfirmDialog dialog, SmallAppAction.ActionParams params) {
        super(activity);
        adData = params;
        mDialog = dialog;
        ContextHelper2.inflateView(activity, R.layout.ksad_second_confirm_dialog, this, true);
        new SecondConfirmPresenter().attach(this);
    }
}

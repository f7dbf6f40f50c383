/*
 * Binds the confirm dialog's message and two buttons, and turns a button tap into a confirm or
 * cancel outcome. onCreate looks up the views. updateContent then fills the message by confirm
 * type and attaches this class as the click listener. onClick closes the dialog through the host
 * before acting. The host's action parameters and dialog, and mAdInfo, come from ConfirmBase.
 */
package com.kwad.components.core.confirm;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.core.conversion.smallapp.SmallAppAction;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.ui.click.ViewUtils;

import app.util.strings.codec.runtime.StringDecoder;

public final class SecondConfirmPresenter extends ConfirmBase implements View.OnClickListener {
    private TextView ensureButton;

    private TextView cancelButton;

    private TextView contentView;

    @Override
    @SuppressLint({""})
    public final void updateContent() {
        super.updateContent();
        // Type 1 appends the app's real name, or a default, to a fixed prefix. Type 2 uses fixed
        // text. Any other type leaves the text as laid out.
        if (mHost.adData.getConfirmType() == 1) {
            contentView.setText(new StringBuilder(StringDecoder.decode(new byte[]{}, 84)).append(
                AdInfoUtils.getRealAppNameOrDefault(mAdInfo)).toString());
        } else if (mHost.adData.getConfirmType() == 2) {
            contentView.setText(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 252));
        }

        // Listeners are attached here rather than in onCreate, so the buttons do nothing until the
        // content has been updated.
        ViewUtils.setOnClickListeners(this, ensureButton, cancelButton);
    }

    @Override
    public final void onClick(View view) {
        // Either button marks the parameters dismissed and closes the dialog first, so both paths
        // leave the same state before the confirm action or click log runs. A click from any other
        // view also dismisses without logging.
        mHost.adData.setDismissed(true);
        mHost.mDialog.dismiss();
        if (view == ensureButton) {
            SmallAppAction.handleConfirm(mHost.adData);
            AdLogReporter.reportClick(mHost.adData.getAdTemplate(), 230);
            return;
        }
        if (view == cancelButton) {
            AdLogReporter.reportClick(mHost.adData.getAdTemplate(), 231);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // These lookups must run before updateContent, which writes to contentView.
        contentView = (TextView) findViewById(R.id.ksad_second_confirm_content_view);
        ensureButton = (TextView) findViewById(R.id.ksad_second_confirm_ensure);
        cancelButton = (TextView) findViewById(R.id.ksad_second_confirm_cancle);
    }
}

/*
 * Shows a dialog that the user cannot dismiss by back press or outside tap, inflated from a layout
 * resource. Its click handler stores a true boolean preference, reports an event and then closes
 * the dialog.
 */
package app.ui.popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.lorviren.EventReporter;
import com.lql.wlqx.R;

import app.cache2.PrefsStore;
import app.util.decode.helper.TextDecoder;

public class ConfirmDialog extends Dialog {

    /**
     * Every constructor calls setupContent right after super, so the dialog has its content view
     * once construction returns.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context);
        setupContent();
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupContent();

    }


    public ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupContent();

    }



    /**
     * Calling this again inflates a fresh view and replaces the current content, attaching a new
     * click handler.
     */
    public void setupContent() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.h13, null);
        inflate.findViewById(R.id.aqr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the event is reported and before dismiss, so
                // the flag is stored even if reporting fails to reach anywhere.
                PrefsStore.putBoolean2(StringDecoder.decode(new byte[]{}, 216), TextDecoder.decode(new byte[]{}, 55), true);
                EventReporter.reportEventWithInfo(TextDecoder.decode(new byte[]{}, 92));
                dismiss();
            }
        });
        // With both of these off, the click handler above is the only place in this class that
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(inflate);

    }
}

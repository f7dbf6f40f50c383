// Stand-in for the ad dialog's content of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK shows the dialog's page (the params' url) in its own web view, which is not rebuilt; the
// content here is an empty layer that asks the dialog to close when it is tapped.
package com.kwad.components.core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class DialogContentView extends FrameLayout {
    private ChangeListener changeListener;

    public DialogContentView(Context context, AdDialog dialog, AdDialog.Params params) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeListener != null) {
                    changeListener.onCloseRequested();
                }
            }
        });
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public interface ChangeListener {
        void onCloseRequested();
    }
}

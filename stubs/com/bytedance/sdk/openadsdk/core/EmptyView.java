// Stand-in for the ad SDK's invisible probe view laid over an ad (SDK internal, not served): it shows the messages
// the click steps give it as toasts.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class EmptyView extends View {
    public EmptyView(Context context) {
        super(context);
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}

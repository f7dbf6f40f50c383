// Stand-in for the download library's host hook that shows the engine's toasts and dialogs.
package com.ss.android.vf.vf.s;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import com.ss.android.vf.vf.m.m;

public interface g {
    void vf(int type, Context context, m model, String text, Drawable icon, int duration);

    Dialog s(com.ss.android.vf.vf.cy.m config);
}

// Stand-in for the download library's dialog config (an outside download engine, not served): the title, message, buttons, icon, listener, context and type of a dialog that the engine asks the host to show.
package com.ss.android.vf.vf.cy;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class m {
    public String s;
    public String m_3;
    public String cy;
    public String qv;
    public Drawable uv;
    public vf ei;
    public Context vf_4;
    public int b;

    // Told which way the dialog was left: its positive button, cancelled, or its negative button.
    public interface vf {
        void vf(DialogInterface dialog);

        void m(DialogInterface dialog);

        void s(DialogInterface dialog);
    }
}

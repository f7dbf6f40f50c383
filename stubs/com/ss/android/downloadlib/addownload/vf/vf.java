// Stand-in for the download library's install-reminder dialog (an outside download engine, not served): with nothing downloaded there is no app to remind of, so no dialog is shown.
package com.ss.android.downloadlib.addownload.vf;

import android.app.Activity;

public class vf {
    private static final vf INSTANCE = new vf();

    public static vf vf() {
        return INSTANCE;
    }

    public boolean vf(Activity activity, boolean force, vf_2 callback) {
        return false;
    }

    public interface vf_2 {
        void vf();
    }
}

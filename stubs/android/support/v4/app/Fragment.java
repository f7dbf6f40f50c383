// Stand-in for the pre-AndroidX support library's Fragment, which arouter-api 1.5.2 checks a routed
// fragment against (com.android.support:support-fragment
// and support-compat 28.0.0 are served, but as AARs that bring the whole pre-AndroidX library and
// android.arch beside AndroidX). No app fragment is one.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}

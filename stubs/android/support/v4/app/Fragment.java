// Stand-in for the pre-AndroidX support library's Fragment, which arouter-api 1.5.2 checks a routed
// fragment against (the support library is not served on Maven Central). No app fragment is one.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}

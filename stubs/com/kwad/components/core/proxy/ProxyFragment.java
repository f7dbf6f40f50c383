// Stand-in for the SDK page fragment of the Kuaishou ad SDK (com.kwad), which is not served: the
// fragment that hosts the SDK's own pages; it tells the fragment registry when it is created and
// destroyed.
package com.kwad.components.core.proxy;

import android.app.Fragment;
import android.os.Bundle;

public class ProxyFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProxyFragmentManager.getInstance().notifyCreated(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProxyFragmentManager.getInstance().notifyDestroyed(this);
    }
}

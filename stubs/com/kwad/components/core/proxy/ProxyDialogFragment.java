// Stand-in for the dialog fragment base of the Kuaishou ad SDK (com.kwad), which is not served: a
// platform dialog fragment whose content view the subclass makes.
package com.kwad.components.core.proxy;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ProxyDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container);
    }

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);
}

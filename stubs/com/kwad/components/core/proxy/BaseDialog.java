// Stand-in for the dialog base of the Kuaishou ad SDK (com.kwad), which is not served: a platform
// dialog whose content view the subclass makes when it is created.
package com.kwad.components.core.proxy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialog extends Dialog {
    protected final Context mContext;

    public BaseDialog(Activity activity) {
        super(activity);
        mContext = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(allowsCancel());
        View content = getLayoutId() != 0 ? getLayoutInflater().inflate(getLayoutId(), null) : createContentView();
        setContentView(content);
        onContentViewReady(content);
    }

    public abstract ViewGroup createContentView();

    public abstract void onContentViewReady(View contentView);

    public abstract boolean allowsCancel();

    public abstract int getLayoutId();
}

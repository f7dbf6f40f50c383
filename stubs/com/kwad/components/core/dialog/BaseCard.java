// Stand-in for the dialog card presenter base of the Kuaishou ad SDK (com.kwad), which is not served:
// a presenter that finds its views in the dialog's content when created and is bound to the dialog's
// shared state: the dialog, its ad and its content's root.
package com.kwad.components.core.dialog;

import android.content.Context;
import android.view.View;

import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;

public abstract class BaseCard {
    private View rootView;
    protected CardContext context;

    public final void create(View root) {
        rootView = root;
        onCreate();
    }

    public final void bind(CardContext cardContext) {
        context = cardContext;
        onBind();
    }

    public final void unbind() {
        onUnbind();
    }

    public final void destroy() {
        onDestroy();
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
    }

    public final View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public final Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    /** The dialog's shared state. */
    public static class CardContext {
        public AdDialog dialog;
        public AdDialog.Params params;
        public AdTemplate mAdTemplate;
        public AdBaseFrameLayout mRootContainer;
        public ApkDownloadHelper mApkDownloadHelper;
    }
}

/*
 * Shows one ad dialog at a time over an activity and tracks it in the static currentDialog.
 * showDialog checks that no tracked dialog is visible and that the context resolves to a live
 * activity. It then closes the popup held by DialogManager, builds and shows the dialog, and
 * reports an event for the ad. dismiss and window detachment both clear currentDialog, which lets
 * the next showDialog call go ahead. Callers describe the dialog with Builder, whose build
 * produces the Params (ad template, url and optional show and dismiss listeners) used by the
 * constructor and by DialogContentView.
 */
package com.kwad.components.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.core.SdkConfig;
import com.kwad.components.core.proxy.BaseDialog;
import com.kwad.sdk.context.ContextHelper2;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.popup.manager.DialogManager;
import com.kwad.sdk.ui.util.ViewUtils;

import guard.text.runtime.decode.support.TextDecoder;

public final class AdDialog extends BaseDialog {
    private DialogContentView contentView;
    /**
     * The single tracked instance. It is cleared in dismiss and onDetachedFromWindow, and read by
     * showDialog, isDialogShowing and onStart.
     */
    @Nullable
    private static AdDialog currentDialog;
    @NonNull
    private final Params params;

    /**
     * Set only through dismissAndMark, and stays false when the dialog closes any other way.
     */
    private boolean dismissedByUser = false;

    private AdDialog(Activity activity, @NonNull Params params) {
        super(activity);
        this.params = params;

        // Copies the host activity's full-screen state onto the dialog window.
        if (ViewUtils.isFullScreen(activity)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Either listener may be null, because Builder leaves them unset unless they are given.
        setOnShowListener(params.showListener);
        setOnDismissListener(params.dismissListener);
    }

    /**
     * 外部调用展示Dialog
     *
     * @param params 广告 Mata 信息
     * @return 展示是否成功
     */
    public static boolean showDialog(Context context, Params params) {
        // A second call while a dialog is visible returns false without touching it. A dialog that
        // is tracked but not showing gets replaced.
        if (currentDialog != null && currentDialog.isShowing()) {
            return false;
        } else if (context == null) {
            return false;
        }

        Activity activity = ContextHelper2.getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // Any popup shown through DialogManager is closed before the ad dialog is created.
        DialogManager.getInstance().dismiss();
        try {
            currentDialog = new AdDialog(activity, params);
            currentDialog.show();
            // Reached only when construction and show did not throw. Failures inside show are
            // logged within show itself and never reach the catch below.
            AdLogReporter.reportEvent(params.adTemplate, 86, null);
            return true;
        } catch (Throwable t) {
            Logger2.printStackTrace(t);
        }
        return false;
    }

    public static boolean isDialogShowing() {
        if (currentDialog != null) {
            return currentDialog.isShowing();
        }
        return false;
    }

    @Override
    public final ViewGroup createContentView() {
        contentView = new DialogContentView(mContext, this, params);
        return contentView;
    }


    @Override
    public final void onContentViewReady(View contentView) {
        // Uses the field set in createContentView rather than the parameter, so that method must
        // have run first. A close request from the content view dismisses the dialog.
        this.contentView.setChangeListener(new DialogContentView.ChangeListener() {
            @Override
            public final void onCloseRequested() {
                AdDialog.this.dismiss();
            }
        });
    }

    @Override
    public final boolean allowsCancel() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss, so that isDialogShowing and showDialog see no dialog from
        // this point on.
        currentDialog = null;
    }

    @Override
    public final boolean isShowing() {
        return super.isShowing();
    }

    public final boolean isDismissedByUser() {
        return dismissedByUser;
    }


    public final void dismissAndMark(boolean dismissedByUser) {
        // The flag is stored before dismissing, so a dismiss listener that queries
        // isDismissedByUser reads the new value.
        this.dismissedByUser = dismissedByUser;
        dismiss();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Reports the close for the ad after the default back handling has run.
        AdLogReporter.reportDialogClose(params.adTemplate);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        currentDialog = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (currentDialog != null) {
            // Clears the title of the tracked dialog, which is this dialog when it was opened
            // through showDialog.
            currentDialog.setTitle(null);
        }
    }

    @Override
    public final void show() {
        try {
            super.show();
            // Switch to immersive full screen when the looked-up dimension resource has a positive size
            try {
                Context context = getContext();
                int dimension = 0;
                if (context != null) {
                    Resources resources = getContext().getResources();
                    if (resources != null) {
                        // Looks up a resource by decoded name, type and package. An identifier of
                        // 0 means not found and leaves dimension at 0.
                        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 98),
                                TextDecoder.decode(new byte[]{}, 55),
                                StringDecoder.decode(new byte[]{}, 58));
                        if (identifier > 0) {
                            dimension = getContext().getResources().getDimensionPixelSize(identifier);
                        }
                    }
                }
                // A positive pixel size switches the decor view to sticky immersive mode, which
                // hides the status and navigation bars while keeping a stable layout.
                if (dimension > 0) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            } catch (Throwable t) {
                Logger2.printStackTraceOnly(t);
            }
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }


    public static final class Builder {
        private String url;
        private AdTemplate adTemplate;
        @Nullable
        private DialogInterface.OnShowListener showListener;
        @Nullable
        private DialogInterface.OnDismissListener dismissListener;

        public final Builder url(String url) {
            this.url = url;
            return this;
        }

        public final Builder adTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public final Builder setShowListener(@Nullable DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public final Builder setDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public final Params build() {
            // Only debug builds reject a missing ad template or an empty url. Other builds create
            // Params from whatever was set.
            if (SdkConfig.isDebug) {
                if (adTemplate == null || TextUtils.isEmpty(url)) {
                    throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 187));
                }
            }


            return new Params(this);
        }
    }

    public static final class Params {
        public String url;
        public final AdTemplate adTemplate;
        @Nullable
        public DialogInterface.OnShowListener showListener;
        @Nullable
        public DialogInterface.OnDismissListener dismissListener;

        /**
         * Copies the builder's fields once. url and the listeners stay public and can be
         * reassigned, while adTemplate is final.
         */
        private Params(Builder builder) {
            adTemplate = builder.adTemplate;
            url = builder.url;
            showListener = builder.showListener;
            dismissListener = builder.dismissListener;
        }
    }
}

/*
 * Shows a web page in a KsAdWebView as a download tips card inside a dialog, connected to the page
 * through a JavaScript bridge. onCreate finds the web view. onBind copies the dialog, params, ad
 * template and download helper from the context, builds the bridge context, then calls showCard.
 * showCard loads the URL and schedules a hide task 1.5 s later. The page's status message either
 * cancels that task or hides the card at once. The shared dismissed flag, set through the convert
 * handlers' listener, decides whether hiding reports a dialog close. onUnbind cancels the pending
 * hide, and onDestroy releases the web view and bridge.
 */
package com.kwad.components.core.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;

import com.guard.strings.core.StringDecoder;
import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.components.core.webview.JsBridge;
import com.kwad.components.core.webview.jshandler.ClickConvertHandler;
import com.kwad.components.core.webview.jshandler.ConvertHandler;
import com.kwad.components.core.webview.jshandler.DownloadStatusHandler;
import com.kwad.components.core.webview.jshandler.GetDeviceInfoHandler;
import com.kwad.components.core.webview.jshandler.GetScreenInfoHandler;
import com.kwad.components.core.webview.jshandler.HideHandler;
import com.kwad.components.core.webview.jshandler.JsCallHandler;
import com.kwad.components.core.webview.jshandler.LifecycleHandler;
import com.kwad.components.core.webview.jshandler.LogHandler;
import com.kwad.components.core.webview.jshandler.PageStatusHandler;
import com.kwad.components.core.webview.jshandler.PositionHandler;
import com.kwad.components.core.webview.jshandler.ReportHandler;
import com.kwad.components.core.webview.jshandler.result.JsHandlerResultInfo;
import com.kwad.components.core.webview.jshandler.JsVisibilityHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.download.listener.DownloadListenerAdapter;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.GetDataHandler;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.TipTextUtils;
import com.kwad.sdk.utils.ToastUtils;

import app.util.text.helper.MiscHelper;
import guard.runtime.strings.text.TextDecoder;

public final class DownloadTipsCard extends BaseCard implements View.OnClickListener {
    public AdDialog.Params webCardInfo;
    @Nullable
    public AdDialog tipsDialog;
    private JsBridge jsBridge;
    private KsAdWebView webView;
    /**
     * Becomes true once a convert handler calls closeListener, and nothing shown resets it.
     * hideCard reads it to decide whether to report a close, and passes it to dismissAndMark.
     */
    private boolean dismissed = false;
    private AdTemplate mAdTemplate;
    /**
     * Created lazily and then reused, so the instance posted in showCard is the same one that
     * cancelHide removes.
     */
    private Runnable hideTask;
    /**
     * Null until registerJsHandlers assigns it, which is why hideCard checks it before each notify
     * call.
     */
    private JsVisibilityHandler cardController;
    private JsBridgeContext pageHelper;
    private ApkDownloadHelper mApkDownloadHelper;

    /**
     * Passed to both convert handlers, so a conversion from either one marks the card as
     * dismissed.
     */
    private JsBridgeListener closeListener =
            new JsBridgeListener() {
                @Override
                public final void onPageParamsUpdated(PageParams pageParams) {
                    Logger2.d(
                            StringDecoder.decode(new byte[]{}, 186),
                            StringDecoder.decode(new byte[]{}, 149) + dismissed);
                    dismissed = true;
                }
            };

    private PositionHandler.Listener translationListener = new PositionHandler.Listener() {
        @Override
        public final void onPositionChanged(PositionHandler.Position position) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 27),
                    TextDecoder.decode(new byte[]{}, 168) + position);
            // Pushes the web view down by the page's height plus bottom margin. For example, a
            // height of 200 and a margin of 20 move it 220 px down.
            webView.setTranslationY(position.height + position.bottomMargin);
        }
    };

    private HideHandler.Listener hideListener = new HideHandler.Listener() {
        @Override
        public final void onHide(JsHandlerResultInfo jsHandlerResultInfo) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 124),
                    StringDecoder.decode(new byte[]{}, 204));
            hideCard();
        }
    };

    private PageStatusHandler.Listener installStatusListener = new PageStatusHandler.Listener() {
        @Override
        public final void onStatus(JsCallHandler.JsCallResult result) {
            Logger2.i(TextDecoder.decode(new byte[]{}, 43),
                    TextDecoder.decode(new byte[]{}, 126) + result);
            // Status 1 stops the pending timeout so the card stays up. Any other status hides the
            // card now and shows the same tip toast as the timeout.
            if (result.status
                    == 1) {
                cancelHide();
            } else {

                hideCard();
                // The toast needs a context, so it is skipped when the card has none.
                if (getContext() != null) {
                    ToastUtils.showToast(getContext(), TipTextUtils.getTipText(getContext()));
                }
            }
        }
    };

    private void hideCard() {
        MiscHelper.logDebugBool(new StringBuilder(StringDecoder.decode(new byte[]{}, 203)), dismissed,
                StringDecoder.decode(new byte[]{}, 101));
        // Acts only while the view is visible. This makes a second call, for example a timeout
        // after a failed status, a no-op.
        if (webView.getVisibility() == View.VISIBLE) {
            if (cardController != null) {
                cardController.notifyWillHide();
            }

            // The visibility handler is told before and after the view goes invisible, so the page
            // can react on both sides of the change.
            webView.setVisibility(View.INVISIBLE);
            if (cardController != null) {
                cardController.notifyHidden();
            }
            if (dismissed) {
                AdLogReporter.reportDialogClose(mAdTemplate);
            }
            if (tipsDialog != null && tipsDialog.isShowing()) {
                // Only a dialog that is still showing is dismissed, and it receives the dismissed
                // flag.
                tipsDialog.dismissAndMark(dismissed);
            }
        }
    }

    /**
     * Must run before initJsBridge, because every handler created in registerJsHandlers captures
     * this context. onBind keeps that order.
     */
    private void initPageHelper() {
        pageHelper = new JsBridgeContext();
        pageHelper.setAdTemplate(context.mAdTemplate);
        pageHelper.adBaseFrameLayout = context.mRootContainer;
        pageHelper.rootView = context.mRootContainer;
        pageHelper.webView = webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initJsBridge() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 88),
                TextDecoder.decode(new byte[]{}, 60));
        // Destroys any bridge left from an earlier bind before a new one is attached to the same
        // web view.
        releaseJsBridge();
        jsBridge = new JsBridge(webView);
        registerJsHandlers(jsBridge);
        // Makes the bridge callable from the page's JavaScript under the decoded name.
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode(new byte[]{}, 232));
    }

    private void releaseJsBridge() {
        if (jsBridge != null) {
            jsBridge.destroy();
            jsBridge = null;
        }
    }

    private void showCard() {
        // The bridge is registered before loadUrl, so the page can reach its handlers from the
        // first script that runs.
        initJsBridge();
        webView.loadUrl(webCardInfo.url);
        // hides the card unless the page reports status 1 before the delay ends
        webView.postDelayed(getHideTask(), 1500L);
        // Clears the background colour and makes its drawable fully transparent, so only the page
        // content shows over the dialog.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        webView.setVisibility(View.VISIBLE);
    }

    private Runnable getHideTask() {
        if (hideTask == null) {
            hideTask = new Runnable() {
                @Override
                public final void run() {
                    hideCard();
                    if (getContext() != null) {
                        ToastUtils.showToast(getContext(), TipTextUtils.getTipText(getContext()));
                    }
                }
            };
        }
        return hideTask;
    }

    /**
     * Does nothing if showCard never created the task.
     */
    private void cancelHide() {
        if (hideTask != null) {
            webView.removeCallbacks(hideTask);
        }
    }

    private void release() {
        // Hides the view first, then releases it, then destroys the bridge that was attached to
        // it.
        webView.setVisibility(View.GONE);
        webView.release();
        releaseJsBridge();
    }

    @Override
    public final void onBind() {
        super.onBind();
        tipsDialog = context.dialog;
        webCardInfo = context.params;
        mAdTemplate = context.mAdTemplate;
        // A tap on the root container outside the web content closes the dialog through onClick.
        context.mRootContainer.setOnClickListener(this);
        mApkDownloadHelper = context.mApkDownloadHelper;
        initPageHelper();
        showCard();
    }

    @Override
    public final void onClick(View view) {
        // Unlike hideCard, a tap always reports a close, whatever the dismissed flag is.
        AdLogReporter.reportDialogClose(mAdTemplate);
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The web view must be found here, because onBind and every later step use it without a
        // null check.
        webView = (KsAdWebView) findViewById(R.id.ksad_download_tips_web_card_webView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Removes the timeout so hideCard cannot run on a card that has been unbound.
        cancelHide();
    }

    private void registerJsHandlers(JsBridge bridge) {
        // Both convert handlers share pageHelper, the download helper and closeListener.
        bridge.registerHandler(new ConvertHandler(pageHelper, mApkDownloadHelper, closeListener));
        bridge.registerHandler(new ClickConvertHandler(pageHelper, mApkDownloadHelper, closeListener, 1));
        bridge.registerHandler(new GetDataHandler());
        bridge.registerHandler(new GetDeviceInfoHandler(pageHelper));
        bridge.registerHandler(new GetScreenInfoHandler(pageHelper));
        bridge.registerHandler(new PositionHandler(pageHelper, translationListener));
        bridge.registerHandler(new PageStatusHandler(installStatusListener, webCardInfo.url));
        // Keeps a reference to the visibility handler so hideCard can send it the will-hide and
        // hidden notifications.
        bridge.registerHandler(cardController = new JsVisibilityHandler());
        bridge.registerHandler(
                new DownloadStatusHandler(
                        pageHelper,
                        mApkDownloadHelper,
                        new DownloadListenerAdapter() {
                            @Override
                            public final void onInstalled() {
                                super.onInstalled();
                                AdInfo adInfo = AdInfoHelper.getAdInfo(DownloadTipsCard.this.mAdTemplate);
                                String appPackageName = AdInfoUtils.getAppPackageName(adInfo);
                                // The dialog closes after install only when all of these hold: the
                                // ad has a reward-video task template, it is an app ad, its
                                // package is installed, the host enables auto close, and the task
                                // type is 1.
                                if (AdInfoUtils.hasRewardVideoTaskTemplate(adInfo) && AdInfoUtils.isAppAd(adInfo)) {
                                    if (AppUtils.isAppInstalled(DownloadTipsCard.this.getContext(), appPackageName)) {
                                        if (HostProvider.isInstallTaskAutoCloseEnabled()) {
                                            if (AdInfoUtils.getRewardVideoTaskType(adInfo) == 1) {
                                                DownloadTipsCard.this.tipsDialog.dismiss();
                                            }
                                        }
                                    }
                                }
                            }
                        }));
        bridge.registerHandler(new HideHandler(hideListener));
        bridge.registerHandler(new LogHandler(pageHelper));
        // Report and lifecycle handlers go through registerExtraHandler rather than
        // registerHandler.
        bridge.registerExtraHandler(new ReportHandler(pageHelper));
        bridge.registerExtraHandler(new LifecycleHandler(pageHelper));
    }
}

/*
 * Click handler for the reward flow that can intercept one kind of click and adds play duration to
 * click logs. handleClick first offers the click to handleAction. When interception is enabled and
 * the action type and params match, it schedules the presenter's delayed action 1.5 s later on the
 * UI thread and consumes the click; otherwise the base ClickActionJsHandler handles it.
 * buildLogInfo adds the watch duration from the presenter's play controller, or else the fallback
 * given at construction.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.core.webview.jshandler.ClickActionJsHandler;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.UiThreadUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class PlayDurationJsHandler extends ClickActionJsHandler {

    private String sourceTag;
    private WeakReference<RewardPresenterContext> presenterRef;

    /**
     * Used only when no presenter context is reachable; zero or less, such as the default -1,
     * means no duration is logged.
     */
    private long fallbackDuration = -1;

    public PlayDurationJsHandler(RewardPresenterContext context, String sourceTag, long fallbackDuration, JsBridgeContext bridgeContext) {
        super(bridgeContext);
        this.sourceTag = sourceTag;
        this.fallbackDuration = fallbackDuration;
        // A null context leaves presenterRef null, which handleAction and buildLogInfo both treat
        // as having no presenter.
        if (context != null) {
            presenterRef = new WeakReference<>(context);
        }
    }

    /**
     * True only when the params parse as JSON and the named int field is exactly 18; a parse
     * failure or a missing field (optInt gives 0) returns false.
     */
    private static boolean isTargetAction(final String str) {
        try {
            if (new JSONObject(str).optInt(OO.oo0oOoOO(new byte[]{}, 30)) == 18) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public final void reportClick(boolean viable, AdTemplate adTemplate, @Nullable JSONObject jsonObject, @Nullable AdLogBuilder builder) {
        // The given JSON object is dropped and null is passed instead, so the reward reporter logs
        // without it.
        com.kwad.components.ad.reward.report.RewardReporter.reportClick(viable, adTemplate, null, builder);
    }

    /**
     * @return 是否消耗掉此次点击
     */
    private boolean handleAction(ClickActionJsHandler.ClickInfo info) {
        // Only action type 140 is a candidate; every other click goes straight to the base
        // handling.
        if (info.getActionType() != 140) {
            return false;
        }
        if (HostProvider.isActionInterceptEnabled()) {
            final String paramsStr = info.getParams();
            if (isTargetAction(paramsStr)) {
                // If the presenter has been collected, the click is not consumed and the base
                // handler processes it.
                if (presenterRef == null || presenterRef.get() == null) {
                    return false;
                }
                // The presenter is read once and captured strongly by the task, so it stays
                // reachable until the delayed task runs.
                final RewardPresenterContext presenter = presenterRef.get();
                UiThreadUtils.runOnUiThreadDelay(new AsyncTask2() {
                    @Override
                    public final void doTask() {
                        presenter.handleDelayedAction(getSourceTag(PlayDurationJsHandler.this));
                    }
                }, 1500L);
                // Returning true makes handleClick skip super.handleClick.
                return true;
            }
        }
        return false;
    }

    public static String getSourceTag(PlayDurationJsHandler handler) {
        return handler.sourceTag;
    }

    @Override
    public final void handleClick(@NonNull final ClickActionJsHandler.ClickInfo click) {
        if (handleAction(click)) {
            return;
        }
        super.handleClick(click);
    }

    @Override
    public final void buildLogInfo(AdLogBuilder builder) {
        super.buildLogInfo(builder);
        if (presenterRef != null && presenterRef.get() != null) {
            // The live presenter's play duration takes priority over the fallback; for example,
            // with a fallback of 5000 and a reachable presenter, the controller's value is logged.
            builder.setWatchDuration(presenterRef.get().playController.getPlayDuration());
            return;
        }
        if (fallbackDuration > 0) {
            builder.setWatchDuration(fallbackDuration);
        }
    }
}

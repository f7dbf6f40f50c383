// Stand-in for the ad SDK's click step (SDK internal, not in the tree): the base of a step that a click on an ad runs,
// with the ad, the event tag and the click's state. The host's click dispatcher is not rebuilt, so no host takes a
// click event; failures go to the ad event log.
package com.bytedance.sdk.openadsdk.core.fc.action;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ClickHandler {
    private final WeakReference<Context> contextRef;
    protected final AdModel adModel;
    protected final String tag;
    protected final boolean isDownload;
    protected final AtomicInteger clickState = new AtomicInteger(1);
    protected final AtomicBoolean retry = new AtomicBoolean(false);
    protected boolean handled;

    public ClickHandler(Context context, AdModel adModel, String tag, boolean isDownload) {
        this.contextRef = new WeakReference<>(context);
        this.adModel = adModel;
        this.tag = tag;
        this.isDownload = isDownload;
    }

    // Runs the step; true when it handled the click.
    public abstract boolean performClick();

    public Context getContext() {
        return contextRef.get();
    }

    // Hands the click event to the host; no host takes it here.
    public boolean handleEvent(String tag, String type, AdModel adModel) {
        return false;
    }

    public void reportFailure(AdModel adModel, String tag, String event, Throwable error) {
        AdEventReporter.reportThrowable(adModel, tag, event, error);
    }

    // The scheme of a link, lower case, that goes with the link's click event.
    public String buildUrlExtra(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String scheme = Uri.parse(url).getScheme();
        return TextUtils.isEmpty(scheme) ? "" : scheme.toLowerCase(Locale.US);
    }
}

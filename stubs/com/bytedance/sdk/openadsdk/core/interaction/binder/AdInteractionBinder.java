// Stand-in for the ad SDK's click and download controller type (SDK internal, not in the tree): what the ad views,
// pages and web clients hold of the controller that opens an ad or downloads its app. The two controller families
// of the tree (fc/action's BaseAdController, over AdDownloadController, and AdClickController, over
// BaseAdController2) implement it; its members carry BaseAdController's names.
package com.bytedance.sdk.openadsdk.core.interaction.binder;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.download.event.callback.DownloadEventCallback;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

import java.util.Map;

public interface AdInteractionBinder {
    void setInteracting(boolean interacting);

    void setShowDialog(boolean showDialog);

    void notifyResult(TTAppDownloadListener listener);

    void notifyResult(TTAppDownloadListener listener, boolean reopen);

    void addCallback(int type, DownloadEventCallback callback);

    void destroy();

    void onRelease();

    Map<String, Object> getExtras();

    void onStateChanged(boolean initial);

    void refreshState();

    boolean isLandingOnly();

    void onStart();

    void setActivity(Activity activity);

    void loadAd(AdModel adModel, boolean autoStart);

    void setAppStatus(int status);

    void startDownload(JSONObject extra, boolean initial);

    AdClickHandler getLandingHandler();

    // A holder's listener of the controller; the controllers tell it nothing, so it declares nothing.
    interface Listener {
    }

    default void setListener(Listener listener) {
    }

    // A holder binds its ad's view to the controller; the controllers keep no view, so binding changes nothing and
    // the bound view is none.
    default void bind(Object view) {
    }

    default android.view.View getBoundView() {
        return null;
    }

    // The id under which the host's bridge keeps this controller's listeners and calls.
    default int getSceneType() {
        return System.identityHashCode(this);
    }

    // The host's own direct open of an ad (its store or landing page) is not rebuilt: nothing opens directly, so
    // the click goes on the SDK's own way.
    default boolean handleAdClick(Context context, AdModel adModel, String tag) {
        return false;
    }
}

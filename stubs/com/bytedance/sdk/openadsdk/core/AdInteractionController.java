// Stand-in for the ad SDK's controller behind an ad's web page (SDK internal, not served): keeps the state that the
// JS bridge's handlers set and read (closed, shown count, playback, touch area); the ad's view and player are not rebuilt.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.callback.LifecycleListener;
import com.bytedance.sdk.openadsdk.core.callback.ResultCallback;
import com.bytedance.sdk.openadsdk.core.callback.SizeProvider;
import com.bytedance.sdk.openadsdk.core.events.AdEventRecorder;
import com.bytedance.sdk.openadsdk.core.listener.ActionCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdTrackInfo;
import com.bytedance.sdk.openadsdk.listener.CloseListener;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdInteractionController {
    public boolean closed;
    public boolean paused;
    public float playbackSpeed = 1f;
    public int count;
    public int refreshCount;
    public int notifyCount;
    public final RectF touchArea = new RectF();
    public int touchRegionId;
    // Where the ad's web view sits, as the page asks for it.
    public final Rect viewBounds = new Rect();
    // The events sent to the page, in order; with no page, they are only kept.
    public final List<String> sentEvents = new ArrayList<>();
    public int openCount;
    private Context context;
    private AdModel adModel;
    private int interceptScene;
    private final InteractComponent interactComponent = new InteractComponent();
    private final LoadState loadState = new LoadState();

    // The page's event tag, its visibility and whether its web client blocks what the page loads: the ad's page
    // sets no tag and no blocking here.
    private String tag;
    public boolean visible;

    public String getTag() {
        return tag;
    }

    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    public boolean isInterceptEnabled() {
        return false;
    }

    public AdInteractionController() {
    }

    public AdInteractionController(Context context) {
        this.context = context;
    }

    // Whether the ad's page is ready; callers that come early wait for it.
    public static class LoadState {
        private boolean ready;
        private final List<ActionCallback> callbacks = new ArrayList<>();

        public boolean isReady() {
            return ready;
        }
    }

    // The interaction part of a template's render data: the ad's own interaction JSON, with the given extras on it.
    public static JSONObject buildInteractionJson(AdModel ad, JSONObject extras) {
        JSONObject json = new JSONObject();
        try {
            JSONObject own = ad == null ? null : ad.getInteractionJson();
            if (own != null) {
                json = new JSONObject(own.toString());
            }
            if (extras != null) {
                for (java.util.Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    json.put(key, extras.opt(key));
                }
            }
        } catch (org.json.JSONException ignored) {
            // a JSON object's own text parses back
        }
        return json;
    }

    // With no page loaded, there is no page-side interaction setting to add.
    public static void fillConfig(JSONObject config) {
    }

    public void addReadyCallback(ActionCallback callback) {
        if (loadState.ready) {
            callback.onReady();
        } else {
            loadState.callbacks.add(callback);
        }
    }

    public Context getContext() {
        return context;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public InteractComponent getInteractComponent() {
        return interactComponent;
    }

    // The scene whose URL rules the web page's requests go through (0: none).
    public int getInterceptScene(boolean fromRequest) {
        return interceptScene;
    }

    public void sendEvent(String event, JSONObject params) {
        sentEvents.add(event);
    }

    // The ad's player is not rebuilt: playing an ad shows it again.
    public void playAd(AdModel ad, int scene) {
        adModel = ad;
        paused = false;
    }

    public void afterOpen() {
        openCount++;
    }

    public void updatePositionAndSize(int x, int y, int width, int height) {
        viewBounds.set(x, y, x + width, y + height);
    }

    public void updateSize(int width, int height) {
        viewBounds.right = viewBounds.left + width;
        viewBounds.bottom = viewBounds.top + height;
    }

    public static class Message {
        public String type;
        public String apiName;
        public JSONObject params;
    }

    public void close() {
        closed = true;
    }

    public int getCount() {
        return count;
    }

    public JSONObject handleMessage(Message message, int source) {
        return new JSONObject();
    }

    public void onNotify() {
        notifyCount++;
    }

    public JSONObject getInfoJson() {
        JSONObject info = new JSONObject();
        try {
            info.put("count", count).put("closed", closed).put("paused", paused);
        } catch (org.json.JSONException ignored) {
            // keys are fixed and values plain: put does not fail here
        }
        return info;
    }

    public JSONObject getAdInfo() {
        return getInfoJson();
    }

    // 0 showing, 1 paused, 2 closed
    public int getState() {
        return closed ? 2 : paused ? 1 : 0;
    }

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    public void pauseVideo() {
        paused = true;
    }

    public void resumeVideo() {
        paused = false;
    }

    public void refresh() {
        refreshCount++;
    }

    public void updateTouchArea(float x, float y, float width, float height, int regionId) {
        touchArea.set(x, y, x + width, y + height);
        touchRegionId = regionId;
    }

    // What an end card's page is built with (its web view, the ad, its host's callbacks), set in a chain; the page's
    // own script is not rebuilt, so the host's callbacks are kept and nothing calls them from the page.
    private SSWebView webView;
    private AdTrackInfo trackInfo;
    private String rawJson;
    private int sourceType;
    private SizeProvider sizeProvider;
    private String adName;
    private int interactionType;
    private AdEventRecorder eventTracker;
    private Map<String, Object> extraMap;
    private LifecycleListener lifecycleListener;
    private View closeButton;
    private CloseListener closeListener;
    private ResultCallback resultCallback;
    public boolean resumed;
    // How far down the page has been scrolled, as its web view tells.
    public int scrollY;

    public AdInteractionController setWebView(SSWebView webView) {
        this.webView = webView;
        return this;
    }

    public AdInteractionController bindView(SSWebView webView) {
        return setWebView(webView);
    }

    public AdInteractionController setMaterialMeta(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public AdInteractionController setTrackInfo(AdTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
        return this;
    }

    public AdInteractionController setRawJson(String rawJson) {
        this.rawJson = rawJson;
        return this;
    }

    public AdInteractionController setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdInteractionController setSizeProvider(SizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
        return this;
    }

    public AdInteractionController setAdName(String adName) {
        this.adName = adName;
        return this;
    }

    public AdInteractionController setInteractionType(int interactionType) {
        this.interactionType = interactionType;
        return this;
    }

    public AdInteractionController setEventTracker(AdEventRecorder eventTracker) {
        this.eventTracker = eventTracker;
        return this;
    }

    public AdInteractionController setEventTag(String tag) {
        this.tag = tag;
        return this;
    }

    public AdInteractionController setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
        return this;
    }

    public AdInteractionController setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
        return this;
    }

    public AdInteractionController setCloseButton(View closeButton) {
        this.closeButton = closeButton;
        return this;
    }

    public AdInteractionController setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    // The page's web view tells the listener how far it has been scrolled.
    public void setScrollListener(SSWebView.ScrollListener listener) {
        if (webView != null) {
            webView.setScrollListener(listener);
        }
    }

    public void onWebScroll(int y) {
        scrollY = y;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        webView = null;
    }

    // The end card shown: the page is visible.
    public void onShow(String adName, boolean fromUser) {
        onVisibilityChanged(true);
    }
}

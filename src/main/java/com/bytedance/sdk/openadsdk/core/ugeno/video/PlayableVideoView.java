/*
 * Renders an ad template as a component list, loads its ad models with retries, keeps one video
 * component's mute state, and runs a scroll-driven hint timer on the main looper. loadTemplate
 * gets models either through PlayableManager or through AdLoader. A non-empty result goes to
 * handleAdList, which fills the inherited counters and template JSON, loads templateInfo through
 * DataLoader and then calls renderTemplate. Failed or empty loads retry while the shared remaining
 * counter is above zero, then report -2 or -3. Messages 10081 and 10082 form a two-stage hint
 * timer: scrolling cancels them, and so do updateStatus and reportStayDuration.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.SafeHandler;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventTracker;
import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.request.AdLoader;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.PlayConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.render.BaseUgenoView;
import com.bytedance.sdk.openadsdk.core.ugeno.render.DataLoader;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ComponentItem;
import com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.guard.strings.codec.StringDecoder;

import guard.runtime.strings.codec.text.TextDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayableVideoView extends BaseUgenoView implements SafeHandler.SafeHandlerCallback {

    /**
     * Kept even when no video component is bound yet, so bindVideoView can apply the same mute
     * state to a component found later.
     */
    private boolean muted = false;
    private VideoComponent videoComponent;
    private AdLoadListener adLoadListener;
    /**
     * Built on the main looper with this view as its callback; every timer message posted here
     * ends up in handleMessage.
     */
    private final Handler handler = new SafeHandler(Looper.getMainLooper(), this);
    /**
     * Starts true and is cleared on the first reportStayDuration call, so the stay event is sent
     * at most once per instance.
     */
    private boolean needsReport = true;
    /**
     * Set true when 10081 starts the callback and false when a scroll stops it; 10082 reads it to
     * decide whether to repeat.
     */
    private AtomicBoolean timerRunning = new AtomicBoolean();
    /**
     * Captured when this object is constructed and sent later as the start time of the stay
     * duration.
     */
    private long createTime = System.currentTimeMillis();

    public PlayableVideoView(Context context, ViewGroup container, EventTracker eventTracker, AdModel adModel, String tag, int i) {
        super(context, container, eventTracker, adModel, tag, i);
    }

    /**
     * Only playable ads get the first-stage timer; calling this twice queues two 10081 messages,
     * because sending does not replace a pending one.
     */
    public void scheduleVisibilityCheck() {
        boolean isPlayable = VideoInfoHolder.isPlayable(adModel);
        if (isPlayable) {
            handler.sendEmptyMessageDelayed(10081, 5000);
        }
    }

    /**
     * Stacks two images vertically in a scroll view that fills the container; each image is full
     * width with equal top, left and right margins, and FIT_XY stretches it to its bounds.
     */
    public void buildOverlay() {

        ScrollView scrollView = new ScrollView(context);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView topImage = new ImageView(context);
        ImageUtils.loadImage(context, StringDecoder.decode(new byte[]{}, 56), topImage);
        topImage.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topParams.topMargin = ScreenUtils2.dpToPx(context, 10.0f);
        topParams.leftMargin = ScreenUtils2.dpToPx(context, 10.0f);
        topParams.rightMargin = ScreenUtils2.dpToPx(context, 10.0f);
        linearLayout.addView(topImage, topParams);

        ImageView bottomImage = new ImageView(context);
        bottomImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.loadImage(context, StringDecoder.decode(new byte[]{}, 61), bottomImage);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = ScreenUtils2.dpToPx(context, 10.0f);
        bottomParams.leftMargin = ScreenUtils2.dpToPx(context, 10.0f);
        bottomParams.rightMargin = ScreenUtils2.dpToPx(context, 10.0f);
        linearLayout.addView(bottomImage, bottomParams);

        scrollView.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        container.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void updateStatus() {
        // The superclass update runs first; then the preload held for this ad is released and both
        // timers are dropped, so no hint toast fires afterwards.
        super.updateStatus();
        PlayableManager.getInstance().release(adModel);
        cancelAllTimers();
    }

    public void cancelCoverRefresh() {
        // Stops only the repeating stage; a pending 10081 can still start the timer again.
        handler.removeMessages(10082);
    }

    public void cancelAllTimers() {
        if (handler != null) {
            handler.removeMessages(10081);
            handler.removeMessages(10082);
        }
    }

    /**
     * Timers are cancelled before anything else so no hint shows after the stay is reported; the
     * event nests the creation time and the current time in one object.
     */
    public void reportStayDuration() {
        cancelAllTimers();
        if (needsReport) {
            needsReport = false;
            final JSONObject extra = new JSONObject();
            try {
                extra.put(TextDecoder.decode(new byte[]{}, 180), createTime);
                extra.put(StringDecoder.decode(new byte[]{}, 179), System.currentTimeMillis());
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            AdEventReporter.sendEventCallback(
                    adModel,
                    StringDecoder.decode(new byte[]{}, 212),
                    TextDecoder.decode(new byte[]{}, 112),
                    new EventCallback() {
                        @Override
                        public void fill(JSONObject jsonObject) throws JSONException {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, 210), extra);
                        }
                    });
        }
    }

    /**
     * The list must not be empty, because models.get(0) would throw; loadTemplate calls this only
     * when the size is above zero. currentIndex and totalCount both take the list size before
     * getRemainingCount sets offset, so the order of these three lines matters.
     */
    private void handleAdList(@NonNull List<AdModel> models) {
        currentIndex = models.size();
        totalCount = models.size();
        offset = getRemainingCount();
        AdModel firstModel = models.get(0);
        if (firstModel != null) {
            jsonData = firstModel.getTemplateData();
        }
        components = buildComponents(models);
        DataLoader.load(templateInfo, new DataLoader.DataLoaderCallback() {
            @Override
            public void onLoaded(JSONObject jsonObject) {
                // A null template from DataLoader is reported as error -1 and as a load failure,
                // and nothing is rendered.
                if (jsonObject == null) {
                    adEventListener.reportError(-1, StringDecoder.decode(new byte[]{}, 146));
                    if (eventListener != null) {
                        eventListener.onLoadFailed(-1);
                    }
                    return;
                }
                renderTemplate(jsonObject, components);
            }
        });
    }

    /**
     * Finds the child whose tag is a fixed prefix plus an integer id read from the component data.
     * optInt gives 0 when the id is absent, so the lookup then uses the prefix followed by 0.
     */
    @Override
    public void bindVideoView(BaseComponentView<View> component) {
        if (component == null) {
            return;
        }
        JSONObject data = component.getData();
        if (data == null) {
            return;
        }
        int componentId = data.optInt(StringDecoder.decode(new byte[]{}, 230));
        String key = StringDecoder.decode(new byte[]{}, 112) + componentId;
        BaseComponentView<View> target = component.findChildByTag(key);
        if (target instanceof VideoComponent) {
            // The reference is kept so later setMuted and handleVideoCommand calls reach this
            // component.
            videoComponent = (VideoComponent) target;
            videoComponent.setMute(muted);
            videoComponent.applyDynamicText();
        }
    }

    /**
     * Stores the flag first so a component bound later picks it up, and applies it at once when
     * one is already bound.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (videoComponent != null) {
            videoComponent.setMute(muted);
        }
    }

    @Override
    public List<ComponentItem> createComponents() {
        // Replaces the components field with a one-item list. The item is the ad's raw JSON with
        // the extra request params put under one key, and its type is the hash of a fixed string.
        components = new ArrayList<>();
        JSONObject data = adModel.getRawJsonObject();
        JSONObject additionalRequestParams = UgenoUtils.getExtraParams();
        try {
            data.put(TextDecoder.decode(new byte[]{}, 18), additionalRequestParams);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        ComponentItem item = new ComponentItem(
                data,
                TextDecoder.decode(new byte[]{}, 245).hashCode()
        );
        components.add(item);
        return components;
    }

    /**
     * Each attempt re-reads limit and builds a fresh listener. Any failure path that finds
     * remaining above zero decrements it and calls loadTemplate again. For example, with remaining
     * at 2 there are at most three attempts before the failure is reported.
     */
    @Override
    public void loadTemplate() {
        try {
            limit = PlayConfig.getLimit(adModel);
            JSONObject template = adModel.getTemplateData();
            adLoadListener = new AdLoadListener() {
                @Override
                public void onLoaded(boolean success, List<AdModel> models, boolean hasData) {
                    // A successful load with no models fails with -2 and no error report once
                    // retries are used up; a failed load uses -3 and also calls reportError.
                    if (success) {
                        if (models != null && models.size() > 0) {
                            handleAdList(models);
                            return;
                        }
                        if (remaining.get() <= 0) {
                            if (eventListener != null) {
                                eventListener.onLoadFailed(-2);
                            }
                        } else {
                            remaining.get();
                            remaining.decrementAndGet();
                            loadTemplate();
                        }
                        return;
                    }
                    if (remaining.get() <= 0) {
                        adEventListener.reportError(-3, StringDecoder.decode(new byte[]{}, 66));
                        if (eventListener != null) {
                            eventListener.onLoadFailed(-3);
                        }
                    } else {
                        remaining.get();
                        remaining.decrementAndGet();
                        loadTemplate();
                    }
                }
            };
            // Preloading is skipped only when the render config is present and its flag is not 1
            boolean pre = true;
            if (adModel != null && adModel.getUgenoVideoParams() != null
                    && adModel.getUgenoVideoParams().getExtra() != null &&
                    adModel.getUgenoVideoParams().getExtra().optInt(StringDecoder.decode(new byte[]{}, 21), 0) != 1) {
                pre = false;
            }
            // When tryLoad returns true this call ends without AdLoader; when preloading is off or
            // tryLoad returns false, the request goes through AdLoader with the template and the
            // ad's extra info.
            if (pre && PlayableManager.getInstance().tryLoad(adModel, adLoadListener)) {
                return;
            }
            AdLoader.load(
                    adModel,
                    template, adLoadListener, adModel.getExtraInfo());
        } catch (Exception e) {
            // An exception anywhere above follows the same retry-or-fail path as a failed load,
            // with its message as the error text.
            if (remaining.get() <= 0) {
                adEventListener.reportError(-3, e.getMessage());
                if (eventListener != null) {
                    eventListener.onLoadFailed(-3);
                }
            } else {
                remaining.get();
                remaining.decrementAndGet();
                loadTemplate();
            }
        }
    }

    @Override
    public void releaseVideoView(BaseComponentView<View> component) {
        if (component == null) {
            return;
        }
        JSONObject jsonObject = component.getData();
        if (jsonObject == null) {
            return;
        }
        int aInt = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 119));
        String string = StringDecoder.decode(new byte[]{}, 117) + aInt;
        BaseComponentView<View> childByTag = component.findChildByTag(string);
        if ((childByTag instanceof VideoComponent)) {
            VideoComponent videoComponent = (VideoComponent) childByTag;
            videoComponent.release();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Any downward scroll sets clickCount to 1, which onItemShown needs before it sends its
        // event; nothing here resets it.
        if (dy > 0) {
            clickCount.set(1);
        }
    }

    /**
     * State 0 is RecyclerView's idle state. Idle schedules the first stage unless the timer
     * already runs; any other state stops the callback, clears the flag and drops both pending
     * messages.
     */
    public void updateScrollState(int scrollState) {
        if (scrollState == 0) {
            if (!timerRunning.get()) {
                handler.sendEmptyMessageDelayed(10081, 5000);
            }
        } else {
            if (timerRunning.get()) {
                if (callback != null) {
                    callback.stop();
                }
                timerRunning.set(false);
            }
            handler.removeMessages(10081);
            handler.removeMessages(10082);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        boolean isPlayable = VideoInfoHolder.isPlayable(adModel);
        if (isPlayable) {
            updateScrollState(scrollState);
        }
    }

    @Override
    public void onItemShown(BaseComponentView component, int dx, View view, ComponentItem item) {
        if (item == null || item.getData() == null) {
            return;
        }
        int key = item.getData().hashCode();
        if (visibilityMap.get(key) != null && visibilityMap.containsKey(key) && visibilityMap.get(key)) {
            return;
        }
        onAdClicked(item.getData());
        if (dx == offset) {
            runOnWorker(component);
        }
        visibilityMap.put(key, true);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 50), System.currentTimeMillis());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 199), 1);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        if (clickCount.get() == 1) {
            AdEventReporter.sendEventJson(adModel, adTag, StringDecoder.decode(new byte[]{}, 16), jSONObject);
        }
    }

    @Override
    public void onViewAttached(BaseComponentView view) {
        if (view == null) {
            return;
        }
        AdModel adModel;
        if (view.getData().has(TextDecoder.decode(new byte[]{}, 152))) {
            JSONObject jsonObject = view.getData().optJSONObject(StringDecoder.decode(new byte[]{}, 173));
            adModel = AdModelParser.parse(jsonObject);
        } else {
            adModel = AdModelParser.parse(view.getData());
        }
        if (adModel != null) {
            handleClick(adModel, view);
        }
    }

    @Override
    public void onFocusChanged(boolean focused) {

    }

    @Override
    public void handleVideoCommand(int what) {
        if (videoComponent == null) {
            LogUtils.debug(TextDecoder.decode(new byte[]{}, 151), TextDecoder.decode(new byte[]{}, 113));
        } else if (what == 2) {
            videoComponent.applyStroke();
        } else if (what == 3) {
            videoComponent.updateContentDescription();
        }
    }

    // 10081: the list stayed idle long enough to start the hint; 10082: repeat the hint while it runs
    @Override
    public void handleMessage(@NonNull Message msg) {
        // Stage one runs only with a callback set; without one nothing is scheduled and the timer
        // stays off. Trace: idle at 0 s fires 10081 at 5 s, which shows a toast and queues 10082
        // at 11 s, then 17 s, and so on while timerRunning stays true.
        switch (msg.what) {
            case 10081:
                if (callback != null) {
                    callback.start();
                    timerRunning.set(true);
                    showToast(ImageUtils.getString(context, StringDecoder.decode(new byte[]{}, 40)));
                    handler.sendEmptyMessageDelayed(10082, 6000);
                }
                return;
            case 10082:
                if (timerRunning.get()) {
                    showToast(ImageUtils.getString(context, StringDecoder.decode(new byte[]{}, 32)));
                    handler.sendEmptyMessageDelayed(10082, 6000);
                } else {
                    // Once timerRunning is false, the next 10082 stops the chain by removing any
                    // queued repeats.
                    handler.removeMessages(10082);
                }
                return;
            default:
        }
    }

    public void showToast(String showContent) {
        // Toasts appear only while the container exists and is shown, placed at the top center
        // with 0 and 60 as the remaining position arguments.
        if (container != null) {
            if (container.isShown()) {
                int positionGravity = Gravity.CENTER_HORIZONTAL;
                ToastUtils.show(context, showContent, Toast.LENGTH_SHORT, positionGravity | Gravity.TOP, 0, 60);
            }
        }
    }

    @Override
    public int getPlayProgress() {
        return 0;
    }

    @Override
    public int getVideoPosition() {
        return 0;
    }

    @Override
    public long getVideoDuration() {
        return 0;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPlayed() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void seekTo(int position) {
    }

    @Override
    public void onVideoRelease() {
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRenderFinished(BaseComponentView<View> rootView) {
    }

    @Override
    public void onTouchEvent(float x, float y, float rawX, float rawY, int diff) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void setPauseFromExpressView(boolean pause) {
    }

    @Override
    public long getActualPlayDuration() {
        return 0;
    }
}

/*
 * Renders an ad template through a UgenoEngine into a caller-supplied container and turns taps on
 * template components into ad interactions and event reports. loadTemplate gets components from
 * the subclass's createComponents, fetches the template JSON through DataLoader and passes both to
 * renderTemplate. renderTemplate adds the rendered root, and optionally a timed hint panel, to the
 * container and tells the LoadErrorCallback. The constructor registers this object with the engine
 * as item-click and data-event listener, and as component-state listener when the ad model has
 * ugeno extra data. handleClick either toggles a video's sound, or sends the show events once and
 * then opens a deep-link dialog or runs the interaction directly.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.widget.image.ImageWidget;
import com.bytedance.sdk.component.adexpress.widget.GifView;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.appinfo.UrlBuilder;
import com.bytedance.sdk.openadsdk.core.device.AdLoadHelper;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.MaterialMetaUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventTracker;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.interaction.AdBinderFactory;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.admode.DeviceAdModeManager;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressClickListener;
import com.bytedance.sdk.openadsdk.core.preload2.AdLoadManager.ProgressTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.CacheInfo;
import com.bytedance.sdk.openadsdk.core.settings.DynamicAdConfig;
import com.bytedance.sdk.openadsdk.core.settings.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.core.deeplink.DeepLinkDialog;
import com.bytedance.sdk.openadsdk.core.touch.fallback.VideoTouchHandler;
import com.bytedance.sdk.openadsdk.core.render.visibility.AdViewTracker;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.LoadErrorCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ComponentItem;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.RecyclerComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;
import com.bytedance.sdk.openadsdk.core.ugeno.video.TouchCloseListener;
import com.bytedance.sdk.openadsdk.core.ugeno.video.UgenoVideoParams;
import com.bytedance.sdk.openadsdk.core.ugeno.video.VideoSupport;
import com.bytedance.sdk.openadsdk.network.ImageLoader;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseUgenoView
        implements ExpressClickListener, ComponentStateListener, DataEventListener, ItemClickListener {
    /**
     * Read only through isOverlayEnabled inside onRenderSuccess and false by default, so a hint
     * panel is added only if setOverlayEnabled(true) is called before rendering succeeds.
     */
    private boolean overlayEnabled;

    // Whether the hint overlay is added once the template has been rendered.
    public void setOverlayEnabled(boolean enabled) {
        this.overlayEnabled = enabled;
    }

    /**
     * Holds the panel most recently built by buildOverlay and stays null until then. The touch and
     * timeout callbacks read this field when they run, not the value it had when they were
     * created.
     */
    private FrameLayout overlayLayout;

    /**
     * Builds a rounded panel holding an asynchronously loaded image above a bold caption. The
     * panel hides itself on a touch-close, on a tap-close, or when the 3000 ms delayed post runs.
     * A tap-close also scrolls a recycler, starts the worker task and reports an event. The caller
     * sizes and places the panel.
     */
    @SuppressLint("ClickableViewAccessibility") private View buildOverlay() {
        // Container with a rounded background
        overlayLayout = new FrameLayout(this.context);
        GradientDrawable background = new GradientDrawable();
        // GradientDrawable takes the radius in raw pixels, so unlike the sizes below it does not
        // go through dpToPx and looks smaller on dense screens.
        background.setCornerRadius(18.0F);
        background.setColor(Color.parseColor(OO.oo0oOoOO(new byte[]{}, 123)));
        background.setShape(GradientDrawable.RECTANGLE);
        overlayLayout.setBackground(background);

        // Centered GIF with a bold title below it
        GifView gifView = new GifView(this.context);
        String gifPath = UrlBuilder.buildUrl(oo0oOoOO.oo0oOoOO(new byte[]{}, 30));
        // The load is asynchronous, so the GifView is added empty and filled in by the callback.
        // The mode and bitmap config are passed to the loader unchanged.
        ImageLoader.from(gifPath)
                .mode(3)
                .config(Bitmap.Config.RGB_565)
                .fetch(new ImageCallback() {
                    @Override
                    @ATSMethod(1)
                    public void onSuccess(ImageResponse response) {
                        Object data = response.getData();
                        try {
                            // Only byte-array payloads are shown. GIF data goes to the animated
                            // path and anything else is decoded to a Drawable. Other payload
                            // types, and any exception while decoding, leave the image blank.
                            if (data instanceof byte[]) {
                                if (response.isGif()) {
                                    gifView.setData((byte[]) data, false);
                                } else {
                                    Drawable drawable = AdLoadHelper.toDrawable((byte[]) data, 0);
                                    gifView.setImageDrawable(drawable);
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }

                    // A failed load is ignored, so the panel shows only its caption.
                    @Override
                    @ATSMethod(2)
                    public void onFailed(int code, String message, Throwable error) { }
                });
        // FrameLayout places a centred child at (parent - child) / 2 + topMargin - bottomMargin.
        // On the 200 dp panel that renderTemplate uses, the 120 dp image spans 30 to 150 dp. The
        // caption's 70 dp top margin puts a 20 dp line at 160 to 180 dp, below the image.
        int imageSize = ScreenUtils2.dpToPx(this.context, 120.0F);
        FrameLayout.LayoutParams imageParams =
            new FrameLayout.LayoutParams(imageSize, imageSize);
        imageParams.gravity = Gravity.CENTER;
        imageParams.bottomMargin = ScreenUtils2.dpToPx(this.context, 10.0F);
        gifView.setLayoutParams(imageParams);
        overlayLayout.addView(gifView);

        TextView titleView = new TextView(this.context);
        titleView.setText(OO.oo0oOoOO(new byte[]{}, 68));
        titleView.setTextSize(14);
        titleView.setTypeface(Typeface.SERIF, Typeface.BOLD);
        titleView.setTextColor(Color.parseColor(OO.oo0oOoOO(new byte[]{}, 243)));
        FrameLayout.LayoutParams titleParams =
            new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        titleParams.topMargin = ScreenUtils2.dpToPx(this.context, 70.0F);
        titleView.setLayoutParams(titleParams);
        overlayLayout.addView(titleView);

        // TouchCloseListener decides which of the two callbacks a gesture fires, and the 200 is
        // passed to it unchanged. onClose only hides the panel, while onCloseClick also acts on
        // the rendered template.
        overlayLayout.setOnTouchListener(
                new TouchCloseListener(
                    this.context,
                    new TouchCloseListener.CloseCallback() {
                        @Override
                        public void onClose() {
                            overlayLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCloseClick() {
                            // Only a RecyclerComponent is scrolled, to adapter position 1, which
                            // is the second item. The cast assumes such a component's view is a
                            // RecyclerView.
                            if (currentView instanceof RecyclerComponent) {
                                if (currentView.getView() != null) {
                                    ((RecyclerView) currentView.getView()).smoothScrollToPosition(1);
                                }
                            }
                            // The worker task runs for the current component whatever its type,
                            // before the panel is hidden and the close event is reported against
                            // this view's ad model.
                            runOnWorker(currentView);
                            overlayLayout.setVisibility(View.GONE);
                            AdEventReporter.sendEventCallback(
                                BaseUgenoView.this.adModel,
                                oo0oOoOO.oo0oOoOO(new byte[]{}, 221),
                                OO.oo0oOoOO(new byte[]{}, 156), null);
                        }
                    },
                    200));

        // Hide the overlay after 3 seconds
        overlayLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        overlayLayout.setVisibility(View.GONE);
                    }
                },
                3000);

        return overlayLayout;
    }

    /**
     * Each call builds a new panel and overwrites overlayLayout. renderTemplate reaches the
     * private builder through this accessor and through isOverlayEnabled and getEngine.
     */
    public static View getOverlayView(BaseUgenoView base) {
        return base.buildOverlay();
    }

    /**
     * Returns null until getOverlayView has been called at least once.
     */
    public static FrameLayout getOverlayLayout(BaseUgenoView base) {
        return base.overlayLayout;
    }

    public static boolean isOverlayEnabled(BaseUgenoView base) {
        return base.overlayEnabled;
    }

    public static UgenoEngine getEngine(BaseUgenoView base) {
        return base.ugenoEngine;
    }

    public static interface RenderCallback {
        void onDone();
    }

    /**
     * Created in the constructor and never reassigned. It renders templates and sends clicks, data
     * events and component state back to this object.
     */
    private UgenoEngine ugenoEngine;

    public Context context;

    public ViewGroup container;

    public AdModel adModel;

    public String adTag;

    /**
     * Starts at zero. This class only reads it: onAdClicked sends it with the click dispatch and
     * sends the final click event only when it is nonzero.
     */
    public AtomicInteger clickCount;

    /**
     * True only when a root has been rendered, it has a child with the fixed tag, and that child's
     * view exists and is VISIBLE. Before rendering succeeds the result is false.
     */
    public boolean isChildVisible() {
        BaseComponentView<View> rootViewTwo = this.rootView;
        if (rootViewTwo != null) {
            BaseComponentView targetView =
                rootViewTwo.findChildByTag(
                    OO.oo0oOoOO(new byte[]{}, 236));
            if (targetView != null) {
                if (targetView.getView() != null
                    && targetView.getView().getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }

        return false;
    }

    public EventTracker adEventListener;

    public UGenoLayoutParams templateInfo;

    /**
     * Cleared after the first tap that is not a mute toggle, so the show events in handleClick go
     * out once per instance.
     */
    private boolean firstShow = true;

    /**
     * totalCount, currentIndex and limit feed getRemainingCount. All start at 0 and are not
     * assigned anywhere in this class.
     */
    public int totalCount;

    public int currentIndex;
    /**
     * Never reassigned, so onAdClicked always stops before the final event while clickCount is
     * zero.
     */
    private boolean requireClick = true;

    public int limit;

    public int offset;

    public Map<String, Object> extraParams;
    public BaseUgenoView.RenderCallback renderCallback;
    public AtomicInteger remaining = new AtomicInteger(2);
    public PlayerController callback;
    public LoadErrorCallback eventListener;
    public JSONObject jsonData;

    public List<ComponentItem> components;
    public BaseComponentView<View> currentView;

    public BaseComponentView<View> rootView;

    public Map<Integer, Boolean> visibilityMap;

    /**
     * adModel must be non-null, because its layout params are read here and its ugeno extra data
     * decides whether the component-state listener is registered. The engine gets the same
     * context, tracker, model, tag and index.
     */
    public BaseUgenoView(
            Context context,
            ViewGroup container,
            EventTracker adEventListener,
            AdModel adModel,
            String adTag,
            int index) {
        this.context = context;
        this.container = container;
        this.adEventListener = adEventListener;
        this.adModel = adModel;
        this.adTag = adTag;
        this.templateInfo = adModel.getUgenoLayoutParams();
        this.clickCount = new AtomicInteger();
        this.visibilityMap = new HashMap<>();
        this.ugenoEngine =
                new UgenoEngine(this.context, this.adEventListener, adModel, adTag, index);
        this.ugenoEngine.setItemClickListener((ItemClickListener) this);
        this.ugenoEngine.setDataEventListener((DataEventListener) this);

        // Without extra data this object is not registered for component state, and
        // onComponentReady checks the same condition again.
        if (this.adModel.getUgenoExtra() != null) {
            this.ugenoEngine.setComponentStateListener((ComponentStateListener) this);
        }
    }

    /**
     * Called by loadTemplate on the calling thread before the template data is fetched. The list
     * is later passed unchanged to the engine's render.
     */
    public abstract List<ComponentItem> createComponents();

    /**
     * Subtracts the smaller of currentIndex and limit from totalCount and clamps the result at
     * zero. For example, total 10, index 3 and limit 5 gives 10 - 3 = 7. Index 8 gives 10 - 5 = 5.
     * Total 4 with index 6 gives 4 - 5 = -1, returned as 0.
     */
    public int getRemainingCount() {

        int count = totalCount;

        int index = currentIndex;

        if (index < limit) {
            count = count - index;
        } else {
            count = count - limit;
        }

        // 确保剩余数量不为负数
        return Math.max(count, 0);
    }

    /**
     * Any exception from createComponents or from the DataLoader.load call is reported as code -3.
     * A null JSON result is reported as -1. Either way the LoadErrorCallback, if one is set, hears
     * the same code. Otherwise renderTemplate receives the data and the components built here.
     */
    public void loadTemplate() {
        try {
            this.components = this.createComponents();

            DataLoader.load(
                    this.templateInfo,
                    new DataLoader.DataLoaderCallback() {
                        @Override
                        public void onLoaded(JSONObject jsonData) {
                            if (jsonData == null) {
                                adEventListener.reportError(
                                        -1,
                                        oo0oOoOO.oo0oOoOO(new byte[]{}, 23));
                                if (eventListener != null) {
                                    eventListener.onLoadFailed(-1);
                                }
                            } else {
                                renderTemplate(jsonData, components);
                            }
                        }
                    });

        } catch (Exception e) {
            // getMessage can be null, and in that case null is passed to reportError as the text.
            this.adEventListener.reportError(-3, e.getMessage());
            if (eventListener != null) {
                eventListener.onLoadFailed(-3);
            }
        }
    }

    /**
     * Passes the ad type, or 0 when there is no ad model.
     */
    public void updateStatus() {
        MaterialMetaUtils.onStatusUpdate(
                this.adModel != null ? this.adModel.getAdType() : 0);
    }

    /**
     * Static bridge that lets code outside an instance reach the private renderAdView.
     */
    public static void dispatchRender(BaseUgenoView _base, AdModel adModel, BaseComponentView view) {
        _base.renderAdView(adModel, view);
    }

    /**
     * Runs the interaction for a clicked component. The interaction type and type code come from
     * this view's adModel, while the binder, the click and the download id come from the clicked
     * adModel parameter. Download progress is then forwarded to ProgressTracker under that id.
     */
    private void renderAdView(AdModel adModel, BaseComponentView view) {
        String appKey = AppUtils.getInteractionTypeName(this.adModel);
        int typeCode = AppUtils.getTypeFromName(appKey);
        ExpressTouchListener adView = new ExpressTouchListener(this.context, adModel, appKey, typeCode);

        // The component's content description is stored first and extraParams are merged after it,
        // so an extraParams entry with the same key replaces it.
        Map<String, Object> extras = adView.findComponent(VideoTouchHandler.class).getExtraInfo();

        extras.put(
                OO.oo0oOoOO(new byte[]{},
                        225),
                view.getContentDescription());

        if (this.extraParams != null) {
            extras.putAll(this.extraParams);
        }

        // Captured here so the listener below keys every progress update to the clicked ad's
        // download.
        String appKey2 = adModel.getDownloadId();

        AdInteractionBinder eventSupport =
                AdBinderFactory.create(this.context, adModel, appKey, false);
        adView.findComponent(AdViewTracker.class).bind(eventSupport);

        // The click is fired with no view and a new, empty AdEventData.
        adView.handleClick(null, new AdEventData());

        if (eventSupport != null) {
            // Forwards download progress to the tracker as state codes 1..6
            eventSupport.notifyResult(
                new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        ProgressTracker.setProgress(appKey2, 1, 0);
                    }

                    @Override
                    public void onDownloadActive(long total, long cur, String url, String appName) {

                        // The percentage is computed in long arithmetic before the int cast, so
                        // large byte counts do not overflow. For example, 300 of 1200 bytes gives
                        // 25. A total of 0 or less sends nothing. Idle, finished and installed are
                        // sent without checking a size.
                        if (total > 0) {
                            int progress = (int) (cur * 100L / total);
                            ProgressTracker.setProgress(appKey2, 2, progress);
                        }
                    }

                    @Override
                    public void onDownloadFailed(long total, long cur, String appName, String packageName) {

                        if (total > 0) {
                            int progress = (int) (cur * 100L / total);
                            ProgressTracker.setProgress(appKey2, 4, progress);
                        }
                    }

                    @Override
                    public void onInstalled(String appName, String packageName) {
                        ProgressTracker.setProgress(appKey2, 6, 100);
                    }

                    @Override
                    public void onDownloadFinished(long total, String appName, String packageName) {
                        ProgressTracker.setProgress(appKey2, 5, 100);
                    }

                    @Override
                    public void onDownloadPaused(long total, long cur, String url, String appName) {

                        if (total > 0) {
                            int progress = (int) (cur * 100L / total);
                            ProgressTracker.setProgress(appKey2, 3, progress);
                        }
                    }
                });
        }

        // When the host is the video activity, its state is set to 2 after every interaction run
        // here.
        if (this.context instanceof TTBaseVideoActivity) {
            ((TTBaseVideoActivity) this.context).setState(2);
        }
    }

    public void setEventListener(LoadErrorCallback eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * reportStart is sent before rendering, and this object is set as the engine's express click
     * listener on every render. A failure only forwards the engine's code to the LoadErrorCallback
     * and leaves rootView and currentView unchanged.
     */
    public void renderTemplate(JSONObject data, List<ComponentItem> components) {

        this.adEventListener.reportStart();

        this.ugenoEngine.setExpressClickListener((ExpressClickListener) this);
        this.ugenoEngine.render(
                data,
                components,
                new com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback() {
                    @Override
                    public void onRenderFail(int code, String message) {
                        if (eventListener != null) {
                            eventListener.onLoadFailed(code);
                        }
                    }

                    @Override
                    public void onRenderSuccess(BaseComponentView<View> view) {
                        // rootView and currentView are stored before the view is added, so
                        // isChildVisible and the panel's close handler can use them from then on.
                        rootView = view;
                        currentView = getEngine(BaseUgenoView.this).getCurrentComponent();

                        container.addView(
                                view.getView(),
                                new FrameLayout.LayoutParams(
                                        view.getFixedHeight(), view.getFixedWidth()));

                        // The panel is added after the root so it is drawn above it. Each
                        // successful render with the flag set adds a new centred panel of 200 by
                        // 200 dp.
                        if (BaseUgenoView.isOverlayEnabled(BaseUgenoView.this)) {
                            FrameLayout.LayoutParams overlayParams =
                                    new FrameLayout.LayoutParams(
                                            ScreenUtils2.dpToPx(BaseUgenoView.this.context, 200.0F),
                                            ScreenUtils2.dpToPx(BaseUgenoView.this.context, 200.0F));
                            overlayParams.gravity = Gravity.CENTER;
                            container.addView(BaseUgenoView.getOverlayView(BaseUgenoView.this),
                                    overlayParams);
                        }

                        // The listener is told only after the root and any panel are in the
                        // container.
                        if (eventListener != null) {
                            eventListener.onLoadSuccess(view.getView());
                        }

                        // This event uses this view's adModel and adTag, not a clicked ad.
                        AdEventReporter.sendEventCallback(
                                adModel,
                                adTag,
                                OO.oo0oOoOO(new byte[]{}, 84), null);
                    }
                });
    }

    /**
     * Stores the controller and also hands it to the engine, which is set in the constructor.
     */
    public void setCallback(PlayerController callback) {
        this.callback = callback;
        if (this.ugenoEngine != null) {
            this.ugenoEngine.setPlayerController(this.callback);
        }
    }

    /**
     * Hands a WorkerTask carrying this view, a fixed string and the given component to
     * ThreadHelper.execute. The work itself is done in WorkerTask.
     */
    public void runOnWorker(BaseComponentView currentView) {
        ThreadHelper.execute(
                new WorkerTask(
                        BaseUgenoView.this,
                        OO.oo0oOoOO(new byte[]{}, 9),
                        currentView));
    }

    /**
     * Wraps each ad model's raw JSON in a ComponentItem after adding a mode computed from this
     * view's adModel. A null or empty input returns null, not an empty list.
     */
    public List<ComponentItem> buildComponents(List<AdModel> templateList) {
        if (templateList != null && templateList.size() > 0) {
            List<ComponentItem> components = new ArrayList<>();

            for (AdModel adData : templateList) {
                ComponentItem comp = new ComponentItem();
                JSONObject data = adData.getRawJsonObject();
                try {
                    // A JSONException from put is swallowed, and the item is still added without
                    // the mode.
                    data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 82),
                                     DynamicAdConfig.getMode(adModel));
                } catch (JSONException e) {
                }
                // Every item gets the same type id, the hashCode of one fixed string.
                comp.setType(oo0oOoOO.oo0oOoOO(new byte[]{}, 117)
                             .hashCode());
                comp.setData(data);
                components.add(comp);
            }
            return components;
        }
        return null;
    }

    /**
     * Makes the component visible only when the ad model has ugeno extra data, the same condition
     * that decides registration in the constructor.
     */
    @Override
    public void onComponentReady(BaseComponentView view) {
        if (this.adModel != null && this.adModel.getUgenoExtra() != null) {
            view.setVisibilityValue(View.VISIBLE);
        }
    }

    /**
     * Entry point for taps on template components. A tap on the mute control is handled here and
     * returns early. Any other tap sends the show events once, merges cached video info into the
     * clicked ad, then shows a deep-link dialog or runs renderAdView directly.
     */
    public void handleClick(AdModel adData, BaseComponentView view) {

        // Tapping the mute toggle only switches the video's sound and icon
        if (TextUtils.equals(
                view.getContentDescription(),
                oo0oOoOO.oo0oOoOO(new byte[]{},
                                  80))) {
            // The video is found among the parent's children by a tag made of a fixed prefix plus
            // the clicked ad's id. If there is no parent, or no VideoComponent under that tag, the
            // tap does nothing.
            BaseComponentView parentView = view.getParentFactory();
            if (parentView != null) {
                String tagName =
                    new StringBuilder(
                            OO.oo0oOoOO(new byte[]{}, 211))
                            .append(adData.getAdId())
                            .toString();
                BaseComponentView videoView = parentView.findChildByTag(tagName);

                if (videoView instanceof VideoComponent) {
                    VideoComponent video = (VideoComponent) videoView;

                    // The sound flips, and the icon is swapped only when the control is an
                    // ImageWidget. Any other control toggles the sound without changing its look.
                    if (video.isMute()) {
                        video.setMute(false);
                        if (view instanceof ImageWidget) {
                            ((ImageWidget) view)
                                .setImageSource(ImageUtils.getDrawable(
                                    context,
                                    oo0oOoOO.oo0oOoOO(new byte[]{}, 137)));
                        }
                    } else {
                        video.setMute(true);
                        if (view instanceof ImageWidget) {
                            ((ImageWidget) view)
                                .setImageSource(ImageUtils.getDrawable(
                                    context,
                                    oo0oOoOO.oo0oOoOO(new byte[]{}, 223)));
                        }
                    }
                }
            }
            return;
        }

        // trackAdEvent reports this view's adModel, and UgenoUtils can skip it. The two callbacks
        // use the clicked ad. firstShow is cleared only after all three, so later taps skip them.
        if(this.firstShow) {
            if(!UgenoUtils.shouldSkipShowTracking(this.adModel)) {
                trackAdEvent(this.adModel, this.extraParams);
            }
            AdEventReporter.sendEventCallback(
                adData,
                adTag,
                oo0oOoOO.oo0oOoOO(new byte[]{}, 148),
                    null);
            AdEventReporter.sendEventCallback(
                adData,
                this.adTag,
                OO.oo0oOoOO(new byte[]{}, 66), null);
            this.firstShow = false;
        }

        // Runs before the deep-link check, so both routes see the merged cache info.
        this.loadClickConfig(adData);
        // Views that also implement VideoSupport mark the clicked ad with render type 1 and give
        // it this view's layout params.
        if (this instanceof VideoSupport) {
            adData.setRenderType(1);

            if (this.adModel != null) {
                adData.setUgenoLayoutParams(this.adModel.getUgenoLayoutParams());
            }
        }

        // With the dialog, the result is handled by DeepLinkCallback, which receives this view,
        // the ad and the component. The callback passed to show does nothing.
        if (DeepLinkDialog.checkAdReady(adData, true)) {
            DeepLinkDialog deepLinkDialog = new DeepLinkDialog(adData, this.context);
            deepLinkDialog.setListener(
                new DeepLinkCallback(this, adData, view));
            deepLinkDialog.show(
                new DeepLinkDialog.Callback2() {
                    @Override
                    public void onShow() {}
                });

        } else {
            this.renderAdView(adData, view);
        }
    }

    /**
     * Copies cache info parsed from the ad's video params into the ad only when its state is 0 or
     * 5. A null model, null params, null JSON or unparsable info leaves the ad unchanged.
     */
    private void loadClickConfig(AdModel adModel) {
        if (adModel != null) {
            UgenoVideoParams video = adModel.getUgenoVideoParams();
            if (video != null) {
                JSONObject fileJson = video.toJson();
                if (fileJson != null) {
                    CacheInfo fileInfo = CacheInfo.fromJson(fileJson);
                    if (fileInfo != null
                        && (fileInfo.getState() == 0 || fileInfo.getState() == 5)) {
                        adModel.setCacheInfo(fileInfo);
                    }
                }
            }
        }
    }

    /**
     * Parses the clicked payload into a separate AdModel, and null or unparsable input returns
     * before anything is sent. The click dispatch, device ad mode and click statistics then always
     * run. The final timestamped event is sent only when clickCount is nonzero.
     */
    public void onAdClicked(JSONObject jsonData) {
        if (jsonData == null) {
            return;
        }

        AdModel parseAdModel =
            AdModelParser.parse(jsonData);

        if (parseAdModel == null) {
            return;
        }
        String appKey = AppUtils.getInteractionTypeName(this.adModel);
        HashMap<String, Object> extras = new HashMap<>();
        // The AtomicInteger object itself is put in the map, not an int read from it.
        extras.put(
                OO.oo0oOoOO(new byte[]{},
                        122),
                clickCount);

        AdEventReporter.sendMapDispatch(parseAdModel, appKey, extras);

        DeviceAdModeManager.getInstance().decideMode();
        MaterialMetaUtils.onClick(
                this.adModel != null ? this.adModel.getAdType() : 0);

        JSONObject param = new JSONObject();
        try {

            int clicks = clickCount.get();

            // Nothing is reported while the counter is still zero
            if (requireClick && clicks == 0) {
                return;
            }

            // As in the dispatch map, the counter object is put rather than the int read into
            // clicks.
            param.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 224),
                    clickCount);
            param.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 53),
                    System.currentTimeMillis());

            AdEventReporter.sendJsonEventCallback(
                    parseAdModel,
                    appKey,
                    OO.oo0oOoOO(new byte[]{}, 64), param, null);

        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    public void setExtraParams(Map<String, Object> extras) {
        this.extraParams = extras;
    }

    public void setRenderCallback(BaseUgenoView.RenderCallback callback) {
        this.renderCallback = callback;
    }

    /**
     * Sends an ad-detail event for the given model. The measurement fields of the MaterialInfo
     * hold -1 (and -1024 for the rating), and the screen density dpi, density and scaled density
     * come from the application context. The extra count is 1 when the SDK manager reports itself
     * enabled and 2 otherwise. A null model sends nothing.
     */
    private void trackAdEvent(AdModel adModel, Map<String, Object> extras) {
        if (adModel == null) {
            return;
        }

        String tag = AppUtils.getInteractionTypeName(adModel);
        int densityDpi = ScreenUtils2.getDensityDpi(AppContextHolder.getContext());
        float density = ScreenUtils2.getDensity(AppContextHolder.getContext());
        float scale = ScreenUtils2.getScaledDensity(AppContextHolder.getContext());

        MaterialInfo material = new MaterialInfo.Builder()
                .setOffset(-1.0F)
                .setDurationRatio(-1.0F)
                .setAreaRatio(-1.0F)
                .setHeightRatio(-1.0F)
                .setEndTime(-1L)
                .setStartTime(-1L)
                .setAppStatus(-1)
                .setWidth(-1)
                .setRating(-1024)
                .setExtraCount(AdSdkManager.getInstance().isEnabled(AppContextHolder.getContext()) ? 1 : 2)
                .setStage(densityDpi)
                .setDensity(density)
                .setScale(scale)
                .build();

        AdEventReporter.reportAdDetail(
            OO.oo0oOoOO(new byte[]{}, 168),
            adModel,
            material,
            tag,
            true,
            extras,
            -1,
            false);
    }
}

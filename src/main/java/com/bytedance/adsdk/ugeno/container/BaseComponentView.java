/*
 * Turns a declarative node, made of an attribute JSON plus a data JSON, into a configured Android
 * view, and routes that view's touch, lifecycle, measure and draw callbacks to helper objects.
 * bindData resolves each attribute value against the data through ExpressionResolver and passes it
 * to applyTypedAttribute. That method stores plain values in fields and turns event-like keys into
 * AnimationNode entries in eventMap. applyAll must run afterwards: it pushes those fields onto the
 * view and builds the handlers that eventMap selects. Subclasses supply the concrete view by
 * overriding createView, and one shared GradientDrawable is mutated by the color, gradient, corner
 * and stroke steps.
 */
package com.bytedance.adsdk.ugeno.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.ComponentLifecycle;
import com.bytedance.adsdk.ugeno.UGenoEngine;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ComponentTree;
import com.bytedance.adsdk.ugeno.animation.DrawState;
import com.bytedance.adsdk.ugeno.animation.ElementModel;
import com.bytedance.adsdk.ugeno.animation.ImageLoader;
import com.bytedance.adsdk.ugeno.animation.LifecycleHook;
import com.bytedance.adsdk.ugeno.animation.RenderBridge;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.RippleAnimator;
import com.bytedance.adsdk.ugeno.animation.TemplateData;
import com.bytedance.adsdk.ugeno.animation.TrackerHub;
import com.bytedance.adsdk.ugeno.animation.TypeRegistry;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.core.state.StateTracker;
import com.bytedance.adsdk.ugeno.listener.DelegatingListener;
import com.bytedance.adsdk.ugeno.layout.touch.DelayedRenderHandler;
import com.bytedance.adsdk.ugeno.animation.touch.Marquee;
import com.bytedance.adsdk.ugeno.layout.touch.PeriodicRefresher;
import com.bytedance.adsdk.ugeno.layout.touch.TouchGesture;
import com.bytedance.adsdk.ugeno.animation.touch.TouchHandler;
import com.bytedance.adsdk.ugeno.component.AnimatedView;
import com.bytedance.adsdk.ugeno.component.ComponentGroup;
import com.bytedance.adsdk.ugeno.component.ComponentItem;
import com.bytedance.adsdk.ugeno.component.ComponentModel;
import com.bytedance.adsdk.ugeno.component.ComponentParser;
import com.bytedance.adsdk.ugeno.expression.ExpressionResolver;
import com.bytedance.adsdk.ugeno.image.ImageLoadCallback;
import com.bytedance.adsdk.ugeno.interaction.InteractionManager;
import com.bytedance.adsdk.ugeno.interaction.Interaction;
import com.bytedance.adsdk.ugeno.interaction.style.StrokeStyle;
import com.bytedance.adsdk.ugeno.util.DrawableUtils;
import com.bytedance.adsdk.ugeno.util.JsonUtils;
import com.bytedance.adsdk.ugeno.util.ResourceUtils;
import com.bytedance.adsdk.ugeno.util.UnitUtils;
import com.bytedance.adsdk.ugeno.util.ValueUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own touch listener, so applyAll can register this object on the view. The
 * layout and draw observer interfaces let the hosting view forward its measure, layout, size and
 * draw callbacks here.
 */
public abstract class BaseComponentView<T extends View> implements View.OnTouchListener, ComponentLifecycle, ViewObserver.Layout, ViewObserver.Draw {
    public ImageView.ScaleType scaleType;
    public boolean hasPadding;
    public boolean hasPaddingLeft;
    public boolean hasPaddingRight;
    public boolean hasPaddingTop;
    public boolean hasPaddingBottom;
    public float padding;
    public float paddingLeft;
    public float paddingRight;
    public float paddingTop;
    public float paddingBottom;
    public float margin;
    public boolean hasMarginLeft;
    public boolean hasMarginRight;
    public boolean hasMarginTop;
    public boolean hasMarginBottom;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;
    /**
     * The values -2 and -1 are the ones ViewGroup.LayoutParams uses for WRAP_CONTENT and
     * MATCH_PARENT. applyTypedAttribute writes one of them or a pixel size, and applySize
     * truncates the value to int before passing it to setWidth or setHeight.
     */
    public float widthValue = -2;
    public float heightValue = -2;
    /**
     * applyStroke compares this against two fixed strings to pick a dash pattern. Any other value
     * gives a solid stroke.
     */
    public String strokeType = OO.oo0oOoOO(new byte[]{}, 135);
    public int visibility = View.VISIBLE;
    public boolean enabledFlag = true;
    public float translation = 0;
    public float translationX = 0;
    public float translationY = 0;
    /**
     * Transform fields start at identity values. applyTransform writes a property only when an
     * attribute has set its matching has-flag, so properties with no attribute keep whatever the
     * view already holds.
     */
    public float scale = 1;
    public float scaleX = 1;
    public float scaleY = 1;
    public float rotationAngle = 0;
    public float rotationX = 0;
    public float rotationY = 0;
    /**
     * Applied after rotationAngle whenever it is nonzero, both in applyTransform and in
     * setupBehaviors, so it wins when both are given.
     */
    public float rotation = 0;
    public float alpha = 1;
    public float cornerRadius;
    public boolean hasCornerRadiusTopLeft;
    public boolean hasCornerRadiusTopRight;
    public boolean hasCornerRadiusBottomLeft;
    public boolean hasCornerRadiusBottomRight;
    public float cornerRadiusTopLeftValue;
    public float cornerRadiusTopRightValue;
    public float cornerRadiusBottomLeftValue;
    public float cornerRadiusBottomRightValue;
    public int backgroundColor;
    public ImageLoader touchListener;
    public String imageUrl;
    public int strokeColor;
    public float strokeWidth;
    public ViewObserver eventListener;
    public float aspectRatio;
    public float numericValue;
    public float numericExtra;
    private String dataSourceValue;
    public boolean hasGradient;
    public boolean container;
    public RenderCallback imageLoadListener;
    private RippleAnimator rippleAnimator;
    public TemplateData imageSource;
    public ComponentTree.TreeNode clickInfo;
    public boolean hasScaleType;
    public float blurRadius;
    public boolean blurEnabled;
    /**
     * setupBehaviors hands this to the marquee controller. applyAttribute overwrites it from
     * type-3 event JSON and falls back to 12 when the resolved text is not a number.
     */
    private float textSize = 12;
    private String rippleColorValue;
    private StrokeStyle strokeStyle;
    public Context context;
    private JSONObject extraData;
    /**
     * These four flags turn true once, from onDetach, onResume, onMeasure and onLayout, and only
     * while a gestureHelper is set.
     */
    private boolean detached;
    private boolean attached;
    public ViewContainer<ViewGroup> parentFactory;
    /**
     * Holds event nodes keyed by the type that TypeRegistry returns for an attribute key. hasEvent
     * checks a key here, and because this is a HashMap, a later attribute of the same type
     * replaces the earlier node.
     */
    public Map<Integer, AnimationNode> eventMap;
    /**
     * One GradientDrawable instance is reused by applyBackgroundColor and applyGradient. Both
     * change it in place and then set it on the view, so shape, corner and stroke settings carry
     * over between calls.
     */
    private GradientDrawable background;
    private boolean measured;
    private boolean laidOut;
    /**
     * Only setChildClipEnabled sets this. When it is true, event 1 is handled by a TouchHandler
     * from onTouch instead of a plain click listener.
     */
    private boolean useTouchHandler;
    public DrawableUtils.GradientInfo gradientInfo;

    public T view;
    public JSONObject attributeMap;
    public JSONObject data;
    public String id;
    public RenderBridge renderBridge;
    @Deprecated
    private Marquee.Controller videoController;
    public InteractionManager interactionManager;
    public ViewGroup.LayoutParams layoutParams;
    public ComponentItem componentItem;
    public ComponentGroup componentGroup;
    private boolean customFlag;
    /**
     * Controls both click listeners that setupBehaviors installs. The anonymous listeners read it
     * through the static isClickEnabled.
     */
    private boolean clickEnabled = true;
    /**
     * Defaults to true. applyAll calls setClipChildren(!clipFlag) on the parent, so by default the
     * parent does not clip its children.
     */
    private boolean clipFlag = true;
    @Deprecated
    private PeriodicRefresher exposureHandler;
    @Deprecated
    private DelayedRenderHandler pressHandler;
    public String contentDescription;
    private long lastAnimationTime;
    private ElementModel bindingHelper;
    @Deprecated
    private TouchGesture shadowHandler;
    public ViewContainer<ViewGroup> parentView;
    private TrackerHub gestureHelper;
    private StateTracker stateTracker;
    @Deprecated
    private TouchHandler touchHandler;
    private boolean hasRotationX;
    private boolean hasRotationY;
    private boolean hasScaleX;
    private boolean hasScaleY;
    private boolean hasTranslationX;
    private boolean hasTranslationY;
    private boolean hasRotationAngle;
    private boolean clickBound;
    private boolean hasAlpha;
    /**
     * Set as soon as a width or height attribute arrives, whatever its value. onMeasure uses these
     * flags to decide which side the aspect ratio starts from, and width takes precedence.
     */
    private boolean videoMuted = false;
    private boolean widthFixed = false;
    private boolean heightFixed = false;


    public BaseComponentView(Context context) {
        this(context, null);
    }

    /**
     * createView runs here, before any subclass field initializers. An override must therefore not
     * depend on subclass fields. The base version returns null, which leaves view null unless a
     * subclass supplies one.
     */
    public BaseComponentView(Context context, ViewContainer<ViewGroup> parentFactory) {
        this.context = context;
        this.parentFactory = parentFactory;
        eventMap = new HashMap<>();
        background = new GradientDrawable();
        view = createView();
    }

    @Deprecated
    private void setupBehaviors() {
        view.setVisibility(visibility);
        if (rotation != 0) {
            view.setRotation(rotation);
        }

        // A clickInfo whose name is empty sends clicks to renderBridge. Otherwise an event-1 node
        // gets a click listener, but only when touches are not already claimed by a TouchHandler.
        if (clickInfo != null && TextUtils.isEmpty(clickInfo.getName())) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (renderBridge != null && isClickEnabled(BaseComponentView.this)) {
                        renderBridge.onItemClick(BaseComponentView.this);
                    }
                }
            });
        } else {
            if (hasEvent(1) && !useTouchHandler) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (eventListener != null && isClickEnabled(BaseComponentView.this)) {
                            eventListener.load(eventMap.get(1), BaseComponentView.this, BaseComponentView.this);
                        }
                    }
                });
            }
        }
        // When both event 4 and event 1 exist, the gesture handler also receives the click node
        // and clickBound becomes true. With event 4 alone, clickBound keeps its current value.
        if (eventListener != null && hasEvent(4)) {
            if (hasEvent(1)) {
                clickBound = true;
                shadowHandler = new TouchGesture(context, eventMap.get(4), eventMap.get(1), clickBound, isVideoMuted());
            } else {
                shadowHandler = new TouchGesture(context, eventMap.get(4), clickBound, isVideoMuted());
            }
        }

        // Created only when useTouchHandler is on. onTouch then returns this handler's result
        // before trying the gesture and interaction paths.
        if (eventListener != null && hasEvent(1) && useTouchHandler) {
            touchHandler = new TouchHandler(context, eventMap.get(1));
        }
        applyDynamicText();
        if (eventListener != null && hasEvent(3)) {
            Marquee videoPlayer = UGenoEngine.getInstance().getMarquee();
            if (videoPlayer != null) {
                // Any existing controller is stopped before a new one replaces it, because each
                // call here creates a fresh controller.
                if (videoController != null) {
                    videoController.stop();
                }
                videoController = videoPlayer.create(context, this);
                videoController.setTextSize(textSize);
                videoController.start();
                videoController.setListener(new Marquee.Listener() {
                    @Override
                    public void onStateChanged(int state) {
                        // The controller is stopped on the first state report, whatever the state
                        // is. Event 3 is loaded only when the state is 1, the view is shown and
                        // the listener is still set.
                        getVideoController(BaseComponentView.this).stop();
                        if (!view.isShown()) {
                            return;
                        }
                        if (eventListener == null) {
                            return;
                        }

                        if (state == 1) {
                            eventListener.load(eventMap.get(3), BaseComponentView.this, BaseComponentView.this);
                        }
                    }
                });
            }
        }

        // The periodic and delayed handlers are built here but started only in onAttach. onAttach
        // also checks that their events are still present.
        if (eventListener != null && hasEvent(9)) {
            exposureHandler = new PeriodicRefresher(context, eventMap.get(9), this);
            exposureHandler.setListener(eventListener);
        }

        // Unlike the other branches, this one does not require eventListener, so the delayed
        // handler can receive a null listener.
        if (hasEvent(10)) {
            pressHandler = new DelayedRenderHandler(context, eventMap.get(10), this);
            pressHandler.setListener(eventListener);
        }
    }

    /**
     * Needs both eventListener and an event-18 node. It reads one text field from the node's JSON,
     * resolves it against data, writes the result back under a second key, and then loads the
     * node. If the write throws a JSONException, the exception is dropped and the node still
     * loads.
     */
    private void applyDynamicText() {
        if (eventListener == null) {
            return;
        }
        if (!hasEvent(18)) {
            return;
        }
        AnimationNode event = eventMap.get(18);
        if (event == null) {
            return;
        }
        JSONObject json = event.getJson();
        if (json != null) {
            String content = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 21));
            content = ExpressionResolver.resolve(content, data);
            try {
                json.put(OO.oo0oOoOO(new byte[]{}, 236), content);
            } catch (JSONException ignored) {
            }
        }

        eventListener.load(event, this, this);
    }

    /**
     * These static accessors let the anonymous listeners reach private fields of the instance
     * passed in.
     */
    public static boolean isClickEnabled(BaseComponentView element) {
        return element.clickEnabled;
    }

    public static Marquee.Controller getVideoController(BaseComponentView element) {
        return element.videoController;
    }

    /**
     * GradientDrawable.setCornerRadii takes an x and a y radius per corner, in the order top-left,
     * top-right, bottom-right, bottom-left. A per-corner value overrides the shared cornerRadius.
     * For example, cornerRadius 8 with a top-left value of 16 gives 16,16,8,8,8,8,8,8.
     */
    private void updateCornerRadii() {
        float topLeft = hasCornerRadiusTopLeft ? cornerRadiusTopLeftValue : cornerRadius;
        float topRight = hasCornerRadiusTopRight ? cornerRadiusTopRightValue : cornerRadius;
        float bottomRight = hasCornerRadiusBottomRight ? cornerRadiusBottomRightValue : cornerRadius;
        float bottomLeft = hasCornerRadiusBottomLeft ? cornerRadiusBottomLeftValue : cornerRadius;
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        background.setCornerRadii(radii);
    }

    private void updateContentDescription() {
        view.setContentDescription(contentDescription + "");
    }


    /**
     * Each property is written only when its flag is set. The fixed rotation comes last, so a
     * nonzero rotation replaces rotationAngle.
     */
    private void applyTransform() {
        if (hasTranslationX) {
            view.setTranslationX(translationX);
        }
        if (hasTranslationY) {
            view.setTranslationY(translationY);
        }
        if (hasScaleX) {
            view.setScaleX(scaleX);
        }
        if (hasScaleY) {
            view.setScaleY(scaleY);
        }
        if (hasRotationAngle) {
            view.setRotation(rotationAngle);
        }
        if (hasRotationX) {
            view.setRotationX(rotationX);
        }
        if (hasRotationY) {
            // rotationY is applied with its sign flipped, so a positive attribute turns the view
            // the opposite way from a plain View.setRotationY.
            view.setRotationY(-rotationY);
        }
        if (hasAlpha) {
            view.setAlpha(alpha);
        }
        if (rotation != 0) {
            view.setRotation(rotation);
        }
        if (hasRotationAngle || hasRotationX || hasRotationY) {
            // Android applies perspective distortion to rotations about the X and Y axes, and a
            // large camera distance reduces it. The distance is set whenever any of the three
            // rotation flags is on.
            view.setCameraDistance(10000);
        }
    }

    /**
     * The dash length is a multiple of strokeWidth and the gap equals strokeWidth. For width 2,
     * the first type gives dashes of 6 with gaps of 2 and the second gives dashes of 1 with gaps
     * of 2; any other type is solid. The width is truncated to whole pixels, but the dash sizes
     * are not.
     */
    private void applyStroke() {
        if (TextUtils.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 62), strokeType)) {
            background.setStroke((int) strokeWidth, strokeColor, strokeWidth * 3.f, strokeWidth);
        } else if (TextUtils.equals(OO.oo0oOoOO(new byte[]{}, 93), strokeType)) {
            background.setStroke((int) strokeWidth, strokeColor, strokeWidth / 2f, strokeWidth);
        } else {
            background.setStroke((int) strokeWidth, strokeColor);
        }

    }

    public boolean isCustomFlag() {
        return customFlag;
    }

    public JSONObject getData() {
        return data;
    }

    public ViewObserver getEventListener() {
        return eventListener;
    }

    // A component as render reports name it: its id.
    public String describe(BaseComponentView<?> component) {
        return component == null ? null : component.getViewId();
    }

    public String getViewId() {
        return id;
    }

    /**
     * This getter and the stretch, shine and rub-in getters below return 0 unless the view is an
     * AnimatedView.
     */
    public float getRippleValue() {
        if (view instanceof AnimatedView) {
            return ((AnimatedView) view).getRipple();
        }
        return 0;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void onAttach() {
        if (bindingHelper != null) {
            rippleAnimator = new RippleAnimator(view, bindingHelper);
            rippleAnimator.startAnimation();
        }
        if (componentItem != null) {
            componentItem.start();
        }
        if (componentGroup != null) {
            componentGroup.start();
        }
        if (gestureHelper != null) {
            gestureHelper.start();
        }
        if (interactionManager != null) {
            interactionManager.release();
        }
        // A handler field is used only while its event is still present in eventMap.
        if (pressHandler != null && hasEvent(10)) {
            pressHandler.scheduleRefresh();
        }
        if (exposureHandler != null && hasEvent(9)) {
            exposureHandler.start();
        }

        if (shadowHandler != null) {
            shadowHandler.startCooldown();
        }

        lastAnimationTime = System.currentTimeMillis();
    }

    public float getScaleX() {
        return scaleX;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public boolean isContainer() {
        return container;
    }

    /**
     * Fetches imageUrl through the engine's image loader, with imageSource passed along. A null
     * bitmap reports failure and stops. Otherwise success is reported before any blur. The
     * background is set through UnitUtils.runOnUiThread, because view changes must happen on the
     * UI thread.
     */
    public void loadImage() {
        if (imageLoadListener != null) {
            imageLoadListener.onLoadStart();
        }
        UGenoEngine.getInstance().getImageLoader().load(imageSource, imageUrl, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap == null) {
                    if (imageLoadListener != null) {
                        imageLoadListener.onLoadFailed(BaseComponentView.this, imageUrl);
                    }
                    return;
                }
                if (imageLoadListener != null) {
                    imageLoadListener.onLoadSuccess(BaseComponentView.this, imageUrl);
                }
                if (blurEnabled) {
                    Bitmap blurBitmap = UnitUtils.blur(context, bitmap, (int) blurRadius);
                    // If blurring returns null, this load sets no background.
                    if (blurBitmap != null) {
                        UnitUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setBackground(new BitmapDrawable(blurBitmap));
                            }
                        });
                    }
                } else {

                    UnitUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBackground(new BitmapDrawable(bitmap));
                        }
                    });
                }
            }
        });
    }

    public String getContentDescription() {
        return contentDescription;
    }

    /**
     * Reads one boolean from data into videoMuted, defaulting to false. data must be non-null when
     * this is called.
     */
    public void parseVisibility() {
        videoMuted = data.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 129), false);
    }

    public float getTranslationY() {
        return translationY;
    }

    public TemplateData getImageSource() {
        return imageSource;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public JSONObject getAttributeMap() {
        return attributeMap;
    }

    public long getLastAnimationTime() {
        return lastAnimationTime;
    }

    /**
     * Truncates heightValue. The layout constants -1 and -2 come back unchanged, and a pixel value
     * such as 120.7 comes back as 120. getFixedWidth does the same for width.
     */
    public int getFixedHeight() {
        return (int) heightValue;
    }

    public int getFixedWidth() {
        return (int) widthValue;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getStretch2() {
        if (view instanceof AnimatedView) {
            return ((AnimatedView) view).getStretch();
        }
        return 0;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }

    public ViewContainer getParentFactory() {
        return parentFactory;
    }

    /**
     * A side with its own value uses it; the others use the shared padding. For example, padding
     * 10 with paddingLeft 4 gives left 4 and top, right and bottom 10. Values are truncated to int
     * before setPadding.
     */
    public void applyPadding() {
        float left = hasPaddingLeft ? paddingLeft : padding;
        float right = hasPaddingRight ? paddingRight : padding;
        float top = hasPaddingTop ? paddingTop : padding;
        float bottom = hasPaddingBottom ? paddingBottom : padding;
        view.setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    public boolean hasAspectRatio() {
        return aspectRatio > 0;
    }

    /**
     * Empty hooks for subclasses, called from onTouch. ACTION_CANCEL is treated the same as an up.
     */
    public void onTouchDown() {

    }

    public void onTouchUp() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;
        }

        if (touchListener != null) {
            touchListener.onTouch(this, ev);
        }

        // Event 17 fires on every ACTION_DOWN, before any handler decides whether to consume the
        // touch.
        if (hasEvent(17) && ev.getAction() == MotionEvent.ACTION_DOWN) {
            eventListener.load(eventMap.get(17), this, this);
        }
        if (hasEvent(1) && useTouchHandler && eventListener != null && touchHandler != null) {
            return touchHandler.onTouch(eventListener, this, ev);
        }
        if (eventListener != null && shadowHandler != null) {
            return shadowHandler.onTouch(eventListener, this, ev, isVideoMuted());
        }

        if (interactionManager != null) {
            return interactionManager.onTouch(ev);
        }

        // Returning false leaves the event unconsumed, so the click listener that setupBehaviors
        // set on the view still fires.
        return false;
    }

    public float getTranslationX() {
        return translationX;
    }

    public ComponentTree.TreeNode getClickInfo() {
        return clickInfo;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * Stores data the same way bindData does but applies no attributes. data must be non-null,
     * because parseVisibility reads it.
     */
    public void setData(JSONObject data) {
        this.data = data;
        parseVisibility();
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    public float getShineValue() {
        if (view instanceof AnimatedView) {
            return ((AnimatedView) view).getShine();
        }
        return 0;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public float getRubInValue() {
        if (view instanceof AnimatedView) {
            return ((AnimatedView) view).getRubIn();
        }
        return 0;
    }

    public float getRotationY() {
        return rotationY;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * With no URL, the gradient is applied when hasGradient is set; otherwise the solid
     * backgroundColor is used. A URL with one fixed prefix is decoded synchronously from a raw
     * resource, with that prefix stripped to get the resource name. Any other URL loads
     * asynchronously through loadImage.
     */
    public void applyImageSource() {
        if (TextUtils.isEmpty(imageUrl)) {
            if (hasGradient) {
                applyGradient(gradientInfo);
                return;
            }
            background.setColor(backgroundColor);
            applyBackgroundColor(backgroundColor);
            return;
        }
        if (imageUrl.startsWith(OO.oo0oOoOO(new byte[]{}, 149))) {
            String resourceName = imageUrl.replace(oo0oOoOO.oo0oOoOO(new byte[]{}, 50), "");
            // Any failure, such as an unknown resource name or a decode error, is caught and
            // leaves the background unchanged.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Both configs use two bytes per pixel; only ARGB_4444 keeps an alpha channel, and
                // it is used when the bitmap will be blurred.
                options.inPreferredConfig = blurEnabled ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                Bitmap bitmap = BitmapFactory.decodeStream(context.getResources()
                        .openRawResource(ResourceUtils.getRawResourceId(context, resourceName)), null, options);
                BitmapDrawable drawable;
                if (blurEnabled) {
                    Bitmap blurBitmap = UnitUtils.blur(context, bitmap, (int) blurRadius);
                    drawable = blurBitmap != null ? new BitmapDrawable(context.getResources(), blurBitmap)
                            : new BitmapDrawable(context.getResources(), bitmap);
                } else {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
                setBackground(drawable);
            } catch (Throwable ignored) {
            }
            return;
        }
        loadImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void applyAll() {

        applyImageSource();
        applyPadding();
        setVisibilityValue(visibility);

        applyTransform();

        setupBehaviors();

        // interactionManager runs init, bind and reset before the touch listener is installed, and
        // attach only after the components are bound.
        if (interactionManager != null) {
            interactionManager.init();
            interactionManager.bind();
            interactionManager.reset();
        }
        view.setOnTouchListener(this);

        updateContentDescription();

        // This applies only when the view already has a parent. If applyAll runs before the view
        // is added, the parent's clipping is left as it was.
        ViewGroup ttView = (ViewGroup) view.getParent();
        if (ttView != null) {
            ttView.setClipChildren(!clipFlag);
        }
        if (componentItem != null) {
            componentItem.bind();
        }
        if (componentGroup != null) {
            componentGroup.bind();
        }
        if (interactionManager != null) {
            interactionManager.attach();
        }
        // Event 22 loads last, after every handler and component is in place.
        if (eventListener != null && hasEvent(22)) {
            eventListener.load(eventMap.get(22), this, this);
        }
    }

    @Deprecated
    public void bindEventAction(int time, JSONObject json, AnimationNode event) {
        JSONObject startObject = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 241));
        if (startObject != null) {
            AnimationNode start = new AnimationNode();
            start.setJson(startObject);
            start.setStyle(this);
            event.setParent(start);
        }
        JSONObject endObject = json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 142));
        if (endObject != null) {
            AnimationNode end = new AnimationNode();
            end.setJson(endObject);
            end.setStyle(this);
            event.setChild(end);
        }

        event.setJson(json);
        eventMap.put(time, event);
    }


    /**
     * Returns true for empty text and for any text other than one fixed string. clipFlag is
     * therefore false only for that exact string.
     */
    private boolean isNotEmptyText(String text) {
        if (TextUtils.isEmpty(text)) return true;
        return !TextUtils.equals(text, oo0oOoOO.oo0oOoOO(new byte[]{}, 121));

    }

    /**
     * A container resizes itself when its view is a LayoutContainer, or else asks a
     * LayoutContainer parent to size it; other parents are left alone. A non-container edits its
     * own layout params, so they must already exist.
     */
    public void setWidth(int width) {
        if (isContainer()) {
            if (view instanceof LayoutContainer) {
                ((LayoutContainer) view).setWidth(width);
            } else {
                ViewGroup ttView = (ViewGroup) view.getParent();
                if (ttView instanceof LayoutContainer) {
                    ((LayoutContainer) ttView).setChildWidth(view, width);
                }
            }
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }

    }

    /**
     * Matches against component names, not the view id. It returns this when componentItem's name
     * equals the argument or when componentGroup finds a match.
     */
    public BaseComponentView<T> findChildById(String id) {
        if (getShapeHelperByTag(id) != null) {
            return this;
        }
        return null;
    }

    /**
     * componentItem is checked first. When it does not match, componentGroup's result is returned,
     * which may be null.
     */
    public ComponentItem getShapeHelperByTag(String tag) {
        if (componentItem != null && TextUtils.equals(tag, componentItem.getName())) {
            return componentItem;
        }
        if (componentGroup != null) {
            return componentGroup.findByName(tag);
        }
        return null;
    }

    /**
     * Sets the container flag, which makes setWidth and setHeight go through LayoutContainer.
     */
    public void setClickable(boolean clickable) {
        this.container = clickable;
    }

    @Override
    public void onResume() {
        if (gestureHelper != null && !attached) {
            attached = true;
        }
    }

    /**
     * The name-based lookups delegate: a tag is matched against the content description, a name
     * against component names, and an id-or-tag against the view id.
     */
    public BaseComponentView<T> findChildByTag(String tag) {
        return findByContentDescription(tag);
    }

    public BaseComponentView<T> findChildByName(String name) {
        return findChildById(name);
    }

    public BaseComponentView<T> findChildByIdOrTag(String tag) {
        return findChildByIdValue(tag);
    }

    public void setHeight(int height) {
        if (isContainer()) {
            if (view instanceof LayoutContainer) {
                ((LayoutContainer) view).setHeight(height);
            } else {
                ViewGroup ttView = (ViewGroup) view.getParent();
                if (ttView instanceof LayoutContainer) {
                    ((LayoutContainer) ttView).setChildHeight(view, height);
                }
            }
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }

    }

    public void setStateTracker(StateTracker stateTracker) {
        this.stateTracker = stateTracker;
    }

    public void setGestureHelper(TrackerHub gestureHelper) {
        this.gestureHelper = gestureHelper;
    }

    public void setContentDescription(String value) {
        this.contentDescription = value;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (gestureHelper != null) {
            gestureHelper.setVisible(visible);
        }

    }

    /**
     * Tolerates a null eventMap and then reports false.
     */
    public boolean hasEvent(int event) {
        return eventMap != null && eventMap.containsKey(event);
    }

    public void setTouchListener(ImageLoader touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Only switches useTouchHandler. It must be called before applyAll to affect how event 1 is
     * wired.
     */
    public void setChildClipEnabled(boolean enabled) {
        useTouchHandler = enabled;
    }


    public void setEventListener(ViewObserver eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * A LayoutContainer parent is asked to change the child's visibility, so it can track the
     * change. Any other parent, or no parent, leads to a direct setVisibility.
     */
    public void setVisibilityValue(int value) {
        ViewGroup ttView = (ViewGroup) view.getParent();
        if (ttView instanceof LayoutContainer) {
            ((LayoutContainer) ttView).setChildVisibility(view, value);
        } else {
            view.setVisibility(value);
        }
    }

    /**
     * A null gradientInfo does nothing. Color stop positions are passed only on API 29 and later,
     * because the two-argument setColors exists only from that level; older versions spread the
     * colors evenly.
     */
    public void applyGradient(DrawableUtils.GradientInfo gradientInfo) {
        if (gradientInfo == null) return;
        background.setShape(GradientDrawable.RECTANGLE);
        background.setOrientation(gradientInfo.orientation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            background.setColors(gradientInfo.colors, gradientInfo.positions);
        } else {
            background.setColors(gradientInfo.colors);
        }

        updateCornerRadii();
        applyStroke();
        view.setBackground(background);

    }

    /**
     * Re-applies the corners and stroke each time, because the shared drawable holds them and they
     * may have changed since the last call.
     */
    public void applyBackgroundColor(int value) {
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(value);

        updateCornerRadii();
        applyStroke();

        view.setBackground(background);
    }


    /**
     * A missing or empty own id never matches, even when the argument is empty too.
     */
    public BaseComponentView<T> findChildByIdValue(String id) {
        if (TextUtils.isEmpty(this.id)) return null;
        if (TextUtils.equals(this.id, id)) {
            return this;
        }
        return null;
    }

    public void setViewId(String id) {
        this.id = id;
    }

    /**
     * Does nothing when the raw value is empty or eventMap is null. The key's type from
     * TypeRegistry becomes both the node depth and its eventMap key. A value that is not valid
     * JSON throws JSONException, which is dropped, so no node is stored.
     */
    public void applyAttribute(String key, String rawValue) {

        if (TextUtils.isEmpty(rawValue) || eventMap == null) {
            return;
        }
        try {
            int type = TypeRegistry.find(key).getType();

            AnimationNode event = new AnimationNode();
            event.setDepth(type);
            event.setStyle(this);

            JSONObject json = new JSONObject(rawValue);
            // Type 3 also takes a text size from the JSON, resolved against data. A non-numeric
            // result falls back to 12.
            if (type == 3) {
                String text = json.optString(OO.oo0oOoOO(new byte[]{}, 101));
                try {
                    textSize = Float.parseFloat(ExpressionResolver.resolve(text, data));
                } catch (NumberFormatException e) {
                    textSize = 12;
                }
            }
            // Plain storage without start and end nodes happens only when the listener is a
            // DelegatingListener that reports itself available. Every other case goes through
            // bindEventAction.
            if (!(eventListener instanceof DelegatingListener)) {
                bindEventAction(type, json, event);
            } else {
                if (((DelegatingListener) eventListener).isAvailable()) {
                    event.setJson(json);
                    eventMap.put(type, event);
                } else {
                    bindEventAction(type, json, event);
                }
            }

        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onDetach() {
        if (gestureHelper != null && !detached) {
            detached = true;
        }
    }

    public void setBackground(Drawable background) {
        view.setBackground(background);
    }

    /**
     * Stored even when view is null, so applySize can re-apply the params later.
     */
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
        this.layoutParams = layoutParams;
    }

    /**
     * Re-applies the stored params first. This gives setWidth and setHeight, on the non-container
     * path, params to edit before they override width and height.
     */
    public void applySize(boolean applyWidth, boolean applyHeight) {
        if (view != null) {
            setLayoutParams(layoutParams);
            if (applyWidth) {
                setWidth((int) widthValue);
            }
            if (applyHeight) {
                setHeight((int) heightValue);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (rippleAnimator != null) {
            rippleAnimator.setCenter(w, h);
        }
        if (componentItem != null) {
            componentItem.setSize(w, h);
        }
        if (componentGroup != null) {
            componentGroup.setSize(w, h);
        }
    }

    public void setClickInfo(ComponentTree.TreeNode clickInfo) {
        this.clickInfo = clickInfo;
    }

    public BaseComponentView<T> findByContentDescription(String contentDescription) {
        if (TextUtils.isEmpty(this.contentDescription)) return null;
        if (TextUtils.equals(this.contentDescription, contentDescription)) {
            return this;
        }
        return null;
    }

    public void setParentFactory(ViewContainer parentFactory) {
        this.parentFactory = parentFactory;
    }

    public void setImageSource(TemplateData imageSource) {
        this.imageSource = imageSource;
    }

    public void setRenderBridge(RenderBridge renderBridge) {
        this.renderBridge = renderBridge;
    }

    public T getView() {
        return view;
    }

    /**
     * Every attribute value is resolved against the new data and applied through
     * applyTypedAttribute. Each key is also offered to the parent's layout spec, and the spec's
     * params are set once after the loop. extraData, if parsed, is then merged into data.
     */
    public void bindData(JSONObject data) {
        this.data = data;
        parseVisibility();
        if (attributeMap == null) {
            return;
        }
        Iterator<String> keys = attributeMap.keys();
        ViewContainer.LayoutSpec params = null;
        // Because parentFactory is already declared as a ViewContainer, this instanceof acts only
        // as a null check: a layout spec is built only when a parent exists.
        if (parentFactory instanceof ViewContainer) {
            params = parentFactory.setupBehaviors();
        }
        while (keys.hasNext()) {
            String key = keys.next();
            String value = attributeMap.optString(key);
            // Values are resolved per call, so the same attribute map can yield different values
            // for different data.
            value = ExpressionResolver.resolve(value, data);
            applyTypedAttribute(key, value);
            if (params != null) {
                params.parse(context, key, value);
            }
        }
        if (params != null) {
            setLayoutParams(params.toLayoutParams());
        }
        if (extraData != null && this.data != null) {
            try {
                // A container nests extraData inside a new object under one key before adding it
                // to data; a non-container adds it directly under another key. A JSONException is
                // logged and data keeps whatever was written before it.
                if (isContainer()) {
                    JSONObject customData = new JSONObject();
                    customData.put(OO.oo0oOoOO(new byte[]{}, 24), extraData);
                    this.data.put(OO.oo0oOoOO(new byte[]{}, 102), customData);
                } else {
                    this.data.put(OO.oo0oOoOO(new byte[]{}, 105), extraData);
                }
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    /**
     * Works in two stages. First, the key's hashCode selects a case, and equals confirms it so
     * that colliding hashes cannot match. A confirmed case breaks out of the labeled block and
     * keeps its index. A plain break, or no case at all, reaches the assignment of -1, which the
     * second switch ignores.
     */
    public void applyTypedAttribute(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        // Resolve the attribute key to a handler index first, then apply the value
        int index = 10;
        matched:
        {
            switch (key.hashCode()) {
                case -1964681502:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 251))) {
                        index = 18;
                        break matched;
                    }
                    break;
                case -1901681170:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 237))) {
                        index = 57;
                        break matched;
                    }
                    break;
                case -1721943862:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 50))) {
                        index = 33;
                        break matched;
                    }
                    break;
                case -1721943861:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 87))) {
                        index = 34;
                        break matched;
                    }
                    break;
                case -1501175880:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 199))) {
                        index = 11;
                        break matched;
                    }
                    break;
                case -1375815020:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 54))) {
                        index = 66;
                        break matched;
                    }
                    break;
                case -1351184668:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 254))) {
                        index = 54;
                        break matched;
                    }
                    break;
                case -1337252761:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 193))) {
                        index = 46;
                        break matched;
                    }
                    break;
                case -1337126126:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 177))) {
                        index = 48;
                        break matched;
                    }
                    break;
                case -1336288090:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 135))) {
                        index = 52;
                        break matched;
                    }
                    break;
                case -1335874424:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 20))) {
                        index = 47;
                        break matched;
                    }
                    break;
                case -1332194002:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 43))) {
                        index = 16;
                        break matched;
                    }
                    break;
                case -1291329255:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 246))) {
                        index = 60;
                        break matched;
                    }
                    break;
                case -1267206133:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 148))) {
                        index = 41;
                        break matched;
                    }
                    break;
                case -1228066334:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 50))) {
                        index = 21;
                        break matched;
                    }
                    break;
                case -1221029593:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 19))) {
                        index = 3;
                        break matched;
                    }
                    break;
                case -1081309778:
                    // The index is set before the equals check, but a mismatch still ends at -1
                    // below.
                    index = 5;
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 67))) {
                        break matched;
                    }
                    break;
                case -1044792121:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 200))) {
                        index = 9;
                        break matched;
                    }
                    break;
                case -1013407967:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 32))) {
                        index = 56;
                        break matched;
                    }
                    break;
                case -933876756:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 53))) {
                        index = 27;
                        break matched;
                    }
                    break;
                case -925180581:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 16))) {
                        index = 38;
                        break matched;
                    }
                    break;
                case -908189618:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 167))) {
                        index = 36;
                        break matched;
                    }
                    break;
                case -908189617:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 55))) {
                        index = 37;
                        break matched;
                    }
                    break;
                case -806339567:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 63))) {
                        // This case leaves index at its initial 10, so that key sets the uniform
                        // padding.
                        break matched;
                    }
                    break;
                case -681357156:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 186))) {
                        index = 59;
                        break matched;
                    }
                    break;
                case -289173127:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 232))) {
                        index = 8;
                        break matched;
                    }
                    break;
                case -133587431:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 45))) {
                        index = 67;
                        break matched;
                    }
                    break;
                case 3355:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 119))) {
                        index = 0;
                        break matched;
                    }
                    break;
                case 3176990:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 88))) {
                        index = 42;
                        break matched;
                    }
                    break;
                case 3373707:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 220))) {
                        index = 1;
                        break matched;
                    }
                    break;
                case 87811796:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 176))) {
                        index = 29;
                        break matched;
                    }
                    break;
                case 90130308:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 47))) {
                        index = 13;
                        break matched;
                    }
                    break;
                case 94750088:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 127))) {
                        index = 30;
                        break matched;
                    }
                    break;
                case 105871684:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 59))) {
                        index = 44;
                        break matched;
                    }
                    break;
                case 108285963:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 234))) {
                        index = 31;
                        break matched;
                    }
                    break;
                case 109250890:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 160))) {
                        index = 35;
                        break matched;
                    }
                    break;
                case 113126854:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 253))) {
                        index = 2;
                        break matched;
                    }
                    break;
                case 202355100:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 6))) {
                        index = 14;
                        break matched;
                    }
                    break;
                case 314070383:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 98))) {
                        index = 64;
                        break matched;
                    }
                    break;
                case 320386138:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 115))) {
                        index = 53;
                        break matched;
                    }
                    break;
                case 333432965:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 212))) {
                        index = 23;
                        break matched;
                    }
                    break;
                case 529642498:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 91))) {
                        index = 61;
                        break matched;
                    }
                    break;
                case 581268560:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 37))) {
                        index = 20;
                        break matched;
                    }
                    break;
                case 588239831:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 56))) {
                        index = 22;
                        break matched;
                    }
                    break;
                case 713848971:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 40))) {
                        index = 12;
                        break matched;
                    }
                    break;
                case 722830999:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 88))) {
                        index = 24;
                        break matched;
                    }
                    break;
                case 737768677:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 28))) {
                        index = 65;
                        break matched;
                    }
                    break;
                case 741115130:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 183))) {
                        index = 25;
                        break matched;
                    }
                    break;
                case 843948038:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 45))) {
                        index = 49;
                        break matched;
                    }
                    break;
                case 975087886:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 247))) {
                        index = 7;
                        break matched;
                    }
                    break;
                case 1052832078:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 169))) {
                        index = 32;
                        break matched;
                    }
                    break;
                case 1087723621:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 32))) {
                        index = 55;
                        break matched;
                    }
                    break;
                case 1118509956:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 87))) {
                        index = 63;
                        break matched;
                    }
                    break;
                case 1151851515:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 10))) {
                        index = 58;
                        break matched;
                    }
                    break;
                case 1158381436:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 255))) {
                        index = 51;
                        break matched;
                    }
                    break;
                case 1287124693:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 68))) {
                        index = 17;
                        break matched;
                    }
                    break;
                case 1292595405:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 15))) {
                        index = 26;
                        break matched;
                    }
                    break;
                case 1301532860:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 15))) {
                        index = 28;
                        break matched;
                    }
                    break;
                case 1349188574:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 88))) {
                        index = 19;
                        break matched;
                    }
                    break;
                case 1384173149:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 38))) {
                        index = 39;
                        break matched;
                    }
                    break;
                case 1384173150:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 51))) {
                        index = 40;
                        break matched;
                    }
                    break;
                case 1384173151:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 120))) {
                        index = 43;
                        break matched;
                    }
                    break;
                case 1490730380:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 180))) {
                        index = 50;
                        break matched;
                    }
                    break;
                case 1671308008:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 48))) {
                        index = 62;
                        break matched;
                    }
                    break;
                case 1685004456:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 36))) {
                        index = 45;
                        break matched;
                    }
                    break;
                case 1941332754:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 213))) {
                        index = 4;
                        break matched;
                    }
                    break;
                case 1970934485:
                    if (key.equals(OO.oo0oOoOO(new byte[]{}, 197))) {
                        index = 6;
                        break matched;
                    }
                    break;
                case 1997542747:
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 139))) {
                        index = 15;
                        break matched;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no case matched exactly. -1 falls to the default branch and the
            // attribute is ignored.
            index = -1;
        }
        // Most branches only record values for applyAll to push later. Visibility is the exception
        // and is set on the view at once, and the event types go into eventMap through
        // applyAttribute.
        switch (index) {
            case 0: {
                contentDescription = value;
                break;
            }
            case 1: {
                id = value;
                break;
            }
            case 2: {
                // Two fixed strings map to -1 and -2, and anything else goes through
                // UnitUtils.toPx. widthFixed is set in all three cases, so onMeasure derives
                // height from width whenever any width attribute is given.
                if (TextUtils.equals(value, oo0oOoOO.oo0oOoOO(new byte[]{}, 82))) {
                    widthValue = -1;
                } else if (TextUtils.equals(value, OO.oo0oOoOO(new byte[]{}, 216))) {
                    widthValue = -2;
                } else {
                    widthValue = UnitUtils.toPx(context, value);
                }
                widthFixed = true;
                break;
            }
            case 3: {
                if (TextUtils.equals(value, oo0oOoOO.oo0oOoOO(new byte[]{}, 183))) {
                    heightValue = -1;
                } else if (TextUtils.equals(value, oo0oOoOO.oo0oOoOO(new byte[]{}, 23))) {
                    heightValue = -2;
                } else {
                    heightValue = UnitUtils.toPx(context, value);
                }
                heightFixed = true;
                break;
            }
            case 4: {
                // A value that matches none of the fixed strings keeps the previous visibility,
                // which is still pushed to the view.
                if (TextUtils.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 33), value)) {
                    visibility = View.VISIBLE;
                } else if (TextUtils.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 23), value)) {
                    visibility = View.INVISIBLE;
                } else if (TextUtils.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 242), value) || TextUtils.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 9), value)) {
                    visibility = View.GONE;
                }
                view.setVisibility(visibility);
                break;
            }
            case 5: {
                margin = UnitUtils.toPx(context, value);
                break;
            }
            case 6: {
                marginLeft = UnitUtils.toPx(context, value);
                hasMarginLeft = true;
                break;
            }
            case 7: {
                marginRight = UnitUtils.toPx(context, value);
                hasMarginRight = true;
                break;
            }
            case 8: {
                marginTop = UnitUtils.toPx(context, value);
                hasMarginTop = true;
                break;
            }
            case 9: {
                marginBottom = UnitUtils.toPx(context, value);
                hasMarginBottom = true;
                break;
            }
            case 10: {
                padding = UnitUtils.toPx(context, value);
                hasPadding = true;
                break;
            }
            case 11: {
                paddingLeft = UnitUtils.toPx(context, value);
                hasPaddingLeft = true;
                break;
            }
            case 12: {
                paddingRight = UnitUtils.toPx(context, value);
                hasPaddingRight = true;
                break;
            }
            case 13: {
                paddingTop = UnitUtils.toPx(context, value);
                hasPaddingTop = true;
                break;
            }
            case 14: {
                paddingBottom = UnitUtils.toPx(context, value);
                hasPaddingBottom = true;
                break;
            }
            case 15: {
                // Only one exact string disables the flag; any other value leaves it enabled.
                this.enabledFlag = !TextUtils.equals(value, oo0oOoOO.oo0oOoOO(new byte[]{}, 132));
                break;
            }
            case 16:
            case 17: {
                // A value that DrawableUtils recognizes as a gradient is parsed into gradientInfo.
                // Anything else is parsed as a color, defaulting to 0, and turns hasGradient off.
                if (DrawableUtils.hasPrefix(value)) {
                    hasGradient = true;
                    gradientInfo = DrawableUtils.parseGradient(value);
                } else {
                    backgroundColor = DrawableUtils.parseColor(value, 0);
                    hasGradient = false;
                }
                break;
            }
            case 18: {
                // An unparsable value keeps clicks enabled.
                clickEnabled = ValueUtils.parseBoolean(value, true);
                break;
            }
            case 19: {
                // This radius is the fallback for any corner without its own value;
                // updateCornerRadii combines them.
                cornerRadius = UnitUtils.toPx(context, value);
                break;
            }
            case 20: {
                cornerRadiusBottomLeftValue = UnitUtils.toPx(context, value);
                hasCornerRadiusBottomLeft = true;
                break;
            }
            case 21: {
                cornerRadiusTopLeftValue = UnitUtils.toPx(context, value);
                hasCornerRadiusTopLeft = true;
                break;
            }
            case 22: {
                cornerRadiusBottomRightValue = UnitUtils.toPx(context, value);
                hasCornerRadiusBottomRight = true;
                break;
            }
            case 23: {
                cornerRadiusTopRightValue = UnitUtils.toPx(context, value);
                hasCornerRadiusTopRight = true;
                break;
            }
            case 24: {
                strokeColor = DrawableUtils.parseColor(value);
                break;
            }
            case 25: {
                strokeWidth = UnitUtils.toPx(context, value);
                break;
            }
            case 26:
            case 27: {
                imageUrl = value;
                break;
            }
            case 28: {
                hasScaleType = true;
                scaleType = parseScaleType(value);
                break;
            }
            case 29: {
                blurRadius = ValueUtils.parseFloat(value, 0);
                // Blurring turns on only for a positive radius, and the radius is truncated to int
                // where blur is applied.
                if (blurRadius > 0) {
                    blurEnabled = true;
                }
                break;
            }
            case 30: {
                rippleColorValue = value;
                break;
            }
            case 31: {
                aspectRatio = ValueUtils.parseFloat(value, 0);
                break;
            }
            case 32: {
                // parseFloats must return at least two values, for x and y, and both are converted
                // to pixels. The single-axis keys below set one side and its flag.
                float[] translations = ComponentParser.parseFloats(value);
                hasTranslationX = true;
                hasTranslationY = true;
                translationX = UnitUtils.toPx(context, translations[0]);
                translationY = UnitUtils.toPx(context, translations[1]);
                break;
            }
            case 33: {
                hasTranslationX = true;
                translationX = UnitUtils.toPx(context, ValueUtils.parseFloat(value, 0));
                break;
            }
            case 34: {
                hasTranslationY = true;
                translationY = UnitUtils.toPx(context, ValueUtils.parseFloat(value, 0));
                break;
            }
            case 35: {
                float[] scales = ComponentParser.parseFloats(value);
                hasScaleX = true;
                hasScaleY = true;
                // Scale factors are unitless, so unlike translations they are not converted to
                // pixels.
                scaleX = scales[0];
                scaleY = scales[1];
                break;
            }
            case 36: {
                hasScaleX = true;
                scaleX = ValueUtils.parseFloat(value, 0);
                break;
            }
            case 37: {
                hasScaleY = true;
                scaleY = ValueUtils.parseFloat(value, 0);
                break;
            }
            case 38: {
                hasRotationAngle = true;
                rotationAngle = ValueUtils.parseFloat(value, 0);
                break;
            }
            case 39: {
                hasRotationX = true;
                rotationX = ValueUtils.parseFloat(value, 0);
                break;
            }
            case 40: {
                hasRotationY = true;
                rotationY = ValueUtils.parseFloat(value, 0);
                break;
            }
            case 41: {
                hasAlpha = true;
                alpha = ValueUtils.parseFloat(value, 1);
                break;
            }
            case 42: {
                // Parsed here but merged into data only at the end of bindData.
                extraData = JsonUtils.parseJson(value, (JSONObject) null);
                break;
            }
            case 43: {
                rotation = ValueUtils.parseFloat(value, 0);
                break;
            }
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57: {
                // These keys describe events or animations rather than plain values. The raw JSON
                // goes to applyAttribute, which stores a node in eventMap.
                applyAttribute(key, value);
                break;
            }
            case 58: {
                bindingHelper = ElementModel.parse(value, this);
                break;
            }
            case 59: {
                dataSourceValue = value;
                break;
            }
            case 60: {
                interactionManager = InteractionManager.create(this, value);
                break;
            }
            case 61: {
                // See isNotEmptyText: only one exact value turns clipping of the parent back on.
                clipFlag = isNotEmptyText(value);
                break;
            }
            case 62: {
                customFlag = ValueUtils.parseBoolean(value, false);
                break;
            }
            case 63: {
                try {
                    JSONObject json = new JSONObject(value);
                    // The model is built with the current data. A malformed JSON value is logged
                    // and leaves componentItem unchanged.
                    ComponentModel model = ComponentParser.parseModel(json, data);
                    componentItem = new ComponentItem(context, this, model);
                } catch (JSONException e) {
                    LogUtils.printStackTrace(e);
                }
                break;
            }
            case 64: {
                List<ComponentModel> models = ComponentParser.parseList(value, data);
                // A group is created only for a non-empty list, so a null or empty result keeps
                // any earlier group.
                if (models != null && !models.isEmpty()) {
                    componentGroup = new ComponentGroup(context, this, models);
                }
                break;
            }
            case 65: {
                strokeType = value;
                break;
            }
            case 66: {
                numericValue = ValueUtils.parseFloat(value, 0);
                break;
            }
            case 67: {
                numericExtra = ValueUtils.parseFloat(value, 0);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Recognizes three fixed strings, and any other value gives FIT_XY. The result is stored in
     * the field as well as returned.
     */
    private ImageView.ScaleType parseScaleType(String scaleType) {
        int hashCode = scaleType.hashCode();
        int index;
        if (hashCode == -1364013995 && scaleType.equals(OO.oo0oOoOO(new byte[]{}, 238))) {
            index = 2;
        } else if (hashCode == 101393 && scaleType.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 0))) {
            index = 0;
        } else if (hashCode == 3062416 && scaleType.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 168))) {
            index = 1;
        } else {
            index = -1;
        }
        switch (index) {
            case 2:
                this.scaleType = ImageView.ScaleType.CENTER;
                break;
            case 1:
                this.scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case 0:
                this.scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            default:
                this.scaleType = ImageView.ScaleType.FIT_XY;
                break;
        }
        return this.scaleType;
    }

    /**
     * Follows parentFactory links upward until it reaches a ViewContainer that has no parent.
     * Because the parent is passed back as a BaseComponentView, ViewContainer must be a subclass
     * of this class.
     */
    public BaseComponentView findRootContainer(BaseComponentView mine) {
        if (mine.getParentFactory() == null && mine instanceof ViewContainer) {
            return mine;
        }
        return findRootContainer(mine.getParentFactory());
    }

    /**
     * Returns null for an empty event type or when no interactionManager exists.
     */
    public List<Interaction> getStyleActions(String eventType) {
        if (TextUtils.isEmpty(eventType)) {
            return null;
        }
        if (interactionManager != null) {
            return interactionManager.findByName(eventType);
        }
        return null;
    }

    public void setAttributeMap(JSONObject attributeMap) {
        this.attributeMap = attributeMap;
    }

    /**
     * The single component draws before the group, so the group appears on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (componentItem != null) {
            componentItem.draw(canvas);
        }
        if (componentGroup != null) {
            componentGroup.draw(canvas);
        }
    }

    @Override
    public void onDrawRipple(Canvas canvas, DrawState state) {
        if (rippleAnimator != null) {
            rippleAnimator.drawRipple(canvas, state);
        }
    }

    /**
     * Ignores a node without JSON. Otherwise it stops the marquee controller. For one type value,
     * it hides this view, finds the root container, and also hides the descendant whose tag is
     * given in the JSON.
     */
    @Override
    public void onEvent(AnimationNode motion) {
        if (motion != null) {
            if (motion.getJson() == null) return;
            if (videoController != null) {
                videoController.stop();
            }
            String typeName = motion.getJson().optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 197));
            if (TextUtils.equals(typeName, OO.oo0oOoOO(new byte[]{}, 22))) {
                String tag = motion.getJson().optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 12));
                setVisibilityValue(View.GONE);
                parentView = (ViewContainer<ViewGroup>) findRootContainer(this);
                if (!TextUtils.isEmpty(tag) && parentView != null) {
                    BaseComponentView child = parentView.findChildByTag(tag);
                    if (child != null) {
                        child.setVisibilityValue(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int[] onMeasure(int widthSpec, int heightSpec) {

        // maintain aspect ratio
        if (aspectRatio > 0) {
            if (widthFixed) {
                float ratio = aspectRatio == 0 ? 1 : aspectRatio;
                int width = View.MeasureSpec.getSize(widthSpec);
                int height = (int) (width / ratio);
                heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            } else if (heightFixed) {
                float ratio = aspectRatio == 0 ? 1 : aspectRatio;
                int height = View.MeasureSpec.getSize(heightSpec);
                int width = (int) (height * ratio);
                widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            }
        }

        if (gestureHelper != null && !measured) {
            measured = true;
        }
        return new int[]{widthSpec, heightSpec};
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
        if (gestureHelper != null && !laidOut) {
            laidOut = true;
        }
    }

    /**
     * Only the gesture handler is reset; other helpers keep their state.
     */
    public void releaseAnimation() {
        if (shadowHandler != null) {
            shadowHandler.reset();
        }
    }

    public void setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
    }

    /**
     * Each matching interaction gets this component as its renderer just before it handles the
     * arguments.
     */
    public void notifyStyleActions(String eventType, Object... args) {
        List<Interaction> interactions = getStyleActions(eventType);
        if (interactions != null && !interactions.isEmpty()) {
            for (Interaction stylist : interactions) {
                stylist.setRenderer(this);
                stylist.handle(args);
            }
        }
    }

    /**
     * Does nothing until an interaction attribute has created interactionManager, so call it after
     * bindData.
     */
    public void setStyleListener(LifecycleHook listener) {
        if (this.interactionManager != null) {
            interactionManager.setLifecycleHook(listener);
        }
    }

    public void setImageLoadListener(RenderCallback imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    /**
     * Subclasses override this to build their view. It is called from the constructor, so it runs
     * before subclass fields are initialized.
     */
    public T createView() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (rippleAnimator != null) {
            rippleAnimator.cancelAnimation();
        }
        if (componentItem != null) {
            componentItem.stop();
        }
        if (componentGroup != null) {
            componentGroup.stop();
        }
        if (gestureHelper != null) {
            gestureHelper.stop();
        }
        if (videoController != null) {
            videoController.stop();
        }

    }
}

/*
 * Builds and animates a bottom overlay for a reward video activity. attachCover stores the
 * container and cover view and adds an empty cover image. addBottomBar then adds a bar with a
 * countdown text and a clickable label, slides the bar in, moves the cover view and starts loading
 * a blurred image from the ad's video path. resetState cancels the running animators, hides the
 * bar and image, puts the cover view back and tells the listener the countdown is off;
 * animateCoverFade runs it and then fades the cover before signalling the video end. attachCover
 * must run before addBottomBar, which uses the stored container.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.strings.crypto.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.image.BlurUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;
import com.bytedance.sdk.openadsdk.network.ImageLoader;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import obfuscator.strings.text.runtime.TextDecoder;

public class BottomBar {

    /**
     * Receives the countdown-disabled notice from resetState and the video-end notice from
     * animateCoverFade.
     */
    private final VideoListener listener;
    private final TTBaseVideoActivity activity;
    /**
     * Created by attachCover; it gets the blurred image once loading succeeds and is hidden by
     * resetState.
     */
    private ImageView coverImage;
    private View coverView;
    private LinearLayout bottomBar;
    private TextView titleText;
    private ViewGroup container;
    private final AdModel adModel;
    /**
     * Both animators are started in addBottomBar and kept so resetState can cancel them.
     */
    private ObjectAnimator slideAnimator;
    private ObjectAnimator fadeAnimator;

    public BottomBar(TTBaseVideoActivity activity, AdModel adModel, VideoListener listener) {
        this.activity = activity;
        this.adModel = adModel;
        this.listener = listener;
    }

    /**
     * Resets first so the bar and its animators cannot keep running under the fade. The one-second
     * animation takes coverView from 1 to 0.3; at the end coverView alpha is set back to 1 before
     * onVideoEnd fires, so the cover never stays dimmed.
     */
    public void animateCoverFade() {
        resetState();
        ObjectAnimator animator = ObjectAnimator.ofFloat(coverView, StringDecoder.decode(new byte[]{}, 202), 1, 0.3f);
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                coverView.setAlpha(1);
                listener.onVideoEnd();
            }
        });
        animator.start();
    }

    public void resetState() {
        // Each animator is cancelled and dropped only while running; a finished one keeps its
        // reference. Views are null-checked because this can run before attachCover or
        // addBottomBar.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.setTranslationY(0);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        // Fires on every call, including from the detail label's click and from animateCoverFade.
        listener.onCountdownDisabled();
    }

    public int getNavBarHeight() {
        // Looks up a dimension resource by name. getIdentifier returns 0 when no such resource
        // exists, so the method yields 0 rather than throwing.
        int heightId = activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 234),
                StringDecoder.decode(new byte[]{}, 67),
                TextDecoder.decode(new byte[]{}, 175));
        return heightId > 0
                ? activity.getResources().getDimensionPixelSize(heightId)
                : 0;
    }

    public void attachCover(ViewGroup container, View coverView) {
        this.container = container;
        this.coverView = coverView;

        // Added to the container before the bar, so in a FrameLayout the bar is drawn on top of
        // it. The image is 76 dp high, pinned to the bottom, and stays empty until
        // loadBlurredImage delivers a bitmap.
        coverImage = new ImageView(activity);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(activity, 76f));
        imageLayoutParams.gravity = Gravity.BOTTOM;
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.container.addView(coverImage, imageLayoutParams);
    }

    public void addBottomBar() {
        bottomBar = new LinearLayout(activity);
        bottomBar.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomBar.setPadding(0, ScreenUtils2.dpToPx(activity, 16.0f), 0, 0);
        // No gravity is set, so the bar's final position comes from slideAnimator rather than from
        // layout.
        FrameLayout.LayoutParams bottomBarLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(activity, 76f));
        titleText = new TextView(activity);
        titleText.setTextSize(12);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine();
        // Truncating at the start keeps the end of the countdown text visible when it exceeds the
        // 260 dp maximum width.
        titleText.setEllipsize(TextUtils.TruncateAt.START);
        titleText.setGravity(Gravity.RIGHT);
        titleText.setMaxWidth(ScreenUtils2.dpToPx(activity, 260f));
        bottomBar.addView(titleText);
        TextView detailText = new TextView(activity);
        detailText.setTextSize(12);
        detailText.setTextColor(Color.WHITE);
        detailText.setTypeface(Typeface.DEFAULT_BOLD);
        detailText.setGravity(Gravity.CENTER);
        detailText.setSingleLine();
        detailText.setText(TextDecoder.decode(new byte[]{}, 238));
        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label hides the bar and cancels its animations through resetState.
                resetState();
            }
        });
        LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailLayoutParams.leftMargin = ScreenUtils2.dpToPx(activity, 10.0f);
        bottomBar.addView(detailText, detailLayoutParams);

        // Loading starts before the bar is attached; the callback null-checks bottomBar on the UI
        // thread in either case.
        loadBlurredImage(25, VideoInfoHolder.getVideoPath(adModel));
        int height = ScreenUtils2.dpToPx(activity, 76f);
        // container comes from attachCover; without that call it is null and this line throws.
        container.addView(bottomBar, bottomBarLayoutParams);

        try {
            // targetY is the screen height minus the bar height plus a bottom offset. On notch
            // screens the offset is the gap between the real and reported screen height minus
            // getNavBarHeight; otherwise it is the navigation bar height. With a 1920 px screen, a
            // 228 px bar and a 126 px navigation bar on a non-notch screen, targetY = 1920 - 228 +
            // 126 = 1818.
            int realHeight = ScreenUtils2.getScreenHeight(activity);
            // Slide the bar up from the bottom edge, accounting for the notch or navigation bar
            int targetY = realHeight - height + (ScreenUtils2.isNotchScreen(activity) ? ScreenUtils2.getRealScreenHeight(activity) - realHeight - getNavBarHeight() : ScreenUtils2.getNavigationBarHeight(activity));

            // The bar's animated property starts at the screen height, past the bottom edge, and
            // ends at targetY over 300 ms.
            slideAnimator = ObjectAnimator.ofFloat(bottomBar, StringDecoder.decode(new byte[]{}, 152), realHeight, targetY);
            slideAnimator.setDuration(300);
            slideAnimator.start();

            // Runs alongside the slide and takes a property of the cover view from 0 to minus the
            // bar height. resetState later sets the cover view's translation back to 0.
            fadeAnimator = ObjectAnimator.ofFloat(coverView, StringDecoder.decode(new byte[]{-26, -108, -9, -108, -17, -67, -50, 17, 88, 91, 7, -57}, 217), 0, -height);
            fadeAnimator.setDuration(300);
            fadeAnimator.start();
        } catch (Throwable t) {
            // Appending an empty string turns a null message into the text null instead of passing
            // null to the logger.
            LogUtils.error(TextDecoder.decode(new byte[]{}, 63), t.getMessage() + "");
        }
    }

    /**
     * Requests the image as ARGB_8888 and blurs it with the given radius inside the load callback;
     * addBottomBar passes 25 and the ad's video path.
     */
    public void loadBlurredImage(final int radius, String url) {
        ImageLoader.from(url).mode(2).config(Bitmap.Config.ARGB_8888).load(new ImageCallback() {
            @Override
            @ATSMethod(1)
            public void onSuccess(ImageResponse response) {
                try {
                    Bitmap bitmap = (Bitmap) response.getData();
                    if (bitmap == null) {
                        return;
                    }
                    // An RGB_565 bitmap is copied into a mutable ARGB_8888 one before blurring;
                    // any other config is blurred as it is.
                    Bitmap runBitmap = bitmap.getConfig() == Bitmap.Config.RGB_565 ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
                    Bitmap result = BlurUtils.blur(activity, runBitmap, radius);
                    if (result == null) {
                        return;
                    }
                    Drawable resultDrawable = new BitmapDrawable(activity.getResources(), result);
                    // View changes are posted to the UI thread because the callback may arrive on
                    // another thread. The null checks cover views that have not been created yet.
                    TaskExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bottomBar != null) {
                                bottomBar.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 193)));
                            }
                            if (coverImage != null) {
                                coverImage.setImageDrawable(resultDrawable);
                            }
                        }
                    });
                } catch (Throwable t) {
                    // Any failure while blurring is logged and leaves the bar and image unchanged.
                    LogUtils.error(StringDecoder.decode(new byte[]{}, 57), t.getMessage());
                }
            }

            @Override
            @ATSMethod(2)
            public void onFailed(int code, String message, Throwable t) {

            }
        }, 4);
    }

    /**
     * Builds click info flagged as coming from the bottom bar and hands it to the touch listener.
     * The listener is then asked to handle the click with no view; a null listener means nothing
     * is reported.
     */
    public void reportEvent(ExpressTouchListener listener) {
        AdEventData clickInfo = new AdEventData();
        clickInfo.setFromBottomBar(true);
        if (listener != null) {
            listener.setClickInfo(clickInfo);
            listener.handleClick(null, clickInfo);
        }
    }

    /**
     * Does nothing until addBottomBar has created titleText; after that it shows the count between
     * a fixed prefix and suffix.
     */
    public void updateCountdown(long count) {
        if (titleText != null) {
            titleText.setText(new StringBuilder(StringDecoder.decode(new byte[]{}, 10))
                    .append(count)
                    .append(TextDecoder.decode(new byte[]{}, 126)).toString());

        }
    }
}

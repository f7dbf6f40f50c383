/*
 * Builds and places a native ad view whose layout, sizes and on-screen position come from the
 * tracker's template type and string parameters. The intended order is prepareView, then
 * hasAdContent, then renderAd, then setImageViewParams or setMediaViewParams, then closeAd.
 * prepareView chooses and inflates the layout, binds text and registers view ids with an AdBinder
 * builder. hasAdContent reads the numeric parameters, sizes the view per template and writes the
 * final size and margins back to the tracker. renderAd decides whether and when the close button
 * shows, the two media setters fill the ratio container, and closeAd recycles the bitmap this
 * class copied or loaded.
 */
package ads.nativead.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import java.util.HashMap;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.codec.text.base.TextDecoder;
import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;
import com.dorlemex.RatioFrameLayout;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.nativead.AdContent;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import ads.nativead.ui.NativeAdView;
import app.data.pick.WeightedRandomPicker;
import app.image.cache.ImageLoader2;
import app.log.toast.AdRegistry;
import app.log.toast.DensityUtil;
import app.cache2.DeviceInfoUtils;
import app.cache2.IntPair;
import app.cache2.LogUtil;
import com.bumptech.glide.Glide;
import adsdk.lib.codec.text.cipher.StringCipher;
import app.util.text.helper.MiscHelper;

/**
 * A NativeAdView subclass that keeps the inflated root, the child views it looks up, and the
 * geometry that hasAdContent computes and later methods reuse.
 */
public class NativeAdView4 extends NativeAdView {
    private static final String TAG = StringCipher.decode(new byte[]{}, 247);
    private ImageView closeButton;
    private RatioFrameLayout ratioLayout;
    /**
     * Template index from the tracker, forced into 0..7 by resolveLayoutByTemplate; hasAdContent
     * branches on it to size the text and the button.
     */
    private int templateType;
    private ViewGroup rootLayout;
    private ImageView backgroundView;
    private TextView headlineView;
    private TextView bodyView;
    private TextView actionButton;
    /**
     * The last bitmap this view copied or loaded into its media background; closeAd recycles it.
     */
    private Bitmap copiedBitmap;
    private LinearLayout logoLayout;
    /**
     * Layout resource picked by resolveLayoutByTemplate; it must be set before prepareView
     * inflates it.
     */
    private int layoutResId;
    /**
     * Final top margin in pixels, written back to the tracker at the end of hasAdContent.
     */
    private int topMargin;
    private int leftMargin;
    /**
     * Ad side length in pixels; hasAdContent sets adHeight equal to it, so the view starts out
     * square until a template changes it.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Display size cached in prepareView; hasAdContent uses it to re-centre a clamped ad and to
     * fill the screen for template 1.
     */
    private int screenWidth;
    private int screenHeight;
    private AdHost adHost;

    private TextView ratingView;
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private TextView titleView;
    private TextView descriptionView;
    private int pendingSize;

    private int extraOffset;
    private boolean isAttached;
    private boolean isLayoutReady;

    public NativeAdView4(@NonNull Context context, @NonNull AdSlot2 adSlot) {
        super(context, adSlot);
    }

    @Override
    public void prepareView() {
        resolveLayoutByTemplate();
        // The result is cast to WindowManager, so the decoded service name has to resolve to that
        // service or this line throws.
        WindowManager wm = (WindowManager) getContext().getSystemService(TextDecoder.decode(new byte[]{}, 21));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Inflated with a null parent, so the layout's root params are ignored; the root is added
        // later with MATCH_PARENT params centred in this frame.
        rootLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);
        closeButton = rootLayout.findViewById(R.id.opv);
        ratioLayout = rootLayout.findViewById(R.id.ijj);
        bodyView = rootLayout.findViewById(R.id.cvw);
        actionButton = rootLayout.findViewById(R.id.sua);
        backgroundView = rootLayout.findViewById(R.id.gl1);
        headlineView = rootLayout.findViewById(R.id.qk_);
        logoLayout = rootLayout.findViewById(R.id.p36);
        View videoView = rootLayout.findViewById(R.id.ujt);
        // bindAdInfo runs before the builder is made because it looks up views inside rootLayout;
        // its failures are caught inside it and do not stop this method.
        bindAdInfo();
        // The builder records which ids in rootLayout hold the media and the logo; later set*Id
        // calls add the title, description, icon and call-to-action ids only for views that exist
        // in this layout.
        viewConfig = new AdBinder.Builder(rootLayout)
                .setMediaViewId(R.id.ijj)
                .setLogoViewId(R.id.p36);
        if (backgroundView != null) {
            viewConfig.setIconId(backgroundView.getId());
        }
        // The ratio container is always told to use portrait orientation, whatever the device is
        // actually doing.
        ratioLayout.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        // The video placeholder and the media container join childViews before the optional action
        // button; the video view may be null if the layout lacks that id.
        childViews.add(videoView);
        childViews.add(ratioLayout);
        if (backgroundView != null) {
            if (!TextUtils.isEmpty(adData.getIconUrl())) {
                // The icon loads asynchronously, and the result is only used if adTracker is still
                // non-null when the callback arrives. Failures are ignored, so the icon view keeps
                // whatever the layout gives it.
                loadImage(adData.getIconUrl(), new ImageLoader2.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bm) {
                        if (adTracker == null) {
                            LogUtil.debug(StringCipher.decode(new byte[]{}, 250), TextDecoder.decode(new byte[]{}, 55));
                            return;
                        }
                        bitmap = bm;
                        backgroundView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                    }
                });
            }
        }

        String headline;
        // An empty title falls back to a fixed decoded default, so the headline view is never
        // given the raw empty title.
        if (!TextUtils.isEmpty(adData.getTitle())) {
            headline = adData.getTitle();
        } else {
            headline = TextDecoder.decode(new byte[]{}, 43);
        }

        String body = "";
        if (!TextUtils.isEmpty(adData.getDescription())) {
            body = adData.getDescription();
        }
        String cta = TextDecoder.decode(new byte[]{}, 254);
        if (!TextUtils.isEmpty(adData.getButtonText())) {
            cta = adData.getButtonText();
        }
        if (headlineView != null) {
            headlineView.setText(headline);
            viewConfig.setTitleId(headlineView.getId());
        }
        // When the description is empty the headline is reused as body text, so the body view is
        // shown and registered whenever either string has content.
        if (!TextUtils.isEmpty(body) || !TextUtils.isEmpty(headline)) {
            if (TextUtils.isEmpty(body)) {
                body = headline;
            }
            if (bodyView != null) {
                bodyView.setVisibility(VISIBLE);
                bodyView.setText(body);
                viewConfig.setDescriptionId(bodyView.getId());
            }
        }

        if (actionButton != null) {
            childViews.add(actionButton);
            actionButton.setText(cta);
            viewConfig.setCallToActionId(R.id.sua);
        }

        // Invisible rather than gone, so the close button still takes up its layout space until
        // renderAd decides its final visibility.
        closeButton.setVisibility(INVISIBLE);
        setupClickListeners();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The inflated root fills this frame; this frame's own size and margins are set later by
        // hasAdContent.
        addView(rootLayout, params);
    }

    /**
     * Maps the tracker's template type to a layout. Types 3 and 7 share one layout, but
     * hasAdContent still sizes 7 through its last branch, like template 0.
     */
    private void resolveLayoutByTemplate() {
        templateType = adTracker.getTemplateType();
        switch (templateType) {
            case 0:
                layoutResId = R.layout.xw8;
                break;
            case 1:
                layoutResId = R.layout.q96;
                break;
            case 2:
                layoutResId = R.layout.uoe;
                break;
            case 3:
            case 7:
                layoutResId = R.layout.wjj;
                break;
            case 4:
                layoutResId = R.layout.n_u;
                break;
            case 5:
                layoutResId = R.layout.uzo;
                break;
            case 6:
                layoutResId = R.layout.o_8;
                break;
            default:
                // Unknown template types fall back to template 0.
                templateType = 0;
                layoutResId = R.layout.xw8;
                break;
        }
    }

    private void setupClickListeners() {
        // A no-op listener on the whole view, so taps on empty parts of the frame are consumed
        // here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        if (actionButton != null) {
            // The action button gets the base class's download listener; the layout decides
            // whether the button exists at all.
            setDownloadListener(actionButton);
        }
    }

    /**
     * Fills the optional info panel (title, description, rating and three action buttons) only
     * when the ad has a title. Any missing view or failing call lands in the catch block, which
     * leaves the remaining views unbound.
     */
    private void bindAdInfo() {
        try {
            String title = adData.getTitle();

            if (!TextUtils.isEmpty(title)) {
                String deviceId = DeviceInfo.getDeviceId();
                LogUtil.debugWithStack(StringCipher.decode(new byte[]{}, 14), TextDecoder.decode(new byte[]{}, 175) + deviceId);
                String action1 = TextDecoder.decode(new byte[]{}, 50);
                String action2 = TextDecoder.decode(new byte[]{}, 167);
                String action3 = StringCipher.decode(new byte[]{}, 76);
                // If the device identifier contains a specific decoded marker, all three button
                // labels switch to an alternate set; the click handlers stay the same either way.
                if (deviceId.contains(StringCipher.decode(new byte[]{}, 47))) {
                    action1 = TextDecoder.decode(new byte[]{}, 143);
                    action2 = TextDecoder.decode(new byte[]{}, 177);
                    action3 = StringCipher.decode(new byte[]{}, 212);
                }
                RelativeLayout infoLayout = rootLayout.findViewById(R.id.ya);
                titleView = rootLayout.findViewById(R.id.ua9);
                descriptionView = rootLayout.findViewById(R.id.cjv);
                ratingView = rootLayout.findViewById(R.id.paz);
                firstButton = rootLayout.findViewById(R.id.nm7);
                secondButton = rootLayout.findViewById(R.id.l4q);
                thirdButton = rootLayout.findViewById(R.id.mxz);
                // The panel is made visible only on this branch; with an empty title it keeps
                // whatever visibility the layout declares.
                infoLayout.setVisibility(VISIBLE);
                String description = adData.getDescription();
                String rating = adData.getAppRating();
                titleView.setText(title);
                descriptionView.setText(description);
                ratingView.setText(rating);

                LogUtil.debug(TextDecoder.decode(new byte[]{}, 203), StringCipher.decode(new byte[]{}, 182) + title + StringCipher.decode(new byte[]{}, 74) + description + TextDecoder.decode(new byte[]{}, 190) + rating);

                firstButton.setText(action1);
                // Each button reports a different interaction type to the ad content and passes
                // the tapped view along.
                firstButton.setOnClickListener(this::reportFirstAction);
                secondButton.setText(action2);
                secondButton.setOnClickListener(this::reportSecondAction);
                thirdButton.setText(action3);
                thirdButton.setOnClickListener(this::reportThirdAction);
            } else {
                LogUtil.debug(StringCipher.decode(new byte[]{}, 153), TextDecoder.decode(new byte[]{}, 201));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 51), StringCipher.decode(new byte[]{}, 236) + e);
        }
    }

    private void reportFirstAction(View v) {
        adData.performAction(AdContent.Interaction.Type.FIRST, v);
    }

    private void reportSecondAction(View v) {
        adData.performAction(AdContent.Interaction.Type.SECOND, v);
    }

    private void reportThirdAction(View v) {
        adData.performAction(AdContent.Interaction.Type.THIRD, v);
    }

    @Override
    public boolean hasAdContent() {
        try {
            LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 11), StringCipher.decode(new byte[]{}, 246) + adTracker.getAdId());
            // Raw width and height come from the current activity's screen size. They are the base
            // for the percentage placement and the fallback square sizes.
            IntPair size = DeviceInfoUtils.getScreenSize(AdManager.getSharedInstance().getCurrentActivity());
            int rawWidth = size.getFirst();
            int rawHeight = size.getSecond();
            int displayWidth = Integer.parseInt(adTracker.getParam(StringCipher.decode(new byte[]{}, 202)));
            int displayHeight = Integer.parseInt(adTracker.getParam(StringCipher.decode(new byte[]{}, 54)));
            boolean isPortrait;
            // When both configured display dimensions are non-zero, isPortrait is forced to false,
            // and the fallback params further down then use a rawHeight square.
            if (displayWidth != 0 && displayHeight != 0) {
                isPortrait = false;
            } else {
                isPortrait = AdRegistry.isPortrait(AdManager.getSharedInstance().getContext());
                if (isPortrait) {
                    displayWidth = rawWidth;
                    displayHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    displayWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                    displayHeight = rawHeight;
                }
            }
            // The weighted picker returns a pair whose first value becomes y and whose second
            // becomes x. In the layout listener, -1 in either slot means that axis has no
            // position.
            Pair<Integer, Integer> lastLocation = WeightedRandomPicker.pickWeighted(adTracker.getParam(TextDecoder.decode(new byte[]{}, 141)));
            int y = lastLocation.first;
            int x = lastLocation.second;
            // One percent of the raw screen width and height; percentage positions are multiplied
            // by these to get pixels.
            float xPart = rawWidth / 100f;
            float yPart = rawHeight / 100f;
            int marginLeft = Integer.parseInt(adTracker.getParam(StringCipher.decode(new byte[]{}, 112)));
            int marginTop = Integer.parseInt(adTracker.getParam(TextDecoder.decode(new byte[]{}, 73)));
            adWidth = Integer.parseInt(adTracker.getParam(StringCipher.decode(new byte[]{90, 81, 120, 113, 69, 51, 77, 61, 10}, 25)));
            leftMargin = Integer.parseInt(adTracker.getParam(StringCipher.decode(new byte[]{75, 65, 61, 61, 10}, 218)));
            topMargin = Integer.parseInt(adTracker.getParam(TextDecoder.decode(new byte[]{}, 202)));
            LogUtil.debugMessage(StringCipher.decode(new byte[]{56, 74, 88, 103, 111, 56, 113, 65, 43, 121, 90, 106, 81, 103, 80, 57, 52, 56, 68, 72, 74, 119, 61, 61, 10}, 159),
                    TextDecoder.decode(new byte[]{25, 113, 28, 102, 47, 117, 71, -35, -108, -100, -109}, 237) + adTracker.getAdId());
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{-60, -95, -44, -105, -2, -76, -49, 18, 87, 118, 55, -55, -41, -12, -13, 19}, 157),
                    TextDecoder.decode(new byte[]{49, 82, 34, 74, 39, 119, 50, -16, -76, -84, -10}, 225) + rawWidth);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{110, 118, 117, 79, 122, 97, 84, 117, 108, 85, 103, 78, 76, 71, 50, 84, 106, 97, 54, 112, 83, 81, 61, 61, 10}, 10),
                    TextDecoder.decode(new byte[]{85, 54, 70, 46, 67, 19, 73, -121, -50, -59, -97, 114}, 43) + rawHeight);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{78, 43, 94, 29, 116, 62, 69, -104, -35, -4, -67, 67, 93, 126, 121, -103}, 88),
                    StringCipher.decode(new byte[]{102, 82, 82, 121, 67, 50, 115, 61, 10}, 93) + displayWidth);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{118, 78, 109, 115, 55, 52, 98, 77, 116, 50, 111, 118, 68, 107, 43, 120, 114, 52, 121, 76, 97, 119, 61, 61, 10}, 233),
                    StringCipher.decode(new byte[]{71, 72, 48, 87, 102, 66, 120, 87, 10}, 142) + displayHeight);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{78, 43, 94, 29, 116, 62, 69, -104, -35, -4, -67, 67, 93, 126, 121, -103}, 48),
                    StringCipher.decode(new byte[]{57, 53, 55, 121, 111, 78, 65, 61, 10}, 188) + y);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{-24, -115, -8, -69, -46, -104, -29, 62, 123, 90, 27, -27, -5, -40, -33, 63}, 235),
                    StringCipher.decode(new byte[]{100, 120, 53, 121, 73, 70, 69, 61, 10}, 184) + x);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{68, 33, 84, 23, 126, 52, 79, -110, -41, -10, -73, 73, 87, 116, 115, -109}, 221),
                    TextDecoder.decode(new byte[]{-125, -32, -112, -8, -107, -59, -128}, 30) + screenWidth);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{122, 75, 110, 99, 110, 47, 97, 56, 120, 120, 112, 102, 102, 106, 47, 66, 51, 47, 122, 55, 71, 119, 61, 61, 10}, 193),
                    TextDecoder.decode(new byte[]{-79, -46, -94, -54, -89, -9, -83}, 33) + screenHeight);
            // Clamps the ad so it fits below its top margin, then centres it horizontally. For
            // example, rawHeight 1000, topMargin 200 and adWidth 900 give adWidth 800; with
            // screenWidth 1920, leftMargin becomes (1920-800)/2 = 560.
            if (adWidth + topMargin > rawHeight) {
                adWidth = rawHeight - topMargin;
                leftMargin = (screenWidth - adWidth) / 2;
            } else if (topMargin > rawHeight) {
                // This branch is reached only when the first test fails, meaning the ad fits but
                // the top margin alone exceeds the screen height. The error is reported, loaded is
                // cleared, and the method returns false.
                adTracker.reportError(StringCipher.decode(new byte[]{118, 52, 54, 49, 10}, 89),
                        TextDecoder.decode(new byte[]{121, -100, 30, -81, 66, -40, 109, 34, -72, 90, -115, -91, 98, -51, 22, 20, 125, 78, 116}, 104));
                loaded = false;
                return false;
            }
            // The ad is made square here; templates 1 and 3 later replace this height.
            adHeight = adWidth;
            LogUtil.debugMessage(StringCipher.decode(new byte[]{112, 77, 71, 48, 57, 53, 55, 85, 114, 51, 73, 51, 70, 108, 101, 112, 116, 53, 83, 84, 99, 119, 61, 61, 10}, 173),
                    StringCipher.decode(new byte[]{56, 53, 118, 50, 106, 78, 48, 61, 10}, 236) + topMargin);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{51, 114, 118, 79, 106, 101, 83, 117, 49, 81, 104, 78, 98, 67, 51, 84, 122, 101, 55, 112, 67, 81, 61, 61, 10}, 146),
                    StringCipher.decode(new byte[]{99, 120, 116, 50, 68, 70, 119, 61, 10}, 48) + leftMargin);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{103, 79, 87, 81, 48, 55, 114, 119, 105, 49, 89, 84, 77, 110, 79, 78, 107, 55, 67, 51, 86, 119, 61, 61, 10}, 55),
                    TextDecoder.decode(new byte[]{17, 121, 20, 110, 49}, 145) + adWidth);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{94, 59, 78, 13, 100, 46, 85, -120, -51, -20, -83, 83, 77, 110, 105, -119}, 226),
                    StringCipher.decode(new byte[]{73, 48, 115, 109, 88, 66, 119, 61, 10}, 250) + adHeight);
            FrameLayout.LayoutParams params;
            // A zero width or height from the parameters switches to a square based on the screen,
            // plus a listener that positions the view once its real size is known.
            if (adWidth != 0 && adHeight != 0) {
                params = new FrameLayout.LayoutParams(adWidth, adHeight);
            } else {
                if (isPortrait) {
                    params = new FrameLayout.LayoutParams(rawWidth, rawWidth);
                } else {
                    params = new FrameLayout.LayoutParams(rawHeight, rawHeight);
                }
                // Reposition the view whenever its measured size changes.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public int topMargin;
                    public int leftMargin;
                    public int lastHeight = 0;
                    public int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        // Work happens only when the measured size changes, so repeated layout
                        // passes at the same size do nothing. The setLayoutParams call at the end
                        // triggers another pass, which then finds the size unchanged.
                        if (lastHeight != getHeight() || lastWidth != getWidth()) {
                            int posX = x;
                            int posY = y;
                            lastHeight = getHeight();
                            lastWidth = getWidth();
                            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 123), StringCipher.decode(new byte[]{}, 130) + adTracker.getPlacement() + this);
                            String rawWidthSuffix = StringCipher.decode(new byte[]{}, 16);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 89)), rawWidth, rawWidthSuffix);
                            String rawHeightSuffix = StringCipher.decode(new byte[]{}, 111);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 15)), rawHeight, rawHeightSuffix);
                            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 228), StringCipher.decode(new byte[]{}, 51) + posY);
                            LogUtil.debugWithStack(StringCipher.decode(new byte[]{}, 202), TextDecoder.decode(new byte[]{}, 173) + posX);
                            String lastWidthSuffix = StringCipher.decode(new byte[]{}, 181);
                            MiscHelper.appendAll(new StringBuilder().append(StringCipher.decode(new byte[]{}, 64)), lastWidth, lastWidthSuffix);
                            String lastHeightSuffix = StringCipher.decode(new byte[]{}, 203);
                            MiscHelper.appendAll(new StringBuilder().append(StringCipher.decode(new byte[]{}, 223)), lastHeight, lastHeightSuffix);
                            // With no picked position on either axis, the placement name chooses a
                            // preset. The first placement sits 20 percent down and centred
                            // horizontally in portrait, or centred vertically and 20 percent in
                            // from the left in landscape. The second sits 80 percent down in
                            // portrait, and the third is centred. Any other placement uses the
                            // configured margins.
                            if (posX == -1 && posY == -1) {
                                if (StringCipher.decode(new byte[]{}, 236).equals(adTracker.getPlacement())) {
                                    if (rawHeight > rawWidth) {
                                        posY = 50;
                                        posX = 20;
                                    } else {
                                        posX = 50;
                                        posY = 20;
                                    }
                                    // Margins centre the view on the chosen percentage point. In
                                    // portrait, with rawHeight 2000 (yPart 20) and a view 600
                                    // high, topMargin = 20*20 - 300 = 100.
                                    topMargin = (int) (posX * yPart) - lastHeight / 2;
                                    leftMargin = (int) (posY * xPart) - lastWidth / 2;
                                } else if (StringCipher.decode(new byte[]{}, 251).equals(adTracker.getPlacement())) {
                                    if (rawHeight > rawWidth) {
                                        posX = 80;
                                        posY = 50;
                                    } else {
                                        posY = 80;
                                        posX = 50;
                                    }
                                    topMargin = (int) (posX * yPart) - lastHeight / 2;
                                    leftMargin = (int) (posY * xPart) - lastWidth / 2;
                                } else if (adTracker.getPlacement().equals(TextDecoder.decode(new byte[]{}, 184))) {
                                    posX = 50;
                                    posY = 50;
                                    topMargin = (int) (posX * yPart) - lastHeight / 2;
                                    leftMargin = (int) (posY * xPart) - lastWidth / 2;
                                } else {
                                    topMargin = marginTop;
                                    leftMargin = marginLeft;
                                }
                            } else {
                                // With a picked position, a missing axis defaults to 50, and the
                                // vertical value is flipped so it counts from the bottom. For
                                // example, x 30 becomes 70; with yPart 20 and a view 600 high,
                                // topMargin = 1400 - 300 = 1100.
                                if (posX == -1) {
                                    posX = 50;
                                }
                                posX = 100 - posX;
                                topMargin = (int) (posX * yPart) - lastHeight / 2;
                                if (posY == -1) {
                                    posY = 50;
                                }
                                // The horizontal value is used without flipping. For example, y -1
                                // becomes 50; with rawWidth 1080 (xPart 10.8) and a view 540 wide,
                                // leftMargin = 540 - 270 = 270.
                                leftMargin = (int) (posY * xPart) - lastWidth / 2;
                            }
                            ViewGroup.LayoutParams layoutParams = getLayoutParams();
                            // Margins are applied only when the parent gave this view FrameLayout
                            // params; otherwise they are computed but not used.
                            if (layoutParams instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
                                ((FrameLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
                            }

                            LogUtil.debugWithStack(StringCipher.decode(new byte[]{}, 47), StringCipher.decode(new byte[]{}, 104) + posY);
                            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 178), StringCipher.decode(new byte[]{}, 12) + posX);
                            String leftSuffix = StringCipher.decode(new byte[]{}, 1);
                            MiscHelper.appendAll(new StringBuilder().append(StringCipher.decode(new byte[]{}, 108)), leftMargin, leftSuffix);
                            String topSuffix = TextDecoder.decode(new byte[]{}, 99);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 110)), topMargin, topSuffix);
                            String paramsWidthSuffix = TextDecoder.decode(new byte[]{}, 1);
                            MiscHelper.appendAll(new StringBuilder().append(StringCipher.decode(new byte[]{}, 64)), layoutParams.width, paramsWidthSuffix);
                            String paramsHeightSuffix = StringCipher.decode(new byte[]{}, 130);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 222)), layoutParams.height, paramsHeightSuffix);
                            String viewWidthSuffix = TextDecoder.decode(new byte[]{}, 221);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 139)), lastWidth, viewWidthSuffix);
                            String viewHeightSuffix = StringCipher.decode(new byte[]{}, 238);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 222)), lastHeight, viewHeightSuffix);
                            setLayoutParams(layoutParams);
                        }
                    }
                });
            }

            params.topMargin = topMargin;
            params.leftMargin = leftMargin;
            int currentIndex;
            // Templates 4, 5 and 6 size the action button from the ad size and scale all text from
            // the button height; these layouts are assumed to contain the action and body views.
            if (templateType > 3 && templateType < 7) {
                ViewGroup.LayoutParams buttonParams = actionButton.getLayoutParams();
                int buttonWidth = buttonParams.width;
                int buttonHeight = buttonParams.height;
                if (templateType == 4) {
                    // The button is 3/7 of the ad width, with a 9:4 width-to-height ratio. For
                    // adWidth 700 that is 300 by 133.
                    buttonWidth = 3 * adWidth / 7;
                    buttonHeight = 4 * buttonWidth / 9;
                } else if (templateType == 5) {
                    // Template 5 keeps the layout's button width and only proposes a height of one
                    // sixth of the ad height.
                    buttonHeight = adHeight / 6;
                } else if (templateType == 6) {
                    try {
                        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ratioLayout.getLayoutParams();
                        // Template 6 pushes the media container down by one twentieth of the ad
                        // height. The cast needs RelativeLayout params, and a failure is only
                        // printed.
                        rlp.topMargin = adHeight / 20;
                        ratioLayout.setLayoutParams(rlp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    buttonWidth = 3 * adWidth / 7;
                    buttonHeight = 4 * buttonWidth / 9;
                }
                // The computed height can only shrink the button, never enlarge it, while the
                // width is always replaced.
                if (buttonParams.height > buttonHeight) {
                    buttonParams.height = buttonHeight;
                }
                buttonParams.width = buttonWidth;

                // Text size is two fifths of the final button height, converted from pixels to sp.
                // The button caps it at 18, the body uses it uncapped, and the headline uses it
                // plus 5.
                float fontSize = DensityUtil.pxToSp(getContext(), buttonParams.height * 2 / 5);

                actionButton.setTextSize(fontSize > 18 ? 18 : fontSize);
                actionButton.setLayoutParams(buttonParams);
                bodyView.setTextSize(fontSize);
                TextView textView = rootLayout.findViewById(R.id.qk_);
                if (textView != null) {
                    textView.setTextSize(fontSize + 5);
                }

            } else if (templateType == 1) {
                // Template 1 fills its parent with no margins, records the full screen size as the
                // ad size, and gives the media container a 16:9 ratio.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.topMargin = 0;
                params.leftMargin = 0;
                adWidth = screenWidth;
                adHeight = screenHeight;
                leftMargin = 0;
                topMargin = 0;
                ratioLayout.setRatio(16 / 9.0f);
            } else if (templateType == 2) {
                // Template 2 keeps the configured size.
            } else if (templateType == 3) {
                // Template 3 sets the height to three quarters of the params width, which is
                // adWidth or the fallback square side. For 800 that gives 600, and the recorded
                // adHeight changes with it.
                params.height = adHeight = 3 * params.width / 4;
                if (headlineView != null) {
                    // Text sizes are in pixels, scaled against a 720-pixel-wide reference. adWidth
                    // 720 gives a 40 px headline and 33 px body, and 360 gives 20 and 16.
                    headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * adWidth / 720);
                }
                if (bodyView != null) {
                    bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 33 * adWidth / 720);
                }
                if (actionButton != null) {
                    ViewGroup.LayoutParams buttonParams = actionButton.getLayoutParams();

                    // The button is half the ad width and 110/598 of it tall. For adWidth 598 that
                    // is 299 by 110, with text at 0.4 of 110 px converted to sp.
                    buttonParams.width = adWidth / 2;
                    buttonParams.height = (110 * adWidth / 598);

                    float textSize = DensityUtil.pxToSp(getContext(), (110 * adWidth / 598f)) * 4 / 10;
                    actionButton.setTextSize(textSize);
                    actionButton.setLayoutParams(buttonParams);
                }
                // The layout must contain this image id, because Glide loads the animated border
                // drawable into it without a null check.
                ImageView gifImageView = rootLayout.findViewById(R.id.w_n);
                Glide.with(getContext())
                        .load(R.drawable.native_msg_gif_border)
                        .into(gifImageView);

            } else {
                if (headlineView != null) {
                    headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * adWidth / 720);
                }
                if (bodyView != null) {
                    bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 33 * adWidth / 720);
                }
                if (backgroundView != null) {
                    ViewGroup.LayoutParams backgroundParams = backgroundView.getLayoutParams();
                    // The icon becomes a square of 54/720 of the ad width. For adWidth 720 that is
                    // 54 px on each side.
                    currentIndex = 18 * adWidth;
                    backgroundParams.height = 3 * currentIndex / 720;

                    backgroundParams.width = 3 * currentIndex / 720;

                    backgroundView.setLayoutParams(backgroundParams);
                }
                if (actionButton != null) {
                    ViewGroup.LayoutParams buttonParams = actionButton.getLayoutParams();
                    buttonParams.width = adWidth / 2;
                    buttonParams.height = (110 * adWidth / 598);

                    float textSize = DensityUtil.pxToSp(getContext(), (110 * adWidth / 598f)) * 4 / 10;
                    actionButton.setTextSize(textSize);
                    actionButton.setLayoutParams(buttonParams);
                }
                ImageView gifImageView = rootLayout.findViewById(R.id.w_n);
                Glide.with(getContext())
                        .load(R.drawable.native_msg_gif_border)
                        .into(gifImageView);
            }

            params.topMargin = topMargin;
            params.leftMargin = leftMargin;
            // The final params are set on this view, and the resulting size and margins are stored
            // in the tracker under parameter keys so later readers see the computed geometry.
            setLayoutParams(params);
            adTracker.putParam(TextDecoder.decode(new byte[]{}, 28), "" + adWidth);
            adTracker.putParam(TextDecoder.decode(new byte[]{}, 148), "" + adHeight);
            adTracker.putParam(TextDecoder.decode(new byte[]{}, 130), "" + leftMargin);
            adTracker.putParam(StringCipher.decode(new byte[]{}, 233), "" + topMargin);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 26), StringCipher.decode(new byte[]{}, 155) + leftMargin);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 95), TextDecoder.decode(new byte[]{}, 123) + topMargin);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 25), StringCipher.decode(new byte[]{}, 127) + adWidth);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 117), TextDecoder.decode(new byte[]{}, 20) + adHeight);
            LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 65), TextDecoder.decode(new byte[]{}, 8) + params.width);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 158), StringCipher.decode(new byte[]{}, 206) + params.height);
            return true;
        } catch (Exception e) {
            // Any exception in the sizing code is reported to the tracker and makes this method
            // return false instead of throwing.
            adTracker.reportError(StringCipher.decode(new byte[]{}, 119), StringCipher.decode(new byte[]{}, 106));
            LogUtil.debugWithThrowable(StringCipher.decode(new byte[]{}, 25), StringCipher.decode(new byte[]{}, 56) + adTracker.getAdId() + StringCipher.decode(new byte[]{}, 48), e);
            return false;
        }
    }

    @Override
    public void renderAd(AdHost adHost, String formatTime) {
        super.renderAd(adHost, formatTime);

        try {
            HashMap<String, String> map = adTracker.getExtras();

            // Hiding needs a non-empty extras map in which a specific decoded key holds a specific
            // decoded value; a null or empty map always leaves the close button available.
            boolean hideClose = map != null && map.size() > 0;
            if (hideClose) {
                hideClose = TextUtils.equals(map.get(StringCipher.decode(new byte[]{}, 190)), TextDecoder.decode(new byte[]{}, 32));
            }

            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 56), StringCipher.decode(new byte[]{}, 23) + hideClose);
            int closeDelay;
            if (!hideClose) {
                // A positive timeout delays showing the button by that many milliseconds; zero or
                // negative shows it at once.
                closeDelay = getTimeoutValue(adTracker);
                if (closeDelay > 0) {
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeButton.setVisibility(VISIBLE);
                        }
                    }, (long) closeDelay);
                } else {
                    closeButton.setVisibility(VISIBLE);
                }
            } else {
                closeButton.setVisibility(GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageViewParams(final Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.vi4);

        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;

        float minSize = 150.0f;
        // Images under 150 px in either dimension keep their pixel size instead of filling the
        // container. For example, 120 by 400 shows at 120 by 400, centred.
        if (imgWidth < minSize || imgHeight < minSize) {
            imageParams.width = imgWidth;
            imageParams.height = imgHeight;
        }
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 7), StringCipher.decode(new byte[]{}, 188) + templateType + StringCipher.decode(new byte[]{}, 118) + ratioLayout.getRatio());

        // A mutable RGB_565 copy becomes the background source and is kept so closeAd can recycle
        // it; the original bitmap is shown unchanged in the foreground image.
        copiedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupBackground(ratioLayout, copiedBitmap);
        ratioLayout.addView(imageView, imageParams);

        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(final View mediaView) {
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaParams.gravity = Gravity.CENTER;

        setupBackground(ratioLayout, adData.getBitmap());
        ratioLayout.addView(mediaView, mediaParams);

        setGGLogo(logoLayout);
    }

    /**
     * Adds a background layer and the u7y mask to the container. With a bitmap, the layer uses it
     * at once; with only a URL, it shows a placeholder and fills it in asynchronously; with
     * neither, the container just gets a solid colour.
     */
    private void setupBackground(RatioFrameLayout container, Bitmap sourceBitmap) {
        if (sourceBitmap != null) {
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            ImageView bgImage = createPlaceholderImage(getContext(), sourceBitmap);
            bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // CENTER_CROP fills the container completely, and the mask added next stretches over
            // it with FIT_XY.
            container.addView(bgImage, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.u7y);
            container.addView(maskView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The placeholder and mask are added before the load starts, so the stacking order
                // is the same as on the bitmap path whatever the load outcome.
                ImageView bgImage = createPlaceholderImage(getContext(), null);
                FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                bgParams.gravity = Gravity.CENTER;
                container.addView(bgImage, bgParams);

                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.u7y);
                container.addView(maskView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageLoader2.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String error) {
                        // If adTracker is null when the load fails, the callback only logs.
                        // Otherwise the container gets a fixed colour in place of the image.
                        if (adTracker == null) {
                            LogUtil.debug(StringCipher.decode(new byte[]{}, 239), TextDecoder.decode(new byte[]{}, 0));
                            return;
                        }
                        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 218), TextDecoder.decode(new byte[]{}, 205) + error);
                        int defaultColor = Color.parseColor(TextDecoder.decode(new byte[]{}, 250));
                        container.setBackgroundColor(defaultColor);
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap loadedBitmap) {
                        if (adTracker == null) {
                            LogUtil.debug(TextDecoder.decode(new byte[]{}, 240), TextDecoder.decode(new byte[]{}, 31));
                            return;
                        }

                        if (loadedBitmap == null) {
                            LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 229), StringCipher.decode(new byte[]{}, 57));
                            int defaultColor = Color.parseColor(TextDecoder.decode(new byte[]{}, 147));
                            container.setBackgroundColor(defaultColor);
                        } else {
                            LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 208), StringCipher.decode(new byte[]{}, 63));

                            // The loaded bitmap replaces copiedBitmap, so closeAd recycles this
                            // one instead of any earlier copy.
                            copiedBitmap = loadedBitmap;
                            bgImage.setImageBitmap(copiedBitmap);
                        }
                    }
                });
            } else {
                // With no bitmap and no URL, only a solid colour is set and no image views are
                // added.
                int fallbackColor = Color.parseColor(TextDecoder.decode(new byte[]{}, 194));
                container.setBackgroundColor(fallbackColor);
            }
        }

        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 167), TextDecoder.decode(new byte[]{}, 232));
    }

    @Override
    public void closeAd() {
        LogUtil.debug(TextDecoder.decode(new byte[]{}, 65), StringCipher.decode(new byte[]{}, 245) + adTracker.getAdId());
        super.closeAd();

        if (copiedBitmap != null && !copiedBitmap.isRecycled()) {
            copiedBitmap.recycle();
            copiedBitmap = null;
        }
    }

    @Override
    public String getAdType() {
        return TextDecoder.decode(new byte[]{}, 10);
    }
}

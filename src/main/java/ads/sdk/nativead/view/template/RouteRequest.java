/*
 * Builds a native ad's view tree, sizes and places it inside its parent from server parameters,
 * and wires up its close controls. prepareView must run first. It picks the view tree by layout
 * type, binds listeners and sets rootView, ratioLayout, contentLayout and adType, which every
 * later method reads. hasAdContent or updateNatAdCoordinates then read width, height, offset and
 * size-frame parameters from adTracker and choose layout params by layout type and placement id.
 * Each returns false when a step inside its try throws. setImageViewParams and setMediaViewParams
 * add the creative into ratioLayout. For the fallback layout type, a global layout listener
 * re-centres the view on percentage coordinates each time its measured size changes.
 */
package ads.sdk.nativead.view.template;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.strings.decoder.core.StringDecoder;
import com.lql.wlqx.R;
import com.dorlemex.RatioFrameLayout;

import java.util.Random;

import app.util.text.helper.MiscHelper;
import ads.base.strings.codec.impl.TextDecoder;
import ads.sdk.common.app.config.AdConfig;
import app.report.AdManager;
import app.cache2.LogUtil;
import app.cache2.DeviceInfoUtils;
import app.cache2.IntPair;
import app.log.toast.AdRegistry;
import app.log.toast.DensityUtil;
import ads.sdk.common.utils.h5.H5PlayManager;
import ads.sdk.common.utils.h5.service.H5PlayService;
import ad.manager.AdHost;
import app.ads.WidthHelper;
import ad.nativead.AdSlot2;
import ad.nativead.AdBinder;
import ads.nativead.ui.NativeAdView;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteRequest extends NativeAdView {
    private static final String TAG = TextDecoder.decode(new byte[]{}, 243);
    /**
     * Top of the view tree built in prepareView: either a plain white FrameLayout or the inflated
     * layout. It is added to this view with FrameLayout params, which the later casts of its
     * layout params rely on.
     */
    private ViewGroup rootView;
    /**
     * Found only in the inflated layout; it stays null when prepareView builds the bare frame.
     */
    private RelativeLayout contentLayout;
    /**
     * Holds the creative. Image and media views are added into it, and its id is the media view id
     * handed to AdBinder.
     */
    private RatioFrameLayout ratioLayout;
    /**
     * Set only from the inflated layout. Both closeButton and closeButtonTop call closeAd, and the
     * sizing methods show one of them according to a config mode.
     */
    private ImageView closeButton;
    private ImageView closeButtonTop;
    /**
     * Its touch listener consumes every event, so touches on it never reach a click listener or
     * the views beneath it.
     */
    private ImageView miCloseButtonTop;
    private ImageView infoButton;
    /**
     * Copied from the tracker's layout type in prepareView and compared in the sizing methods,
     * onClick and setMediaViewParams. The fallback sizing branch overwrites it with a fixed
     * constant.
     */
    private String adType;
    /**
     * Closes the ad on click. setMiCloseClick resizes it to a square whose side in dp is passed by
     * the caller, between 10 and 20 for every caller in this class.
     */
    private ImageView miCloseButton;
    private AdHost mAdHost;
    /**
     * Starts false and becomes true when a sizing method shows the secondary close controls for a
     * positive close time.
     */
    private boolean hasMiClose = false;

    /**
     * Only passes the context and slot to NativeAdView; no views exist until prepareView runs.
     */
    public RouteRequest(@NonNull Context context, AdSlot2 adContainer) {
        super(context, adContainer);
    }

    /**
     * Reads an integer dp value from the tracker parameters and converts it to pixels. A missing
     * or non-numeric parameter makes Integer.parseInt throw NumberFormatException, which is not
     * caught here.
     */
    private int getIconDisplayHeight() {
        int height = Integer.parseInt(adTracker.getParam(StringDecoder.decode(new byte[]{}, 221)));
        return DensityUtil.dp2px(getContext(), height);
    }

    /**
     * Same steps as getIconDisplayHeight, with a different parameter key.
     */
    private int getIconDisplayWidth() {
        int width = Integer.parseInt(adTracker.getParam(TextDecoder.decode(new byte[]{}, 73)));

        return DensityUtil.dp2px(getContext(), width);
    }

    /**
     * Attaches listeners to whichever controls prepareView found. The null checks matter because
     * the bare-frame layout leaves all four button fields null.
     */
    private void bindClickListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }

        if (closeButtonTop != null) {
            closeButtonTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAd();
                }
            });
        }

        // Returning true consumes the whole gesture here, so this control only logs and never
        // closes the ad.
        if (miCloseButtonTop != null) {
            miCloseButtonTop.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtil.debug(TextDecoder.decode(new byte[]{}, 63),
                            StringDecoder.decode(new byte[]{}, 252));
                    return true;
                }
            });
        }

        // The secondary close button logs the tap before delegating to closeAd like the other
        // close buttons.
        if (miCloseButton != null) {
            miCloseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.debug(TextDecoder.decode(new byte[]{}, 129),
                            StringDecoder.decode(new byte[]{}, 165));
                    closeAd();
                }
            });
        }

        // An empty listener on the ad view itself. Setting a click listener marks the view
        // clickable, so taps on the view are consumed until the sizing methods call
        // setClickable(false).
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void closeAd() {
        super.closeAd();
    }

    /**
     * Parses sizeRange as JSON, reads one nested object and returns its two integer fields as a
     * pair, in the order they are read. Any failure is caught as Throwable and yields (-1, -1);
     * failures include null or malformed input, a missing nested object and a missing or
     * non-integer field. The layout listener treats (-1, -1) as no size given.
     */
    public Pair<Integer, Integer> parseSizeJson(String sizeRange) {
        try {
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 215) + sizeRange);

            //解析json
            JSONObject jSONObject = new JSONObject(sizeRange);
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 117), TextDecoder.decode(new byte[]{}, 232) + jSONObject);
            JSONObject sizeObject = jSONObject.getJSONObject(TextDecoder.decode(new byte[]{}, 128));

            int value = sizeObject.getInt(TextDecoder.decode(new byte[]{}, 48));
            int key = sizeObject.getInt(TextDecoder.decode(new byte[]{}, 0));
            LogUtil.debug(
                    TextDecoder.decode(new byte[]{}, 203),
                    TextDecoder.decode(new byte[]{}, 171) + value);
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 25), TextDecoder.decode(new byte[]{}, 197) + key);

            // updateNatAdCoordinates uses first as the horizontal percentage and second as the
            // vertical one.
            return new Pair<>(value, key);

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugWithThrowable(
                    TextDecoder.decode(new byte[]{}, 232),
                    TextDecoder.decode(new byte[]{}, 218) + e.getMessage(), e);
            // The same (-1, -1) pair that parseWeightedSize returns, so both parsers feed the
            // listener the same no-size signal.
            return new Pair<>(-1, -1);
        }
    }


    /**
     * Runs after the base click handling. For one placement id combined with one layout type, it
     * grows the secondary close button to 20 dp, the upper end of the range the sizing methods
     * clamp to.
     */
    @Override
    public void onClick() {
        super.onClick();
        // Starts empty so a null or empty pos id matches none of the ids compared below. Ids are
        // compared in lower case, so the constants they are matched against must be lower case
        // too.
        String placementId = "";
        if (!TextUtils.isEmpty(adTracker.getPosId())) {
            placementId = adTracker.getPosId().toLowerCase();
        }

        if (TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 205)) && TextDecoder.decode(new byte[]{}, 41).equals(adType)) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 171));
            setMiCloseClick(20.0f);
        }
    }

    /**
     * Must run before hasAdContent, updateNatAdCoordinates and the creative methods, since they
     * use rootView, ratioLayout, contentLayout and adType set here.
     */
    @Override
    public void prepareView() {
        adType = adTracker.getLayoutType();
        FrameLayout.LayoutParams lp;
        // This layout type gets a bare white frame holding only a RatioFrameLayout, so none of the
        // close or info controls exist for it.
        if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, 44))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            ratioLayout = new RatioFrameLayout(getContext());
            rootView.addView(ratioLayout);
            lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated with a null parent, so the tree carries no layout params until addView
            // below gives it FrameLayout params.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.lkz, null);
            contentLayout = rootView.findViewById(R.id.ujt);
            ratioLayout = rootView.findViewById(R.id.ijj);

            closeButton = rootView.findViewById(R.id.opv);
            closeButtonTop = rootView.findViewById(R.id.ny4);

            miCloseButtonTop = rootView.findViewById(R.id.cn3);
            infoButton = rootView.findViewById(R.id.jyq);
            miCloseButton = rootView.findViewById(R.id.xo_);
            lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        // The media view id handed to the binder is the RatioFrameLayout's id in the inflated
        // layout.
        viewConfig = new AdBinder.Builder(rootView).setMediaViewId(R.id.ijj);
        // Bound after the lookups above, because the listener setup skips any control that is
        // still null.
        bindClickListeners();

        childViews.add(contentLayout);
        childViews.add(ratioLayout);

        // Centres the whole tree inside this view; both branches build the same wrapped params.
        lp.gravity = Gravity.CENTER;
        addView(rootView, lp);
    }

    /**
     * Reads the tracker's layout type afresh, so it can differ from the adType field once the
     * fallback sizing branch has overwritten that field.
     */
    @Override
    public String getAdType() {
        return adTracker.getLayoutType();
    }

    /**
     * Picks one entry of the frame array at random, weighted by the matching entry of the weight array.
     *
     * @param sizeRange size configuration JSON
     * @return the picked size, or (-1, -1) when none is picked
     */
    public Pair<Integer, Integer> parseWeightedSize(String sizeRange) {
        try {
            LogUtil.debug(
                    StringDecoder.decode(new byte[]{}, 104),
                    TextDecoder.decode(new byte[]{}, 223) + sizeRange);

            JSONObject JsonObject = new JSONObject(sizeRange);
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 30) + JsonObject);
            JSONArray frameArray = JsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 129));
            JSONArray weightArray = JsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 141));

            // A missing frame array means no size, and (-1, -1) makes the layout listener fall
            // back to its defaults.
            if (frameArray == null) return new Pair(-1, -1);
            // A weight array of a different length throws here, and the catch below turns that
            // into (-1, -1). When the weight array is absent, length() throws a
            // NullPointerException that the same catch handles, even when the frame array is
            // present.
            if (weightArray.length() != frameArray.length())
                throw new Exception(TextDecoder.decode(new byte[]{67, 53, 89, 69, 55, 48, 102, 43, 67, 66, 117, 49, 80, 54, 117, 119, 72, 57, 115, 43, 81, 70, 86, 121, 78, 101, 113, 69, 100, 106, 120, 121, 116, 55, 57, 85, 122, 77, 72, 117, 10}, 103));
            if (frameArray.length() == 0) {
                return new Pair(-1, -1);
            } else if (frameArray.length() == 1) {
                JSONObject sizeObject = frameArray.getJSONObject(0);
                int width = sizeObject.optInt(StringDecoder.decode(new byte[]{}, 180), -1);
                int height = sizeObject.optInt(StringDecoder.decode(new byte[]{}, 205), -1);

                return new Pair(width, height);
            } else {
                // Weights are summed so that one draw in [0, total) can select an entry in
                // proportion to its weight.
                int totalWeight = 0;
                for (int i = 0; i < weightArray.length(); i++) {
                    totalWeight = totalWeight + weightArray.getInt(i);
                }

                Random randomSeed = new Random();
                // nextInt throws IllegalArgumentException when the total is zero or negative, and
                // the catch turns that into (-1, -1).
                int Sum = randomSeed.nextInt(totalWeight);

                int Cumulative = 0;
                LogUtil.debug(TextDecoder.decode(new byte[]{50, 76, 110, 80, 113, 57, 87, 79, 120, 82, 116, 97, 87, 66, 110, 87, 57, 57, 106, 78, 10}, 147), TextDecoder.decode(new byte[]{}, 245) + totalWeight);
                LogUtil.debug(TextDecoder.decode(new byte[]{84, 105, 57, 90, 80, 85, 77, 89, 85, 52, 51, 77, 122, 111, 57, 65, 89, 85, 53, 98, 10}, 232), StringDecoder.decode(new byte[]{}, 235) + Sum);

                // Walks the running sum and returns the first entry whose cumulative weight
                // exceeds the draw. With weights [1, 3] the total is 4: a draw of 0 picks entry 0,
                // and draws of 1 to 3 pick entry 1, a 1 in 4 against 3 in 4 split. A zero weight
                // never wins, because the running sum does not grow past the draw at that entry.
                for (int i = 0; i < weightArray.length(); i++) {
                    Cumulative = Cumulative + weightArray.getInt(i);

                    if (Sum < Cumulative) {
                        JSONObject frame = frameArray.getJSONObject(i);
                        int width = frame.optInt(StringDecoder.decode(new byte[]{}, 198), -1);
                        int height = frame.optInt(StringDecoder.decode(new byte[]{}, 193), -1);
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 147) + width);
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, 122), TextDecoder.decode(new byte[]{}, 14) + height);
                        LogUtil.debug(TextDecoder.decode(new byte[]{50, 76, 110, 80, 113, 57, 87, 79, 120, 82, 116, 97, 87, 66, 110, 87, 57, 57, 106, 78, 10}, 19), StringDecoder.decode(new byte[]{-109, 2, -67, 84, -28, 119, -125, -67, 45, -90, 47, 50, -98, 105, -122, -10, -53, -3, 127, 32, -56}, 227) + i);
                        LogUtil.debug(TextDecoder.decode(new byte[]{97, 65, 108, 47, 71, 50, 85, 43, 100, 97, 118, 113, 54, 75, 108, 109, 82, 50, 104, 57, 10}, 171), StringDecoder.decode(new byte[]{}, 128) + weightArray.getInt(i));

                        return new Pair(width, height);
                    }
                }

            }
        } catch (Exception e) {
            LogUtil.debugWithThrowable(TextDecoder.decode(new byte[]{}, 97), TextDecoder.decode(new byte[]{}, 60) + e.getMessage(), e);
        }
        // Reached after any caught exception, and also if the loop ends without a pick.
        return new Pair(-1, -1);
    }

    /**
     * Resizes miCloseButton to a square of closeTime dp. Callers clamp closeTime to 10..20, so 5
     * becomes 10, 15 stays 15 and 30 becomes 20. At 10 or less it first replaces the button's
     * params with new RelativeLayout params built from the current ones, with 22 px left and top
     * margins. miCloseButton exists only in the inflated layout.
     */
    private void setMiCloseClick(float closeTime) {
        if (closeTime <= 10) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    miCloseButton.getLayoutParams());
            lp.setMargins(22, 22, 0, 0);
            miCloseButton.setLayoutParams(lp);
        }
        // Width and height are changed on the params object in place, so requestLayout below is
        // what makes the new size take effect.
        miCloseButton.getLayoutParams().width = DensityUtil.dp2px(AdManager.getManager()
                .getApplication(), closeTime);
        miCloseButton.getLayoutParams().height = DensityUtil.dp2px(AdManager.getManager()
                .getApplication(), closeTime);
        miCloseButton.requestLayout();
    }

    /**
     * Sets this view's size and position from tracker parameters, branching by layout type and
     * placement id. Returns true once the final layout params are applied, and false after
     * reporting and logging an exception thrown inside the try. The frame comes from
     * parseWeightedSize, so repeated calls can pick different frames.
     */
    @Override
    public boolean hasAdContent() {
        // Makes the view non-clickable, which undoes the clickable flag set by the empty listener
        // in bindClickListeners; prepareView must therefore run first.
        setEnabled(false);
        setClickable(false);
        IntPair mScreenSize = DeviceInfoUtils.getScreenSize(AdManager.getManager().getCurrentActivity());
        // These parses sit before the try, so a missing or non-numeric parameter throws
        // NumberFormatException out of the method instead of returning false.
        int width = Integer.parseInt(adTracker.getParam(StringDecoder.decode(new byte[]{}, 42)));
        int height = Integer.parseInt(adTracker.getParam(StringDecoder.decode(new byte[]{}, 56)));
        int sdkWidth = mScreenSize.getFirst();
        int sdkHeight = mScreenSize.getSecond();
        // A zero in either dimension replaces both. Tablets get the full screen width with a
        // wrapped height, and phones get a square whose side is the screen height reported by
        // getScreenSize.
        if (width == 0 || height == 0) {
            if (AdRegistry.isTablet(AdManager.getManager().getContext())) {
                width = sdkWidth;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                width = sdkHeight;
                height = width;
            }
        }

        // minWidth and minHeight are screen percentages from the picked frame, or -1 when no frame
        // was picked.
        Pair<Integer, Integer> size = parseWeightedSize(adTracker.getParam(TextDecoder.decode(new byte[]{}, 54)));
        int minWidth = size.first;
        int minHeight = size.second;

        // One percent of the screen in pixels on each axis. For example, a 1080 x 2400 screen
        // gives 10.8 and 24.0.
        float everyWidth = sdkWidth / 100f;
        float everyHeight = sdkHeight / 100f;

        // Offsets are read as raw integers; only the floating branch below turns them into
        // percentages of the screen.
        int leftOffset = Integer.parseInt(adTracker.getParam(TextDecoder.decode(new byte[]{}, 77)));
        int topMargin = Integer.parseInt(adTracker.getParam(StringDecoder.decode(new byte[]{}, 50)));
        FrameLayout.LayoutParams lp;
        // Two placements keep the view wrapped in both directions, and every other placement
        // stretches to the parent's width.
        if (adTracker.getPlacement().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 50)) || adTracker.getPlacement().equalsIgnoreCase((StringDecoder.decode(new byte[]{}, 127)))) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 43) + adTracker.getRequestId());
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 220) + sdkWidth);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 46), TextDecoder.decode(new byte[]{}, 232) + sdkHeight);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 13), TextDecoder.decode(new byte[]{}, 85) + width);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 81) + height);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 218) + minWidth);
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 58) + minHeight);
        try {
            String placementId = "";
            if (!TextUtils.isEmpty(adTracker.getPosId())) {
                placementId = adTracker.getPosId().toLowerCase();
            }
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{62, 95, 41, 77, 51, 104, 35, -3, -68, -66, -1, 48, 17, 62, 43}, 174),
                    TextDecoder.decode(new byte[]{49, 55, 80, 104, 106, 102, 101, 111, 49, 49, 73, 86, 72, 70, 113, 84, 116, 73, 50, 71, 90, 89, 120, 55, 116, 53, 119, 49, 84, 116, 107, 121, 79, 52, 88, 51, 10}, 195)
                            + adTracker.getPlacement()
                            + TextDecoder.decode(new byte[]{115, 74, 122, 122, 106, 101, 75, 73, 52, 122, 104, 57, 75, 122, 107, 61, 10}, 50)
                            + adType);
            // First layout type: the view fills the parent's height on a set background colour,
            // unless the placement is one of two values, in which case it wraps and is centred.
            if (adType.equals(StringDecoder.decode(new byte[]{}, 202))) {
                int tmpPadding = DensityUtil.dp2px(getContext(), 10f);
                if (!adTracker.getPlacement().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 194)) && !adTracker.getPlacement().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 248))) {
                    setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 25)));
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                }
                // For this placement id the content area becomes a square as wide as the screen,
                // for example 1080 x 1080.
                if (TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 98))) {
                    ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
                    contentLayoutParams.height = contentLayoutParams.width = mScreenSize.getFirst();
                    contentLayout.setLayoutParams(contentLayoutParams);
                }
                String statusText = adTracker.getStatusText();
                // Orientation is read from the manager's activity, not from this view's own
                // context.
                int orientation = AdManager.getManager().getActivity().getResources().getConfiguration().orientation;
                // In landscape, when the status text contains a marker, the content area is three
                // quarters of the screen width wide and three quarters of that high. For example,
                // a 2400 px wide screen gives 1800 x 1350.
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 189))
                        && statusText.contains(TextDecoder.decode(new byte[]{}, 75)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
                    contentLayoutParams.height = (contentLayoutParams.width = mScreenSize.getFirst() * 3 / 4) * 3 / 4;
                    contentLayout.setLayoutParams(contentLayoutParams);
                }
                // These ids get a padded, framed content area. The close button mode from AdConfig
                // picks the top close button for mode 0, and otherwise the view vua plus
                // closeButton.
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 74)) || TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 17))
                        || TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 226))) {
                    contentLayout.setPadding(tmpPadding, tmpPadding, tmpPadding, tmpPadding);
                    contentLayout.setBackgroundResource(R.drawable.lst);
                    if (AdConfig.getInstance().getCloseButtonMode() == 0) {
                        closeButtonTop.setVisibility(VISIBLE);
                    } else {
                        rootView.findViewById(R.id.vua).setVisibility(VISIBLE);
                        closeButton.setVisibility(VISIBLE);
                    }
                }
                // This id always shows both the view vua and the top close button, without
                // consulting the close button mode.
                if (TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 184))) {
                    contentLayout.setPadding(tmpPadding, tmpPadding, tmpPadding, tmpPadding);
                    contentLayout.setBackgroundResource(R.drawable.lst);
                    rootView.findViewById(R.id.vua).setVisibility(VISIBLE);
                    closeButtonTop.setVisibility(VISIBLE);
                }
                // A positive close time shows the info button and both secondary close controls
                // and sizes the button; zero or a negative value leaves them as they were.
                if (TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 187))) {
                    int closeTime = adTracker.getParamInt(StringDecoder.decode(new byte[]{}, 190));
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, 30), TextDecoder.decode(new byte[]{}, 152) + closeTime);
                    if (closeTime > 0) {
                        hasMiClose = true;
                        miCloseButtonTop.setVisibility(VISIBLE);
                        infoButton.setVisibility(VISIBLE);
                        miCloseButton.setVisibility(VISIBLE);
                        // Clamps to 10..20 before resizing, so 25 gives 20 and 3 gives 10.
                        setMiCloseClick(closeTime >= 20 ? 20 : closeTime < 10 ? 10 : closeTime);
                    }
                }
            } else if (adType.equals(TextDecoder.decode(new byte[]{}, 228))) {
                // Second layout type: full parent width and a fixed 200 px height, centred. This
                // replaces the params chosen above.
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                lp.gravity = Gravity.CENTER;
            } else if (adType.equals(TextDecoder.decode(new byte[]{}, 38))) {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 210) + leftOffset + TextDecoder.decode(new byte[]{}, 107) + topMargin + StringDecoder.decode(new byte[]{}, 141) + width + StringDecoder.decode(new byte[]{}, 247) + height);
                if (adTracker != null && !TextUtils.equals(adTracker.getPlacement(), TextDecoder.decode(new byte[]{}, 213)) && !TextUtils.equals(adTracker.getPlacement(), TextDecoder.decode(new byte[]{}, 146))) {
                    int adMargin = DensityUtil.dp2px(getContext(), 2f);
                    // If dp2px gives 200 for the 100 dp parameter and 4 for 2 dp, the width is 200
                    // - 8 = 192 and the height is 192 * 6 / 5 = 230, minus 8, giving 222.
                    width = DensityUtil.dp2px(getContext(), width) - 2 * adMargin;
                    height = (int) (((float) width * 6f) / 5f) - 2 * adMargin;
                    int screenWidth = mScreenSize.getFirst();
                    int screenHeight = mScreenSize.getSecond();

                    LogUtil.debug(StringDecoder.decode(new byte[]{}, 156), TextDecoder.decode(new byte[]{}, 207) + screenWidth + StringDecoder.decode(new byte[]{}, 118) + screenHeight);

                    // offsets are percentages of the screen, centred on the view
                    leftOffset = (int) ((screenWidth / 100f) * leftOffset - ((float) width) / 2f);
                    topMargin = (int) ((screenHeight / 100f) * topMargin - ((float) height) / 2f);

                    // Clamping keeps the box fully on screen. On a 1080 px screen with a 192 px
                    // box, 50 percent gives 540 - 96 = 444. A result above 888 becomes 888, and a
                    // negative result becomes 0.
                    if (leftOffset < 0) {
                        leftOffset = 0;
                    } else if (leftOffset > screenWidth - width) {
                        leftOffset = screenWidth - width;
                    }
                    if (topMargin < 0) {
                        topMargin = 0;
                    } else if (topMargin > screenHeight - height) {
                        topMargin = screenHeight - height;
                    }
                }
                LogUtil.debug(TextDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 110) + leftOffset + TextDecoder.decode(new byte[]{}, 200) + topMargin + TextDecoder.decode(new byte[]{}, 4) + width + TextDecoder.decode(new byte[]{}, 164) + height);
                lp.width = width;
                lp.height = height;
                // Zero offsets are not written, so an offset clamped to 0 leaves that margin at
                // its default.
                if (leftOffset != 0) {

                    lp.leftMargin = leftOffset;
                }
                if (topMargin != 0) {

                    lp.topMargin = topMargin;
                }
                // The final size and offsets are recorded on the tracker as strings.
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 204), width + "");
                adTracker.putExtra(StringDecoder.decode(new byte[]{}, 57), height + "");
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 60), leftOffset + "");
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 225), topMargin + "");
                // Margins are also written into this view's current params. The
                // setLayoutParams(lp) call at the end of the try then replaces those params with
                // lp.
                ViewGroup.LayoutParams rootLayoutParams = getLayoutParams();
                if (rootLayoutParams instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) rootLayoutParams).topMargin = topMargin;
                    ((FrameLayout.LayoutParams) rootLayoutParams).leftMargin = leftOffset;
                    LogUtil.debug(TextDecoder.decode(new byte[]{}, 224), TextDecoder.decode(new byte[]{}, 142) + width + StringDecoder.decode(new byte[]{}, 233) + height);
                    setLayoutParams(rootLayoutParams);
                }
            } else {
                // Any other layout type is handled as the fallback, and the adType field is
                // overwritten with a fixed value that onClick and setMediaViewParams later compare
                // against.
                adType = TextDecoder.decode(new byte[]{}, 159);
                // For one placement id, and only for placements without a marker, a width below
                // 240 dp is raised to 240 dp and the box is made square.
                if (!adTracker.getPlacement().contains(StringDecoder.decode(new byte[]{}, 197)) && TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 154)) && width < DensityUtil.dp2px(AdManager.getManager()
                        .getContext(), 240f)) {
                    width = DensityUtil.dp2px(AdManager.getManager()
                            .getContext(), 240f);
                    height = width;
                }
                // When the H5 play service exists and refuses this placement and layout type, the
                // box shrinks to a square one third of the screen wide, for example 360 px on a
                // 1080 px screen.
                if (adTracker.getPlacement().contains(TextDecoder.decode(new byte[]{89, 104, 100, 104, 71, 72, 56, 118, 89, 113, 84, 51, 47, 65, 61, 61, 10}, 192))) {
                    H5PlayService mH5PlayService = H5PlayManager.playService;
                    if (mH5PlayService != null && !mH5PlayService.canPlay(adTracker.getPlacement(), adTracker.getLayoutType(), true, true, false)) {
                        LogUtil.debug(TextDecoder.decode(new byte[]{122, 113, 47, 90, 118, 99, 79, 89, 48, 119, 49, 77, 84, 103, 47, 65, 52, 99, 55, 98, 10}, 140),
                                TextDecoder.decode(new byte[]{71, 71, 48, 98, 89, 103, 86, 86, 71, 78, 54, 78, 104, 112, 84, 114, 80, 57, 57, 89, 88, 109, 77, 102, 66, 99, 51, 105, 100, 106, 48, 98, 118, 73, 77, 51, 52, 79, 113, 118, 52, 48, 115, 61, 10}, 69));
                        width = (sdkWidth / 3);
                        height = width;
                    }
                }

                // A dimension still at zero becomes -2, the value of WRAP_CONTENT.
                if (height == 0) {
                    height = -2;
                }
                if (width == 0) {
                    width = -2;
                }
                lp.width = width;
                lp.height = height;
                // For this id, both rootView and this view get a height of 90% of the width, so
                // 600 gives 540. The cast holds because prepareView added rootView with
                // FrameLayout params.
                if (TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 25))) {
                    ViewGroup.LayoutParams parentLP = rootView.getLayoutParams();
                    int tmpHeight = (int) (width * 0.9);
                    ((FrameLayout.LayoutParams) parentLP).height = tmpHeight;
                    lp.height = tmpHeight;
                    rootView.setLayoutParams(parentLP);
                }
                if (leftOffset != 0) {
                    lp.leftMargin = leftOffset;
                }
                if (topMargin != 0) {
                    lp.topMargin = topMargin;
                }
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 41), width + "");
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 42), height + "");
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 148), leftOffset + "");
                adTracker.putExtra(StringDecoder.decode(new byte[]{}, 194), topMargin + "");

                // These ids get a 5 dp padded frame and the top close button. contentLayout and
                // closeButtonTop come from the inflated layout.
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 216)) || TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 124)) || TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 152))) {
                    int tmpPadding = DensityUtil.dp2px(getContext(), (int) (5));
                    contentLayout.setPadding(tmpPadding, tmpPadding, tmpPadding, tmpPadding);
                    contentLayout.setBackgroundResource(R.drawable.lst);
                    closeButtonTop.setVisibility(VISIBLE);
                }

                // Phones get a full-width RatioFrameLayout at ratio 1.0; tablets only take the
                // full width and keep the frame's own ratio settings.
                ViewGroup.LayoutParams ratioLayoutParams = ratioLayout.getLayoutParams();
                if (!AdRegistry.isTablet(AdManager.getManager().getActivity())) {
                    ratioLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ratioLayout.setRatio(1.0f);
                    ratioLayout.setScreenOrientation(0);
                } else {
                    ratioLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                ratioLayout.setLayoutParams(ratioLayoutParams);
                // Copies the offsets, which this method may reassign, into final locals so the
                // anonymous listener can capture them.
                final int finalTopMargin = topMargin;
                final int finalLeftOffset = leftOffset;
                // reposition the view from percentage coordinates whenever its size changes
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // marginTop and marginLeft carry over between passes. lastHeight and lastWidth
                    // start at 0, so the first pass with a nonzero measured size always runs the
                    // body.
                    public int marginTop;
                    public int marginLeft;
                    public int lastHeight = 0;
                    public int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        // Acting only when the measured size has changed stops the loop that
                        // setLayoutParams below would otherwise start, since that call triggers
                        // another layout pass.
                        if (lastHeight != getHeight() || lastWidth != getWidth()) {
                            int paramsMinHeight = minHeight;
                            int paramsMinWidth = minWidth;
                            lastHeight = getHeight();
                            lastWidth = getWidth();
                            LogUtil.debug(TextDecoder.decode(new byte[]{}, 57), TextDecoder.decode(new byte[]{}, 244) + adTracker.getPlacement() + (this));
                            MiscHelper.appendAll(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 156)), sdkWidth, StringDecoder.decode(new byte[]{}, 80));
                            MiscHelper.appendAll(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 219)), sdkHeight, StringDecoder.decode(new byte[]{}, 169));
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 247) + paramsMinWidth);
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 21) + paramsMinHeight);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 209)), lastWidth, StringDecoder.decode(new byte[]{}, 252));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 33)), lastHeight, StringDecoder.decode(new byte[]{}, 241));

                            // With no frame (-1, -1), three placements get fixed centre points in
                            // percent, two of them swapped by orientation. Any other placement
                            // keeps the offsets computed before the listener was added.
                            if (paramsMinHeight == -1 && paramsMinWidth == -1) {
                                if (TextDecoder.decode(new byte[]{}, 37).equals(adTracker.getPlacement())) {
                                    // Example: on a portrait 1080 x 2400 screen the centre is 50%
                                    // across and 20% down. A 400 x 300 view then gets marginLeft =
                                    // 540 - 200 = 340 and marginTop = 480 - 150 = 330.
                                    if (sdkHeight > sdkWidth) {
                                        paramsMinWidth = 50;
                                        paramsMinHeight = 20;
                                    } else {
                                        paramsMinHeight = 50;
                                        paramsMinWidth = 20;
                                    }
                                    marginTop = (int) (paramsMinHeight * everyHeight) - lastHeight / 2;
                                    marginLeft = (int) (paramsMinWidth * everyWidth) - lastWidth / 2;
                                } else if (TextDecoder.decode(new byte[]{}, 23).equals(adTracker.getPlacement())) {
                                    if (sdkHeight > sdkWidth) {
                                        paramsMinHeight = 80;
                                        paramsMinWidth = 50;
                                    } else {
                                        paramsMinWidth = 80;
                                        paramsMinHeight = 50;
                                    }
                                    marginTop = (int) (paramsMinHeight * everyHeight) - lastHeight / 2;
                                    marginLeft = (int) (paramsMinWidth * everyWidth) - lastWidth / 2;
                                } else if (adTracker.getPlacement().equals(TextDecoder.decode(new byte[]{}, 65))) {
                                    marginTop = (int) (50 * everyHeight) - lastHeight / 2;
                                    marginLeft = (int) (50 * everyWidth) - lastWidth / 2;
                                    paramsMinHeight = 50;
                                    paramsMinWidth = 50;
                                } else {
                                    marginTop = finalTopMargin;
                                    marginLeft = finalLeftOffset;
                                }
                            } else {
                                // With a frame, a missing axis defaults to 50%, and the vertical
                                // percentage is measured from the bottom. A value of 30 becomes
                                // 70, so on a 2400 px screen a 300 px tall view gets marginTop =
                                // 1680 - 150 = 1530.
                                if (paramsMinHeight == -1) {
                                    paramsMinHeight = 50;
                                }
                                paramsMinHeight = 100 - paramsMinHeight;
                                marginTop = (int) (paramsMinHeight * everyHeight) - lastHeight / 2;
                                if (paramsMinWidth == -1) {
                                    paramsMinWidth = 50;
                                }
                                marginLeft = (int) (paramsMinWidth * everyWidth) - lastWidth / 2;
                            }
                            // Margins are written only when this view sits in a FrameLayout; the
                            // params object is reapplied either way.
                            ViewGroup.LayoutParams rootLayoutParams = getLayoutParams();
                            if (rootLayoutParams instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) rootLayoutParams).topMargin = marginTop;
                                ((FrameLayout.LayoutParams) rootLayoutParams).leftMargin = marginLeft;
                            }
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 254), TextDecoder.decode(new byte[]{}, 107) + paramsMinWidth);
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 191) + paramsMinHeight);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 234)), marginLeft, TextDecoder.decode(new byte[]{}, 56));
                            MiscHelper.appendAll(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 138)), marginTop, TextDecoder.decode(new byte[]{}, 173));
                            MiscHelper.appendAll(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 217)), rootLayoutParams.width, TextDecoder.decode(new byte[]{}, 32));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 60)), rootLayoutParams.height, TextDecoder.decode(new byte[]{}, 203));
                            MiscHelper.appendAll(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 118)), lastWidth, TextDecoder.decode(new byte[]{}, 60));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 77)), lastHeight, TextDecoder.decode(new byte[]{}, 148));
                            setLayoutParams(rootLayoutParams);
                        }
                    }
                });
            }
            // Installs lp on every branch that reaches here. The fallback listener later edits
            // whatever params this view then holds.
            setLayoutParams(lp);
            return true;
        } catch (Exception e) {
            // An exception inside the try is reported on the tracker and logged with the request
            // id, and the method returns false below.
            adTracker.reportError(StringDecoder.decode(new byte[]{}, 3), TextDecoder.decode(new byte[]{}, 46));
            LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 69), TextDecoder.decode(new byte[]{}, 251) + adTracker.getRequestId() + TextDecoder.decode(new byte[]{}, 229), e);
        }
        return false;
    }

    /**
     * Adds the bitmap to ratioLayout at full width with a wrapped height, centred and scaled with
     * FIT_CENTER so the whole image stays visible.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView adImageView = new ImageView(getContext());
        adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams ivlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ivlp.gravity = Gravity.CENTER;
        ratioLayout.addView(adImageView, ivlp);
    }

    /**
     * For platforms whose lower-cased name contains a marker, the media view is centred in
     * ratioLayout. One layout type sizes it to 80% of the shorter screen side, so 1080 x 2400
     * gives 864 px; any other type fills the frame. Other platforms add it wrapped and centred.
     * adType here is the field, so the fallback sizing branch can change which case applies.
     */
    @Override
    public void setMediaViewParams(View adView) {
        FrameLayout.LayoutParams videolp;
        if (adTracker != null && adTracker.getPlatform().toLowerCase().contains(TextDecoder.decode(new byte[]{}, 9))) {
            if (TextDecoder.decode(new byte[]{}, 12).equals(adType)) {
                IntPair screenSize = DeviceInfoUtils.getScreenSize(adView.getContext());
                int minSize = Math.min(screenSize.getSecond(), screenSize.getFirst());
                videolp = new FrameLayout.LayoutParams((int) (minSize * 0.8), LayoutParams.WRAP_CONTENT);
            } else {
                videolp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            videolp.gravity = Gravity.CENTER;
            ratioLayout.addView(adView, videolp);
            WidthHelper.measureOnLayout(adView);
        } else {
            videolp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            videolp.gravity = Gravity.CENTER;
            ratioLayout.addView(adView, videolp);
            WidthHelper.measureOnLayout(adView);
        }
    }

    /**
     * Follows the same flow as hasAdContent, with these differences. The frame comes from
     * parseSizeJson, so it is fixed rather than drawn at random. The phone fallback for a zero
     * dimension is a wrapped width with the full screen height. There is no floating-box branch,
     * so that layout type reaches the fallback. It returns true after applying params, and false
     * after a reported exception.
     */
    @Override
    public boolean updateNatAdCoordinates() {
        // As in hasAdContent, this clears the clickable flag that bindClickListeners set.
        setEnabled(false);
        setClickable(false);
        IntPair mScreenSize = DeviceInfoUtils.getScreenSize(AdManager.getManager().getCurrentActivity());
        // Parsed before the try, so a missing or non-numeric parameter throws
        // NumberFormatException to the caller rather than returning false.
        int width = Integer.parseInt(adTracker.getParam(StringDecoder.decode(new byte[]{}, 132)));
        int height = Integer.parseInt(adTracker.getParam(StringDecoder.decode(new byte[]{}, 196)));
        int sdkWidth = mScreenSize.getFirst();
        int sdkHeight = mScreenSize.getSecond();
        // Phones here get a wrapped width and the screen height as height, unlike the square in
        // hasAdContent; tablets match hasAdContent.
        if (width == 0 || height == 0) {
            if (AdRegistry.isTablet(AdManager.getManager().getContext())) {
                width = sdkWidth;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                height = sdkHeight;
            }
        }
        // first is used as the horizontal percentage and second as the vertical one; (-1, -1)
        // means parsing failed.
        Pair<Integer, Integer> size = parseSizeJson(adTracker.getParam(StringDecoder.decode(new byte[]{}, 70)));
        int minWidth = size.first;
        int minHeight = size.second;

        float everyWidth = sdkWidth / 100f;
        float everyHeight = sdkHeight / 100f;

        int leftOffset = Integer.parseInt(adTracker.getParam(TextDecoder.decode(new byte[]{}, 163)));
        int topMargin = Integer.parseInt(adTracker.getParam(TextDecoder.decode(new byte[]{}, 141)));
        FrameLayout.LayoutParams lp;
        if (adTracker.getPlacement().equalsIgnoreCase((StringDecoder.decode(new byte[]{}, 251))) || adTracker.getPlacement().equalsIgnoreCase((StringDecoder.decode(new byte[]{}, 191)))) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 99) + adTracker.getRequestId());
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 180), TextDecoder.decode(new byte[]{}, 78) + sdkWidth);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 143) + sdkHeight);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 198) + width);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 109), TextDecoder.decode(new byte[]{}, 209) + height);
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 3) + minWidth);
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 159), TextDecoder.decode(new byte[]{}, 184) + minHeight);
        try {
            String placementId = "";
            if (!TextUtils.isEmpty(adTracker.getPosId())) {
                placementId = adTracker.getPosId().toLowerCase();
            }
            // First layout type: the same padding, background, square, landscape and close-button
            // rules as in hasAdContent, keyed on this method's own constants.
            if (adType.equals(TextDecoder.decode(new byte[]{}, 6))) {
                int tmpPadding = DensityUtil.dp2px(getContext(), 10f);
                LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 13) + adTracker.getPlacement());
                if (!adTracker.getPlacement().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 46)) && !adTracker.getPlacement().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 132))) {
                    setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 21)));
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                }
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 169))) {
                    ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
                    contentLayoutParams.height = contentLayoutParams.width = mScreenSize.getFirst();
                    contentLayout.setLayoutParams(contentLayoutParams);
                }
                String statusText = adTracker.getStatusText();
                int orientation = AdManager.getManager().getActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 173))
                        && statusText.contains(StringDecoder.decode(new byte[]{}, 74)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();
                    // In landscape, a 2400 px wide screen gives a content area of 1800 x 1350.
                    contentLayoutParams.height = (contentLayoutParams.width = mScreenSize.getFirst() * 3 / 4) * 3 / 4;
                    contentLayout.setLayoutParams(contentLayoutParams);
                }
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 41))
                        || TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 223))
                        || TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 138))) {
                    contentLayout.setPadding(tmpPadding, tmpPadding, tmpPadding, tmpPadding);
                    contentLayout.setBackgroundResource(R.drawable.lst);
                    if (AdConfig.getInstance().getCloseButtonMode() == 0) {
                        closeButtonTop.setVisibility(VISIBLE);
                    } else {
                        rootView.findViewById(R.id.vua).setVisibility(VISIBLE);
                        closeButton.setVisibility(VISIBLE);
                    }
                }
                // The close time is clamped to 10..20 before the button is resized, so 8 gives 10;
                // zero or less leaves the controls hidden.
                if (TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 76))) {
                    int closeTime = adTracker.getParamInt(TextDecoder.decode(new byte[]{}, 129));
                    LogUtil.debug(TextDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 101) + closeTime);
                    if (closeTime > 0) {
                        hasMiClose = true;
                        miCloseButtonTop.setVisibility(VISIBLE);
                        infoButton.setVisibility(VISIBLE);
                        miCloseButton.setVisibility(VISIBLE);
                        setMiCloseClick(closeTime >= 20 ? 20 : closeTime < 10 ? 10 : closeTime);
                    }
                }
            } else if (adType.equals(StringDecoder.decode(new byte[]{}, 111))) {
                // One placement id gets a 300 px tall centred strip, and every other id gets 200
                // px.
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 64))) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                    lp.gravity = Gravity.CENTER;
                } else {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                    lp.gravity = Gravity.CENTER;
                }
            } else {
                // Overwrites adType as hasAdContent does, here with this method's own constant.
                adType = TextDecoder.decode(new byte[]{}, 94);
                if (!adTracker.getPlacement().contains(TextDecoder.decode(new byte[]{}, 83)) && TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 42)) && width < DensityUtil.dp2px(AdManager.getManager()
                        .getContext(), 240f)) {
                    width = DensityUtil.dp2px(AdManager.getManager()
                            .getContext(), 240f);
                    height = width;
                }
                if (adTracker.getPlacement().contains(TextDecoder.decode(new byte[]{}, 206))) {
                    H5PlayService mH5PlayService = H5PlayManager.playService;
                    if (mH5PlayService != null && !mH5PlayService.canPlay(adTracker.getPlacement(), adTracker.getLayoutType(), true, true, false)) {
                        LogUtil.debug(TextDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 63));
                        // A refusing H5 play service shrinks the box to a square one third of the
                        // screen wide.
                        width = (sdkWidth / 3);
                        height = width;
                    }
                }

                // Zero dimensions become -2, WRAP_CONTENT, before they are written to lp.
                if (height == 0) {
                    height = -2;
                }
                if (width == 0) {
                    width = -2;
                }
                lp.width = width;
                lp.height = height;
                // The cast relies on prepareView having added rootView with FrameLayout params.
                // The height becomes 90% of the width, so 500 gives 450.
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 251))) {
                    ViewGroup.LayoutParams parentLP = rootView.getLayoutParams();
                    int tmpHeight = (int) (width * 0.9);
                    ((FrameLayout.LayoutParams) parentLP).height = tmpHeight;
                    lp.height = tmpHeight;
                    rootView.setLayoutParams(parentLP);
                }
                if (leftOffset != 0) {
                    lp.leftMargin = leftOffset;
                }
                if (topMargin != 0) {
                    lp.topMargin = topMargin;
                }
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 108), width + "");
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 203), height + "");
                adTracker.putExtra(StringDecoder.decode(new byte[]{}, 237), leftOffset + "");
                adTracker.putExtra(TextDecoder.decode(new byte[]{}, 35), topMargin + "");

                // Two ids get a 5 dp padded frame and the top close button.
                if (TextUtils.equals(placementId, TextDecoder.decode(new byte[]{}, 7)) || TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, 116))) {
                    int tmpPadding = DensityUtil.dp2px(getContext(), (int) (5));
                    contentLayout.setPadding(tmpPadding, tmpPadding, tmpPadding, tmpPadding);
                    contentLayout.setBackgroundResource(R.drawable.lst);
                    closeButtonTop.setVisibility(VISIBLE);
                }

                // Phones get a square full-width RatioFrameLayout, and tablets only a full-width
                // one.
                ViewGroup.LayoutParams ratioLayoutParams = ratioLayout.getLayoutParams();
                if (!AdRegistry.isTablet(AdManager.getManager().getActivity())) {
                    ratioLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ratioLayout.setRatio(1.0f);
                    ratioLayout.setScreenOrientation(0);
                } else {
                    ratioLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                ratioLayout.setLayoutParams(ratioLayoutParams);

                // topMargin and leftOffset are never reassigned in this method, so the listener
                // captures them directly as effectively final locals.
                ViewTreeObserver flyViewTreeObserver = getViewTreeObserver();
                // reposition the view from percentage coordinates whenever its size changes
                flyViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public int marginTop;
                    public int marginLeft;
                    public int lastHeight = 0;
                    public int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        // Same size-change guard as in hasAdContent; setLayoutParams below
                        // triggers another pass, which this check ends.
                        if (lastHeight != getHeight() || lastWidth != getWidth()) {
                            int paramsMinHeight = minHeight;
                            int paramsMinWidth = minWidth;
                            lastHeight = getHeight();
                            lastWidth = getWidth();
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 145) + adTracker.getPlacement() + (this));
                            MiscHelper.appendAll(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 224)), sdkWidth, StringDecoder.decode(new byte[]{}, 47));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 48)), sdkHeight, StringDecoder.decode(new byte[]{}, 245));
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 237), TextDecoder.decode(new byte[]{}, 63) + paramsMinWidth);
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 119) + paramsMinHeight);
                            MiscHelper.appendAll(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 94)), lastWidth, TextDecoder.decode(new byte[]{}, 10));
                            MiscHelper.appendAll(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 208)), lastHeight, TextDecoder.decode(new byte[]{}, 251));

                            if (paramsMinHeight == -1 && paramsMinWidth == -1) {
                                if (TextDecoder.decode(new byte[]{}, 137).equals(adTracker.getPlacement())) {
                                    // In portrait the centre is 50% across and 20% down, and in
                                    // landscape 20% across and 50% down.
                                    if (sdkHeight > sdkWidth) {
                                        paramsMinHeight = 20;
                                        paramsMinWidth = 50;
                                    } else {
                                        paramsMinWidth = 20;
                                        paramsMinHeight = 50;
                                    }
                                    marginTop = (int) (paramsMinHeight * everyHeight) - lastHeight / 2;
                                    marginLeft = (int) (paramsMinWidth * everyWidth) - lastWidth / 2;
                                } else if (StringDecoder.decode(new byte[]{}, 141).equals(adTracker.getPlacement())) {
                                    if (sdkHeight > sdkWidth) {
                                        paramsMinHeight = 80;
                                        paramsMinWidth = 50;
                                    } else {
                                        paramsMinWidth = 80;
                                        paramsMinHeight = 50;
                                    }
                                    marginTop = (int) (paramsMinHeight * everyHeight) - lastHeight / 2;
                                    marginLeft = (int) (paramsMinWidth * everyWidth) - lastWidth / 2;
                                } else if (adTracker.getPlacement().equals(StringDecoder.decode(new byte[]{}, 81))) {
                                    marginTop = (int) (50 * everyHeight) - lastHeight / 2;
                                    marginLeft = (int) (50 * everyWidth) - lastWidth / 2;
                                    paramsMinHeight = 50;
                                    paramsMinWidth = 50;
                                } else {
                                    marginTop = topMargin;
                                    marginLeft = leftOffset;
                                }
                            } else {
                                // A missing axis defaults to 50%, and the vertical value is
                                // counted from the bottom, so 25 becomes 75; on a 2400 px screen a
                                // 200 px tall view then sits at 1800 - 100 = 1700.
                                if (paramsMinHeight == -1) {
                                    paramsMinHeight = 50;
                                }
                                paramsMinHeight = 100 - paramsMinHeight;
                                marginTop = (int) (paramsMinHeight * everyHeight) - lastHeight / 2;
                                if (paramsMinWidth == -1) {
                                    paramsMinWidth = 50;
                                }
                                marginLeft = (int) (paramsMinWidth * everyWidth) - lastWidth / 2;
                            }
                            ViewGroup.LayoutParams rootLayoutParams = getLayoutParams();
                            if (rootLayoutParams instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) rootLayoutParams).topMargin = marginTop;
                                ((FrameLayout.LayoutParams) rootLayoutParams).leftMargin = marginLeft;
                            }
                            LogUtil.debug(TextDecoder.decode(new byte[]{}, 241), TextDecoder.decode(new byte[]{}, 1) + paramsMinWidth);
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 89), TextDecoder.decode(new byte[]{}, 137) + paramsMinHeight);
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 200)), marginLeft, TextDecoder.decode(new byte[]{}, 11));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 170)), marginTop, StringDecoder.decode(new byte[]{}, 72));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 177)), rootLayoutParams.width, TextDecoder.decode(new byte[]{}, 11));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 219)), rootLayoutParams.height, TextDecoder.decode(new byte[]{}, 200));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 111)), lastWidth, TextDecoder.decode(new byte[]{}, 216));
                            MiscHelper.appendAll(new StringBuilder().append(TextDecoder.decode(new byte[]{}, 64)), lastHeight, TextDecoder.decode(new byte[]{}, 224));

                            setLayoutParams(rootLayoutParams);
                        }
                    }
                });
            }
            // Applied on every path that completes the try, just before returning true.
            setLayoutParams(lp);
            return true;
        } catch (Exception e) {
            // Sizing failures are reported on the tracker and logged with the request id; the
            // method then returns false.
            adTracker.reportError(StringDecoder.decode(new byte[]{}, 192), TextDecoder.decode(new byte[]{}, 25));
            LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 76), TextDecoder.decode(new byte[]{}, 168) + adTracker.getRequestId() + StringDecoder.decode(new byte[]{}, 252), e);
        }
        return false;
    }
}

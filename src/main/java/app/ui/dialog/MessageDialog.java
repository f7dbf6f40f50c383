/*
 * Builds a dialog that shows a message, an optional percentage and positive and negative actions,
 * and picks one of three layouts when it is constructed. The constructor runs setup. Setup looks
 * up two layout resources by name and reads an integer mode from PrefsStore, then hands off to
 * buildStyledLayout, buildResponsiveLayout or buildDefaultLayout. Each builder inflates its
 * layout, stores the child views it finds in the shared fields, wires click handlers and calls
 * setContentView. Callers then register actions through setPositiveListener and
 * setNegativeListener. Those setters need the button views that the builder assigned, so they only
 * work after construction.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.text.codec.runtime.StringDecoder;
import com.lql.wlqx.R;

import java.text.DecimalFormat;

import app.util.text.helper.MiscHelper;
import app.util.strings.TextDecoder;
import app.log.toast.DensityUtil;
import app.cache2.PrefsStore;
import app.cache2.Logger2;

public class MessageDialog extends Dialog {

    /**
     * Central container. Both resource-backed builders replace its layout params: in landscape in
     * both, and also in portrait in buildResponsiveLayout.
     */
    private LinearLayout panel;
    private TextView messageText ;
    /**
     * Receives the formatted progress in the two resource-backed layouts. It may be null if the
     * inflated layout lacks it, so writes to it are guarded.
     */
    private TextView percentText ;
    /**
     * In buildStyledLayout these two views only move the highlight; in the other layouts a click
     * calls the matching listener directly.
     */
    private View positiveButton;
    private View negativeButton;

    /**
     * Both listeners stay null until set. Every click handler null-checks them when clicked, so a
     * click with no listener does nothing.
     */
    private View.OnClickListener positiveListener = null;
    private View.OnClickListener negativeListener = null;

    private ImageView closeButton;
    /**
     * Assigned only by buildStyledLayout. It runs whichever listener positiveSelected points to at
     * the moment of the click.
     */
    private ImageView confirmButton;

    /**
     * Selection state used only by buildStyledLayout. It starts true, and layoutMode 1 turns it
     * false; any layoutMode other than 0 or 1 leaves it true.
     */
    private boolean positiveSelected = true ;

    /**
     * These resource ids are also used as anchors for the RelativeLayout.BELOW rules in
     * buildResponsiveLayout, not only to find the containers.
     */
    private int imageLayoutId;
    private int buttonLayoutId;

    private LinearLayout imageContainer;
    private LinearLayout bodyContainer;

    /**
     * Read from PrefsStore with a default of 0. Only 0 and 1 change anything; other values keep
     * the layout exactly as inflated.
     */
    private int layoutMode;

    /**
     * Assigned only by buildDefaultLayout, so setTitle and setProgress act only on that layout.
     */
    private TextView titleView;
    private TextView progressText;
    private ImageView progressIcon;
    /**
     * Assigned only by buildResponsiveLayout. It is the icon that the landscape and portrait
     * branches size and place above the panel.
     */
    private ImageView iconView;

    /**
     * All views exist and the content view is set once this returns, because setup runs inside the
     * constructor.
     */
    public MessageDialog(Context context, int progress, String text) {
        super(context);
        setup(context,progress,text);
    }

    /**
     * Chooses and builds the layout. The two layout ids come from Resources.getIdentifier, which
     * returns 0 when no resource has that name, so a positive id means the layout is present in
     * the package.
     */
    public void setup(Context context, int progress, String text) {

        Resources resources = getContext().getResources();
        String packageName = getContext().getPackageName();

        int styledResId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 124), packageName);
        Resources resources1 = getContext().getResources();
        String packageName1 = getContext().getPackageName();
        int customResId = resources1.getIdentifier(StringDecoder.decode(new byte[]{}, 32), TextDecoder.decode(new byte[]{}, 205), packageName1);

        // Stored before any builder runs, because buildStyledLayout and buildResponsiveLayout both
        // branch on it.
        layoutMode = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 63), 0);

        // Collects the mode, the progress and both resolved ids into one debug log entry, so the
        // layout that was chosen can be traced.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, 3));
        builder.append(layoutMode);
        MiscHelper.appendField(new byte[]{}, 141, builder, progress);
        MiscHelper.appendEntry(new byte[]{}, 168, builder, styledResId);
        String message = MiscHelper.finishEntry(new byte[]{}, 242, builder, customResId);
        Logger2.debug(StringDecoder.decode(new byte[]{}, 7), message);

        // 根据可用的布局资源选择界面
        if ( customResId > 0 ) {
            buildStyledLayout(context,progress, text, customResId);
        } else  if ( styledResId > 0 ) {
            buildResponsiveLayout(context,progress, text, styledResId);
        }else{
            buildDefaultLayout(context,progress, text);
        }

    }

    /**
     * Two-choice variant. The positive and negative views act as a toggle that moves a highlight
     * background between a left and a right panel, and the confirm view runs the listener of the
     * side that is currently selected.
     */
    private void buildStyledLayout(Context context, int progress, String text, int customResId) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(customResId, null);

        // Every id here is resolved by name when this runs, and findViewById returns null for any
        // view this layout lacks.
        panel = (LinearLayout) layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 214), TextDecoder.decode(new byte[]{}, 206), getContext().getPackageName()));
        messageText = (TextView) layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 142), getContext().getPackageName()));
        percentText = (TextView)layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 123), TextDecoder.decode(new byte[]{}, 100), getContext().getPackageName()));

        positiveButton = layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 111), getContext().getPackageName()));
        negativeButton = layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 144), getContext().getPackageName()));

        closeButton  = (ImageView) layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 144), getContext().getPackageName()));
        confirmButton= (ImageView) layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 162), TextDecoder.decode(new byte[]{}, 64), getContext().getPackageName()));

        // The positive background marks the selected side and the negative background marks the
        // other. The left panel stands for positive and the right panel for negative.
        int positiveLayoutBg = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 40), getContext().getPackageName());
        int negativeLayoutBg = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 118), TextDecoder.decode(new byte[]{}, 155), getContext().getPackageName());
        int layoutLeftId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 73), getContext().getPackageName());
        int layoutRightId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 14), TextDecoder.decode(new byte[]{}, 148), getContext().getPackageName());

        LinearLayout leftPanel = (LinearLayout) layout.findViewById(layoutLeftId);
        LinearLayout rightPanel = (LinearLayout) layout.findViewById(layoutRightId);

        // Mode 0 preselects positive: the left panel gets the highlight. Mode 1 preselects
        // negative, which gives the same state as tapping the negative view.
        if (layoutMode == 0) {
            positiveSelected = true;
            leftPanel.setBackgroundResource(positiveLayoutBg);
            rightPanel.setBackgroundResource(negativeLayoutBg);
        } else if (layoutMode == 1) {

            positiveSelected = false;
            leftPanel.setBackgroundResource(negativeLayoutBg);
            rightPanel.setBackgroundResource(positiveLayoutBg);
        }

        // progress arrives scaled by 100, so 250 becomes 2.5 before the pattern formats it. Zero
        // or a negative value leaves the layout's own text in place.
        if (progress > 0) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 166));
            if (percentText != null) {
                String percentFormatted = df.format(progress / 100.0);
                percentText.setText(StringDecoder.decode(new byte[]{}, 34) + percentFormatted);
            }
        }

        // TextUtils.isEmpty also treats null as empty. A repeat limit of -1 makes the marquee
        // repeat without end, and a marquee scrolls only while its view has focus. The click
        // handler asks for focus again so that scrolling resumes after focus has moved away.
        if (! TextUtils.isEmpty(text)) {
            if (messageText != null) {
                messageText.setText(text);
                messageText.setHorizontallyScrolling(true);
                messageText.setMarqueeRepeatLimit(-1);
                messageText.setClickable(true);
                messageText.setFocusableInTouchMode(true);
                messageText.requestFocus();
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageText.setClickable(true);
                        messageText.setFocusableInTouchMode(true);
                        messageText.requestFocus();
                    }
                });
            }
        }

        // The close, positive, negative and confirm views are used without null checks, so this
        // layout must contain all four. The percent and message views are optional.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only updates the selection and the highlight. No listener runs until the confirm view is
        // clicked.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveSelected = true;
                leftPanel.setBackgroundResource(positiveLayoutBg);
                rightPanel.setBackgroundResource(negativeLayoutBg);

            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveSelected = false;
                rightPanel.setBackgroundResource(positiveLayoutBg);
                leftPanel.setBackgroundResource(negativeLayoutBg);

            }
        });

        // Reads positiveSelected at click time, so the listener that runs is the one for the side
        // most recently chosen by mode or by toggle.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String formatted = StringDecoder.decode(new byte[]{}, 58) + positiveSelected;
                Logger2.debugWithStack(TextDecoder.decode(new byte[]{}, 22), formatted);
                View.OnClickListener selectedListener = positiveSelected ? positiveListener : negativeListener;
                if (selectedListener != null) {
                    selectedListener.onClick(v);
                }
            }
        });


        // The display size is read on each build, so the orientation at construction time decides
        // which branch runs.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Here both values are only logged. buildResponsiveLayout also uses them to size views.
        int closeMargin = DensityUtil.dpToPx(getContext(), 60);
        int leftRightMargin = DensityUtil.dpToPx(getContext(), 350);

        StringBuilder builder = new StringBuilder();
        MiscHelper.appendEntry(new byte[]{}, 181, builder, leftRightMargin);
        MiscHelper.appendEntry(new byte[]{}, 247, builder, screenHeight);
        MiscHelper.appendEntry(new byte[]{}, 219, builder, screenWidth);
        String sizeInfo = MiscHelper.finishField(new byte[]{}, 242, builder, closeMargin);
        Logger2.debugWithStack(TextDecoder.decode(new byte[]{}, 103), sizeInfo);

        // 横屏时缩小文字并固定面板宽度
        if (screenWidth > screenHeight) {

            TextView title = (TextView) layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 201), getContext().getPackageName()));
            TextView infoText = (TextView) layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 236), getContext().getPackageName()));

            // 设置标题文字大小
            if (title != null && infoText != null) {
                title.setTextSize(12);
                infoText.setTextSize(12);
                Logger2.debugWithStack(TextDecoder.decode(new byte[]{}, 175),
                        TextDecoder.decode(new byte[]{}, 16));
            }

            // Takes the larger of 70% of the screen height and 280dp. For example, at a 1080px
            // height and density 3 that is max(756, 840) = 840. The value is only logged; the
            // params below set only the width.
            int dialogHeight = Math.max((int) (screenHeight * 0.70), DensityUtil.dpToPx(getContext(), 280));

            int url_width = DensityUtil.dpToPx(getContext(), 320);
            StringBuilder builder1 = new StringBuilder();
            MiscHelper.appendField(new byte[]{}, 204, builder1, url_width);
            String panelInfo = MiscHelper.finishField(new byte[]{}, 29, builder1, dialogHeight);
            Logger2.debugWithStack(TextDecoder.decode(new byte[]{}, 103), panelInfo);

            // Fixes the panel at 320dp wide (640px at density 2), lets its height wrap the
            // content, and centres it in the root RelativeLayout.
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams( url_width , ViewGroup.LayoutParams.WRAP_CONTENT );
            panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            panel.setLayoutParams(panelParams);
        }


        // The window feature has to be requested before setContentView; requesting it afterwards
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout, new FrameLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Runs after setContentView so that the window and decor view already hold the inflated
        // content when they are restyled.
        applyWindowStyle();

    }

    /**
     * Makes the dialog window fill the screen: fullscreen and dim-behind flags, no decor padding,
     * a transparent window background so only the layout's own drawables show, match-parent size,
     * and a 50% dim over whatever is behind.
     */
    private void applyWindowStyle() {

        Window window = getWindow();
        if (window != null) {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND
            );
            // Clearing the decor padding removes the default inset, so the match-parent root
            // reaches the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.50f);

        }

    }

    /**
     * Icon-over-panel variant. The mode decides whether the image container or the body container
     * comes first, and the screen orientation decides the sizes of the panel, icon and close view.
     */
    private void buildResponsiveLayout(Context context, int progress, String text, int styledResId) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(styledResId, null);
        // The panel id is also the anchor for the icon's ABOVE rule, and the icon id is the anchor
        // for the close view's RIGHT_OF rule.
        int panelId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 33), TextDecoder.decode(new byte[]{}, 160), getContext().getPackageName());
        int defaultViewId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 124), TextDecoder.decode(new byte[]{}, 186), getContext().getPackageName());

        panel = (LinearLayout) layout.findViewById(panelId);
        iconView = (ImageView) layout.findViewById(defaultViewId);
        messageText = (TextView) layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 90), getContext().getPackageName()));
        percentText = (TextView)layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 82), TextDecoder.decode(new byte[]{}, 100), getContext().getPackageName()));
        positiveButton = layout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 49), TextDecoder.decode(new byte[]{}, 199), getContext().getPackageName()));
        negativeButton = layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 58), TextDecoder.decode(new byte[]{}, 48), getContext().getPackageName()));
        closeButton  = (ImageView) layout.findViewById(getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 177), TextDecoder.decode(new byte[]{}, 37), getContext().getPackageName()));
        imageLayoutId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 201), TextDecoder.decode(new byte[]{}, 177), getContext().getPackageName());
        buttonLayoutId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 235), getContext().getPackageName());

        imageContainer = (LinearLayout)layout.findViewById(imageLayoutId);
        bodyContainer = (LinearLayout)layout.findViewById(buttonLayoutId);

        // Mode 0 puts the body container below the image container with a 10dp gap. Mode 1 does
        // the reverse and puts the image container below the body container.
        if (layoutMode == 0) {

            RelativeLayout.LayoutParams bodyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bodyLayoutParams.addRule(RelativeLayout.BELOW, imageLayoutId);
            bodyLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
            bodyContainer.setLayoutParams(bodyLayoutParams);

        } else if (layoutMode == 1) {

            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.BELOW, buttonLayoutId);
            buttonLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
            imageContainer.setLayoutParams(buttonLayoutParams);

        }

        // Same scaling as the styled layout: progress 250 is formatted from 2.5, then finishText
        // finishes the string.
        if (progress > 0) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 72));

            if (percentText != null) {
                StringBuilder percentBuilder = new StringBuilder().append(df.format(progress / 100.0));
                percentText.setText(MiscHelper.finishText(new byte[]{}, 151, percentBuilder));
            }
        }

        // text.length() is called directly, so this layout needs a non-null text, while
        // buildStyledLayout accepts null.
        if (text.length() > 0) {
            if (messageText != null) {
                messageText.setText(text);
                messageText.setHorizontallyScrolling(true);
                messageText.setMarqueeRepeatLimit(-1);
                messageText.setClickable(true);
                messageText.setFocusableInTouchMode(true);
                messageText.requestFocus();
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageText.setClickable(true);
                        messageText.setFocusableInTouchMode(true);
                        messageText.requestFocus();
                    }
                });
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Here the buttons run their listeners straight away; positiveSelected is not used in this
        // layout.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) positiveListener.onClick(v);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != negativeListener) negativeListener.onClick(v);
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        int closeMargin = DensityUtil.dpToPx(getContext(), 60);
        int leftRightMargin = DensityUtil.dpToPx(getContext(), 350);

        StringBuilder builder = new StringBuilder();
        MiscHelper.appendField(new byte[]{}, 250, builder, leftRightMargin);
        MiscHelper.appendField(new byte[]{}, 59, builder, screenWidth);
        String sizeInfo = MiscHelper.finishEntry(new byte[]{}, 119, builder, screenHeight);
        Logger2.debug( TextDecoder.decode(new byte[]{}, 69), sizeInfo );

        // 横屏时面板边长取屏幕高度与 350dp 中较小者
        if (screenWidth > screenHeight) {

            RelativeLayout.LayoutParams panelParams;
            RelativeLayout.LayoutParams imageParams;

            // screenHeight is overwritten with the clamped edge, so the icon width worked out
            // below also uses that edge and not the real height.
            if ( leftRightMargin <= screenHeight ) {
                screenHeight = leftRightMargin;
            }

            int dialogWidth = screenHeight - closeMargin;
            int dialogHeight = dialogWidth - DensityUtil.dpToPx(getContext(), 10 );

            panelParams = new RelativeLayout.LayoutParams( dialogWidth , dialogHeight);
            panelParams.bottomMargin = closeMargin * -1;
            panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            panel.setLayoutParams(panelParams);

            String heightInfo = MiscHelper.finishField(new byte[]{}, 115, new StringBuilder(), screenHeight);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 120), heightInfo);
            String marginInfo = MiscHelper.finishField(new byte[]{}, 28, new StringBuilder(), closeMargin);
            Logger2.debug(TextDecoder.decode(new byte[]{}, 99), marginInfo);

            int imageMargin = DensityUtil.dpToPx(getContext(), 70);
            // The icon width is the edge minus 70dp on each side: 1050 - 420 = 630px in the
            // example, with a height of 60dp. A -34dp bottom margin lets it overlap the top of the
            // panel.
            imageParams = new RelativeLayout.LayoutParams( screenHeight - imageMargin * 2 , closeMargin);
            imageParams.bottomMargin = DensityUtil.dpToPx(getContext(), -34 );
            imageParams.topMargin = DensityUtil.dpToPx(getContext(), 10);
            imageParams.addRule(RelativeLayout.ABOVE, panelId);
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconView.setLayoutParams(imageParams);

            // The close view's params are built by MiscHelper.createParams from the 40dp size,
            // RelativeLayout.RIGHT_OF and the icon's id, then offset by 10dp to the left and 18dp
            // down.
            int textSize = DensityUtil.dpToPx(getContext(), 40);
            RelativeLayout.LayoutParams textLayoutParams = MiscHelper.createParams(textSize, textSize, RelativeLayout.RIGHT_OF, defaultViewId);
            textLayoutParams.leftMargin =  DensityUtil.dpToPx(getContext(), 10);
            textLayoutParams.topMargin = DensityUtil.dpToPx(getContext(), 18);
            closeButton.setLayoutParams(textLayoutParams);

        }else {

            // Portrait: the panel spans the width minus 30dp on each side, is 350dp high and is
            // centred. The 60dp icon sits above it, inset 70dp on each side, with a -22dp bottom
            // margin so it overlaps the panel.
            RelativeLayout.LayoutParams panelParams;

            int margin = DensityUtil.dpToPx(getContext(), 30);
            panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, leftRightMargin);
            panelParams.rightMargin = margin;
            panelParams.leftMargin = margin;
            panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            panel.setLayoutParams(panelParams);

            int imageMargin = DensityUtil.dpToPx(getContext(), 70);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, closeMargin);
            iconParams.rightMargin = imageMargin;
            iconParams.leftMargin = imageMargin;
            int imageOffset = DensityUtil.dpToPx(getContext(),-22);
            iconParams.bottomMargin = imageOffset;
            iconParams.addRule(RelativeLayout.ABOVE, panelId);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconView.setLayoutParams(iconParams);
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout, new FrameLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        applyWindowStyle();

    }

    /**
     * Fallback layout. The window wraps its content and is centred, and its background comes from
     * a drawable resource; applyWindowStyle is not applied. Both buttons start hidden and appear
     * once listeners are registered.
     */
    private void buildDefaultLayout(Context context, int progress, String text) {
        String packageName = context.getPackageName();
        Window win = getWindow();
        WindowManager.LayoutParams display = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        display.width = WindowManager.LayoutParams.WRAP_CONTENT;
        display.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(display);

        Resources resources = context.getResources();
        String packageName1 = context.getPackageName();
        int layoutId = resources.getIdentifier( StringDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 21), packageName1);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        TextView setTitle = (TextView) view.findViewById(R.id.e5u);
        setTitle.setText(TextDecoder.decode(new byte[]{}, 55));

        // Every view lookup after this line calls the dialog's findViewById, which searches only
        // the content set here, so those lookups must stay after this call.
        setContentView(view);
        int bgResId = context.getResources().getIdentifier( TextDecoder.decode(new byte[]{}, 18), TextDecoder.decode(new byte[]{}, 33), packageName);
        getWindow().setBackgroundDrawableResource(bgResId);

        // The formatted value gets a suffix appended after it. If the percent view is missing, the
        // progress is dropped without any error.
        if (progress > 0) {
            DecimalFormat df = new DecimalFormat( TextDecoder.decode(new byte[]{}, 166));
            String percentFormated = df.format(progress / 100.0);

            TextView mPercent = (TextView) findViewById(context.getResources().getIdentifier( StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 136), context.getPackageName()));
            if (mPercent != null) mPercent.setText(percentFormated + StringDecoder.decode(new byte[]{}, 73));

        }

        // Needs a non-null text. If the message view is missing, the text is not shown.
        if (text.length() > 0) {
            final TextView message = (TextView) findViewById(context.getResources().getIdentifier( TextDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 99), context.getPackageName()));
            if (message != null) {
                message.setHorizontallyScrolling(true);
                message.setMarqueeRepeatLimit(-1);
                message.setClickable(true);
                message.setFocusableInTouchMode(true);
                message.requestFocus();
                message.setText(text);
            }
        }

        // Stored for setProgress, which makes both views visible when a positive value arrives.
        progressText = (TextView) findViewById(context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 149), context.getPackageName()));
        progressIcon = (ImageView) findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 147), context.getPackageName()));

        ImageView closeButton = (ImageView) findViewById(context.getResources().getIdentifier( StringDecoder.decode(new byte[]{}, 24), TextDecoder.decode(new byte[]{}, 218), context.getPackageName()));
        if (null != closeButton) closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        positiveButton = findViewById(context.getResources().getIdentifier( StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 223), context.getPackageName()));
        if (null != positiveButton)
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });

        // Hidden until setPositiveListener runs. The call is not guarded, so this layout must
        // contain the positive view; the negative view below has the same requirement.
        positiveButton.setVisibility(View.GONE);

        negativeButton = findViewById(context.getResources().getIdentifier( StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 247), context.getPackageName()));
        if (null != negativeButton)
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                }
            });

        negativeButton.setVisibility(View.GONE);
        // Stored for setTitle. The other layouts never assign it, so titles are ignored there.
        titleView = (TextView) findViewById(context.getResources().getIdentifier( TextDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 62), context.getPackageName()));
    }

    /**
     * Updates only titleView and does not call the Dialog implementation. An empty title is
     * ignored, and title must be non-null because length() is called on it.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title.length() > 0) {
            if (titleView != null) titleView.setText(title);
        }
    }

    /**
     * A null listener hides the button and any other listener shows it. The click handlers read
     * the field when clicked, so a listener replaced later takes effect without rewiring.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setVisibility(null == listener ? View.GONE : View.VISIBLE);
        positiveListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setVisibility(null == listener ? View.GONE : View.VISIBLE);
        negativeListener = listener;
    }

    /**
     * Takes a fraction: 0.456 becomes (int) 45.6 = 45, which is then followed by a suffix. It
     * touches only the default layout's progress views, and zero or a negative value changes
     * nothing.
     */
    public void setProgress(float progress) {
        if (progress > 0) {
            StringBuilder builder = new StringBuilder();
            MiscHelper.appendField(new byte[]{}, 110, builder, (int)(progress * 100));
            progressText.setText(builder.append(StringDecoder.decode(new byte[]{}, 38)).toString());
            progressText.setVisibility(View.VISIBLE);
            progressIcon.setVisibility(View.VISIBLE);
            return;
        }
    }

}

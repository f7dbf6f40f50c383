/*
 * Builds a full-screen, undimmed pop-up dialog from a layout resource that is looked up by name at
 * runtime, then sizes and places its parts in code according to screen orientation. The
 * constructor runs setupLayout once. setupLayout resolves the child views by identifier, wires the
 * click handlers and configures the window. The three listener fields are shared between the
 * setters and the click handlers, and the handlers read them through the static getters when a
 * click happens, so listeners can be set or replaced after construction. An integer stored in
 * PrefsStore decides which of two LinearLayouts is stacked below the other.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.core.strings.codec.StringDecoder;

import app.cache2.LogUtil;
import app.cache2.PrefsStore;
import app.log.toast.DensityUtil;
import app.text.codec.core.impl.TextDecoder;
import app.text.helper.util.TextBuilder;

public class PopupDialog extends Dialog {
    /**
     * Each listener stays null until its setter is called, and the matching click handler skips a
     * null listener.
     */
    private View.OnClickListener positiveListener = null;
    private View.OnClickListener negativeListener = null;
    private View.OnClickListener neutralListener = null;

    /**
     * The view fields used by the setters below are assigned inside setupLayout during
     * construction.
     */
    public PopupDialog(Context context) {
        super(context);
        setupLayout(context);
    }

    private LinearLayout contentLayout;
    private ImageView bottomImage;
    private ImageView closeButton;
    private View negativeButton;
    private View positiveButton;

    /**
     * A null listener hides the positive button with GONE, and a non-null one makes it visible
     * again, so later calls can toggle it back.
     */
    public void setPositiveListener(View.OnClickListener positiveListener) {
        int dib = positiveListener == null ? View.GONE : View.VISIBLE;
        positiveButton.setVisibility(dib);
        this.positiveListener = positiveListener;
    }

    /**
     * Uses the same visibility rule as the positive setter, applied to negativeButton.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        int dib = negativeListener == null ? View.GONE : View.VISIBLE;
        negativeButton.setVisibility(dib);
        this.negativeListener = negativeListener;
    }

    /**
     * Leaves visibility alone, unlike the other two setters. The close button dismisses the dialog
     * either way, and this listener only runs just before that dismiss.
     */
    public void setNeutralListener(View.OnClickListener neutralListener) {
        this.neutralListener = neutralListener;
    }


    /**
     * layoutMode comes from PrefsStore and defaults to 0. contentId and footerId serve both to
     * find views and as RelativeLayout anchor ids.
     */
    private int layoutMode;
    private int contentId;
    private int footerId;
    private LinearLayout buttonLayout;
    private LinearLayout footerLayout;

    public void setupLayout(Context context) {
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        // Resource ids are resolved by name and type through getIdentifier against the app's own
        // package, not through generated R constants.
        int layoutId = res.getIdentifier(TextDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 53), packageName);

        // Read before the early return below, so layoutMode is set even when nothing is inflated.
        layoutMode = PrefsStore.getInt(TextDecoder.decode(new byte[]{}, 92), TextDecoder.decode(new byte[]{}, 74), 0);

        if (layoutId == -1) {
            return;
        }


        // Inflated with a null parent, so the root's XML layout params are dropped; setContentView
        // supplies MATCH_PARENT params later.
        RelativeLayout mContentView = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);


        res = context.getResources();
        packageName = context.getPackageName();
        int contentLayoutId = res.getIdentifier(TextDecoder.decode(new byte[]{}, 6), TextDecoder.decode(new byte[]{}, 17), packageName);

        res = context.getResources();
        packageName = context.getPackageName();
        int bottomImageId = res.getIdentifier(StringDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 26), packageName);

        contentLayout = (LinearLayout) mContentView.findViewById(contentLayoutId);


        bottomImage = (ImageView) mContentView.findViewById(bottomImageId);
        res = context.getResources();
        packageName = context.getPackageName();
        int positiveButtonId = res.getIdentifier(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 27), packageName);
        positiveButton = mContentView.findViewById(positiveButtonId);

        res = context.getResources();
        packageName = context.getPackageName();
        int negativeButtonId = res.getIdentifier(TextDecoder.decode(new byte[]{}, 71), TextDecoder.decode(new byte[]{}, 200), packageName);
        negativeButton = mContentView.findViewById(negativeButtonId);

        res = context.getResources();
        packageName = context.getPackageName();
        int closeButtonId = res.getIdentifier(TextDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 37), packageName);
        closeButton = (ImageView) mContentView.findViewById(closeButtonId);

        res = getContext().getResources();
        packageName = getContext().getPackageName();
        contentId = res.getIdentifier(TextDecoder.decode(new byte[]{}, 196), TextDecoder.decode(new byte[]{}, 192), packageName);

        res = getContext().getResources();
        packageName = getContext().getPackageName();
        footerId = res.getIdentifier(StringDecoder.decode(new byte[]{}, 25), TextDecoder.decode(new byte[]{}, 15), packageName);

        // buttonLayout is the view found by contentId, not by contentLayoutId, so contentLayout
        // and buttonLayout are different views.
        buttonLayout = (LinearLayout) mContentView.findViewById(contentId);
        footerLayout = (LinearLayout) mContentView.findViewById(footerId);

        // Mode 0 puts footerLayout below buttonLayout and mode 1 does the reverse; any other
        // stored value keeps the XML arrangement. Each branch replaces the view's params outright
        // with MATCH_PARENT width, WRAP_CONTENT height and a 20dp top margin, discarding margins
        // set in XML.
        if (layoutMode == 0) {
            RelativeLayout.LayoutParams layoutParams = null;
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, contentId);
            layoutParams.topMargin = DensityUtil.dip2px(context, 20);
            footerLayout.setLayoutParams(layoutParams);
        } else if (layoutMode == 1) {
            RelativeLayout.LayoutParams layoutParams = null;
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, footerId);
            layoutParams.topMargin = DensityUtil.dip2px(context, 20);
            buttonLayout.setLayoutParams(layoutParams);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 300 ms alpha fade from 0 to 1 starts on the button in the same click that
                // dismisses the dialog.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                // The neutral listener runs before dismiss(), while the dialog is still showing.
                if (getNeutralListener(PopupDialog.this) != null) {
                    getNeutralListener(PopupDialog.this).onClick(v);
                }
                dismiss();
            }
        });

        // Positive and negative clicks do not dismiss the dialog; closing it is left to the
        // supplied listener.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPositiveListener(PopupDialog.this) != null) {
                    getPositiveListener(PopupDialog.this).onClick(v);
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getNegativeListener(PopupDialog.this) != null) {
                    getNegativeListener(PopupDialog.this).onClick(v);
                }
            }
        });

        // Orientation is inferred by comparing the pixel width with the pixel height, not from the
        // configuration.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // footerHeight is 60dp and dialogSize starts at 340dp, both converted to pixels through
        // DensityUtil.
        int footerHeight = DensityUtil.dip2px(context, 60);
        int dialogSize = DensityUtil.dip2px(context, 340);

        // Debug log of dialogSize, screenWidth and screenHeight; it has no effect on layout.
        StringBuilder sizeLog = new StringBuilder();
        TextBuilder.appendDecoded(new byte[]{}, 181, sizeLog, dialogSize);
        TextBuilder.appendDecoded(new byte[]{}, 67, sizeLog, screenWidth);
        String sizeMessage = TextBuilder.buildDecoded(new byte[]{}, 73, sizeLog, screenHeight);
        LogUtil.debug(TextDecoder.decode(new byte[]{}, 202), sizeMessage);

        // A square screen fails this test and takes the portrait branch.
        if (screenWidth > screenHeight) {

            // In landscape the dialog is bounded by the screen height
            if (dialogSize > screenHeight) {
                dialogSize = screenHeight;
            }

            // The content box is dialogSize minus footerHeight wide and another 10dp shorter, and
            // it is centred. Example: on a 1920x1080 px screen where dialogSize comes out as 1190
            // px and footerHeight as 210 px, dialogSize is clamped to 1080, giving a width of 870
            // px.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(dialogSize - footerHeight, dialogSize - footerHeight - DensityUtil.dip2px(context, 10));
            param.bottomMargin = -1 * (footerHeight);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(param);


            // These logs only record the clamped dialogSize and footerHeight.
            StringBuilder heightLog = new StringBuilder();
            String heightMessage = TextBuilder.buildDecoded(new byte[]{}, 114, heightLog, dialogSize);
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 130), heightMessage);
            StringBuilder footerLog = new StringBuilder();
            String footerMessage = TextBuilder.buildDecoded(new byte[]{}, 0, footerLog, footerHeight);
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 157), footerMessage);

            // bottomImage is dialogSize less 70dp on each side wide and footerHeight tall, sits
            // above contentLayout and is centred horizontally; the -34dp bottom margin makes it
            // overlap the top of the content. In the example, with 70dp as 245 px, the width is
            // 1080 - 490 = 590 px.
            int th = DensityUtil.dip2px(context, 70);
            param = new RelativeLayout.LayoutParams(dialogSize - th * 2, footerHeight);
            param.bottomMargin = DensityUtil.dip2px(context, -34);
            param.topMargin = DensityUtil.dip2px(context, 10);
            param.addRule(RelativeLayout.ABOVE, contentLayoutId);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomImage.setLayoutParams(param);

            // The close button becomes a 40dp square whose params come from
            // TextBuilder.createRuleParams with a rule tied to bottomImage's id, then shifted by
            // 10dp left and 18dp top margins. Only this branch moves it, so in portrait it keeps
            // its XML placement.
            int tb = DensityUtil.dip2px(context, 40);
            param = TextBuilder.createRuleParams(tb, tb, 1, bottomImageId);
            param.leftMargin = DensityUtil.dip2px(context, 10);
            param.topMargin = DensityUtil.dip2px(context, 18);
            closeButton.setLayoutParams(param);

        } else {

            // The content spans the width less 30dp on each side, is dialogSize tall and is
            // centred; the screen-height clamp above applies only in landscape.
            int tm = DensityUtil.dip2px(context, 30);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dialogSize);
            param.rightMargin = tm;
            param.leftMargin = tm;
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(param);

            // The image spans the width less 70dp on each side, and its -22dp bottom margin makes
            // it overlap the content's top edge.
            int th = DensityUtil.dip2px(context, 70);
            param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, footerHeight);
            param.rightMargin = th;
            param.leftMargin = th;
            param.bottomMargin = DensityUtil.dip2px(context, -22);
            param.addRule(RelativeLayout.ABOVE, contentLayoutId);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);

            bottomImage.setLayoutParams(param);
        }


        // Must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // MATCH_PARENT params let the RelativeLayout root fill the window, so CENTER_IN_PARENT
        // centres against the whole screen once the window is stretched below.
        setContentView(mContentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        //设置窗口属性
        Window window = getWindow();
        // Clearing FLAG_DIM_BEHIND and setting the dim amount to 0 leave the screen behind
        // undimmed. The transparent background, zero decor padding and MATCH_PARENT size together
        // show only the inflated views across the full screen.
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0);
        }

    }

    /**
     * The anonymous click handlers use these static accessors to read the current listener when a
     * click happens; they return null if none has been set.
     */
    public static View.OnClickListener getPositiveListener(PopupDialog popupDialog) {
        return popupDialog.positiveListener;
    }

    public static View.OnClickListener getNegativeListener(PopupDialog popupDialog) {
        return popupDialog.negativeListener;
    }

    public static View.OnClickListener getNeutralListener(PopupDialog popupDialog) {
        return popupDialog.neutralListener;
    }


}

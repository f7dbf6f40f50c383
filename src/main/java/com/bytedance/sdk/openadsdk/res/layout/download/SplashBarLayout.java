/*
 * Builds in code a vertical panel with a white background. The panel has a 44dp title row at the
 * top and a 77dp bottom bar that starts hidden. The title row holds two tappable image buttons
 * side by side at the start, a centred single-line title and a trailing label. The bottom bar
 * stacks a thin divider, two small text lines and a row of two 70dp text buttons split by a short
 * vertical line. Every child gets a fixed numeric id, each size goes through ScreenUtils2.dpToPx,
 * and colors and several texts are parsed from decoded strings when create runs.
 */
package com.bytedance.sdk.openadsdk.res.layout.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.guard.strings.decode.StringDecoder;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.res.CornerDrawable;
import com.bytedance.sdk.openadsdk.res.RoundedDrawable;
import com.bytedance.sdk.openadsdk.res.layout.LayoutAdHolder;

import app.util.text.helper.MiscHelper;

/**
 * Builds a title bar with two image buttons and a hidden bottom bar.
 */
public class SplashBarLayout implements LayoutAdHolder {
    /**
     * Builds a new view tree on every call and caches nothing, so each caller gets its own views.
     * Sizes of -1 and -2 are the platform values for MATCH_PARENT and WRAP_CONTENT.
     */
    @Override
    public View create(Context context) {
        LinearLayout linearLayout = MiscHelper.createLinearLayout(context,2114387608);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        linearLayout.setBackgroundColor(-1);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleLayout = MiscHelper.createRelativeLayout(context,2114387607);
        // The height is fixed at 44dp, and the root wraps its content, so this row plus the bottom
        // bar, when visible, set the panel's height.
        titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 44.0f)));

        ImageView closeImg = new ImageView(context);
        closeImg.setId(2114387711);
        // Rule 15 is RelativeLayout.CENTER_VERTICAL, so the close image sits vertically centred at
        // the row's start.
        RelativeLayout.LayoutParams closeImgLp = MiscHelper.createRuleParamsSimple(-2, -2, 15);
        closeImgLp.setMargins(ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f));

        closeImg.setLayoutParams(closeImgLp);
        closeImg.setClickable(true);
        closeImg.setFocusable(true);
        // The 5dp padding on each side enlarges the tappable view around its drawable, on top of
        // the 5dp outer margin set above.
        closeImg.setPadding(ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f));
        // The pressed and normal colors are shared by both image buttons, so changing one value
        // changes both buttons.
        int pressedColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 237));
        RoundedDrawable pressedCornerDrawable = new RoundedDrawable(48);

        pressedCornerDrawable.setColor(pressedColor);
        // One 2dp radius, converted to pixels once, is reused by all four drawables.
        float cornerRadius = ScreenUtils2.dpToPx(context, 2.0f);
        pressedCornerDrawable.setCornerRadius(cornerRadius);

        int normalColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 169));
        RoundedDrawable normalCornerDrawable = new RoundedDrawable(48);

        normalCornerDrawable.setColor(normalColor);
        normalCornerDrawable.setCornerRadius(cornerRadius);

        StateListDrawable closeSld = new StateListDrawable();

        // StateListDrawable uses the first state set that matches, and the empty set added next
        // matches every state. The pressed entry must therefore be added first, or it would never
        // be shown.
        closeSld.addState(new int[]{android.R.attr.state_pressed}, pressedCornerDrawable);
        closeSld.addState(new int[0], normalCornerDrawable);
        closeImg.setImageDrawable(closeSld);

        titleLayout.addView(closeImg);

        ImageView backImg = new ImageView(context);
        backImg.setId(2114387710);
        RelativeLayout.LayoutParams backImgLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // CENTER_VERTICAL (15) plus END_OF (17) anchored on the close image's id place this image
        // right after the close image, so changing that id means updating this rule too.
        backImgLayoutParams.addRule(15);
        backImgLayoutParams.addRule(17, 2114387711);
        backImg.setLayoutParams(backImgLayoutParams);
        backImg.setClickable(true);
        backImg.setFocusable(true);
        backImg.setPadding(ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f));

        // Same size argument, colors and radius as the close button, but built with CornerDrawable
        // instead of RoundedDrawable.
        CornerDrawable backImgPressedCornerDrawable = new CornerDrawable(48);

        backImgPressedCornerDrawable.setColor(pressedColor);
        backImgPressedCornerDrawable.setCornerRadius(cornerRadius);

        CornerDrawable backImgNormalCornerDrawable = new CornerDrawable(48);

        backImgNormalCornerDrawable.setColor(normalColor);
        backImgNormalCornerDrawable.setCornerRadius(cornerRadius);

        StateListDrawable backImgSld = new StateListDrawable();

        // Same ordering rule as the close button: the pressed state first, the empty catch-all
        // state last.
        backImgSld.addState(new int[]{android.R.attr.state_pressed}, backImgPressedCornerDrawable);
        backImgSld.addState(new int[0], backImgNormalCornerDrawable);
        backImg.setImageDrawable(backImgSld);

        titleLayout.addView(backImg);

        TextView titleText = new TextView(context);
        titleText.setId(2114387952);
        // The width is fixed at 200dp. With 25dp padding on each side, the text itself gets 150dp
        // before it is cut, and rule 13 (CENTER_IN_PARENT) centres it in the row whatever the
        // buttons take.
        RelativeLayout.LayoutParams titleTextLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dpToPx(context, 200.0f), -2);
        titleTextLayoutParams.addRule(13);
        titleTextLayoutParams.addRule(15);
        titleTextLayoutParams.setMargins(ScreenUtils2.dpToPx(context, 25.0f), 0,
                ScreenUtils2.dpToPx(context, 25.0f), 0);
        titleText.setLayoutParams(titleTextLayoutParams);
        // MARQUEE together with setSingleLine(true) keeps a long title on one line; the platform
        // scrolls marquee text only while the view is selected.
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // 17 is Gravity.CENTER.
        titleText.setGravity(17);
        titleText.setPadding(ScreenUtils2.dpToPx(context, 25.0f), 0,
                ScreenUtils2.dpToPx(context, 25.0f), 0);
        titleText.setSingleLine(true);

        titleLayout.addView(titleText);

        TextView rightText = new TextView(context);
        rightText.setId(2114387633);
        RelativeLayout.LayoutParams rightTextLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 21 (ALIGN_PARENT_END) follows layout direction, while rule 11 (ALIGN_PARENT_RIGHT)
        // is absolute; both pin the label to the trailing edge, and 15 centres it vertically.
        rightTextLayoutParams.addRule(21);
        rightTextLayoutParams.addRule(11);
        rightTextLayoutParams.addRule(15);
        rightTextLayoutParams.setMargins(0, 0, ScreenUtils2.dpToPx(context, 15.0f), 0);
        rightText.setLayoutParams(rightTextLayoutParams);
        rightText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // 8388613 is Gravity.END.
        rightText.setGravity(8388613);
        rightText.setSingleLine(true);
        // The label text is looked up through ImageUtils.getString with a decoded string argument
        // at build time.
        rightText.setText(ImageUtils.getString(context,
                app.util.codec.string.runtime.decode.StringDecoder.decode(new byte[]{}, 227)));
        rightText.setTextColor(
                Color.parseColor(app.util.codec.string.runtime.decode.StringDecoder.decode(new byte[]{}, 164)));

        titleLayout.addView(rightText);

        linearLayout.addView(titleLayout);

        LinearLayout bottomLayout = MiscHelper.createLinearLayout(context,2114387682);
        // The fixed 77dp is shared by the children: the 1dp line, an 8dp margin plus the 15dp
        // description, and a 7dp margin plus the 15dp source. That leaves 77 − 1 − 23 − 22 = 31dp
        // for the button row, which matches the parent's height.
        LinearLayout.LayoutParams bottomLayoutparams = new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 77.0f));
        bottomLayout.setLayoutParams(bottomLayoutparams);
        bottomLayout.setBackgroundColor(
                Color.parseColor(app.util.codec.string.runtime.decode.StringDecoder.decode(new byte[]{}, 228)));
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        // While GONE, the bar takes no space, so the panel measures as the 44dp title row alone
        // until this visibility changes.
        bottomLayout.setVisibility(View.GONE);

        ImageView line = new ImageView(context);
        line.setId(2114387606);
        line.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 1.0f)));
        line.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 93)));

        bottomLayout.addView(line);

        TextView bottomDesctext = new TextView(context);
        bottomDesctext.setId(2114387616);
        LinearLayout.LayoutParams bottomDesctextLayoutparams = new LinearLayout.LayoutParams(
                -1, ScreenUtils2.dpToPx(context, 15.0f));
        bottomDesctextLayoutparams.setMargins(ScreenUtils2.dpToPx(context, 16.0f),
                ScreenUtils2.dpToPx(context, 8.0f), ScreenUtils2.dpToPx(context, 16.0f), 0);
        bottomDesctext.setLayoutParams(bottomDesctextLayoutparams);
        // END ellipsizing cuts overflow with a trailing ellipsis instead of wrapping, so the text
        // stays within its 15dp height.
        bottomDesctext.setEllipsize(TextUtils.TruncateAt.END);
        bottomDesctext.setSingleLine(true);
        bottomDesctext.setTextColor(
                Color.parseColor(app.util.codec.string.runtime.decode.StringDecoder.decode(new byte[]{}, 102)));
        // The size is in sp, so it follows the user's font scale.
        bottomDesctext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);

        bottomLayout.addView(bottomDesctext);

        TextView downloadSource = MiscHelper.createTextView(context,2114387707);
        LinearLayout.LayoutParams downloadSourceLayoutParams = new LinearLayout.LayoutParams(-1,
                ScreenUtils2.dpToPx(context, 15.0f));
        downloadSourceLayoutParams.setMargins(ScreenUtils2.dpToPx(context, 16.0f),
                ScreenUtils2.dpToPx(context, 7.0f), ScreenUtils2.dpToPx(context, 16.0f), 0);
        downloadSource.setLayoutParams(downloadSourceLayoutParams);
        downloadSource.setEllipsize(TextUtils.TruncateAt.END);
        downloadSource.setSingleLine(true);
        downloadSource.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 64)));
        downloadSource.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);

        bottomLayout.addView(downloadSource);

        RelativeLayout download = MiscHelper.createRelativeLayout(context,2114387605);
        LinearLayout.LayoutParams downloadLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        bottomLayoutparams.setMargins(0, ScreenUtils2.dpToPx(context, 8.0f), 0, 0);
        download.setLayoutParams(downloadLayoutParams);
        download.setBackgroundColor(Color.parseColor(
                app.util.codec.string.runtime.decode.StringDecoder.decode(new byte[]{}, 72)));

        TextView downloadText = new TextView(context);
        downloadText.setId(2114387604);
        RelativeLayout.LayoutParams downloadTextLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dpToPx(context, 70.0f), -1);
        // Rules 20 (ALIGN_PARENT_START), 9 (ALIGN_PARENT_LEFT), 10 (ALIGN_PARENT_TOP) and 12
        // (ALIGN_PARENT_BOTTOM) put the 70dp text at the row's leading edge and stretch it to the
        // full row height.
        downloadTextLayoutParams.addRule(20);
        downloadTextLayoutParams.addRule(9);
        downloadTextLayoutParams.addRule(10);
        downloadTextLayoutParams.addRule(12);
        // The 64dp left margin mirrors the cancel text's 64dp right margin, so the two 70dp
        // buttons sit symmetrically around the centred divider.
        downloadTextLayoutParams.setMargins(ScreenUtils2.dpToPx(context, 64.0f), 0, 0, 0);
        downloadText.setLayoutParams(downloadTextLayoutParams);
        downloadText.setGravity(Gravity.CENTER);
        downloadText.setText(StringDecoder.decode(new byte[]{}, 61));
        downloadText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 145)));
        downloadText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        download.addView(downloadText);

        ImageView verticalLine = MiscHelper.createImageView(context,2114387603);
        RelativeLayout.LayoutParams verticalLineLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dpToPx(context, 0.5f), ScreenUtils2.dpToPx(context, 9.0f));
        // At 0.5dp by 9dp, the divider is centred by rule 13 (CENTER_IN_PARENT), so it falls
        // midway between the two symmetric buttons.
        verticalLineLayoutParams.addRule(13);
        verticalLine.setLayoutParams(verticalLineLayoutParams);
        verticalLine.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 167)));

        download.addView(verticalLine);

        TextView cancelText = new TextView(context);
        cancelText.setId(2114387706);
        RelativeLayout.LayoutParams cancelTextLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dpToPx(context, 70.0f), -1);
        // Mirrors the download text: rules 21 and 11 pin it to the trailing edge, and 10 and 12
        // stretch it to the full row height.
        cancelTextLayoutParams.addRule(21);
        cancelTextLayoutParams.addRule(11);
        cancelTextLayoutParams.addRule(10);
        cancelTextLayoutParams.addRule(12);
        cancelTextLayoutParams.setMargins(0, 0, ScreenUtils2.dpToPx(context, 64.0f), 0);
        cancelText.setLayoutParams(cancelTextLayoutParams);
        cancelText.setGravity(Gravity.CENTER);
        cancelText.setText(
                app.util.codec.string.runtime.decode.StringDecoder.decode(new byte[]{}, 92));
        cancelText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 233)));
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        download.addView(cancelText);

        bottomLayout.addView(download);

        // The bottom bar is added after the title row, so in this vertical layout it sits below
        // it.
        linearLayout.addView(bottomLayout);

        return linearLayout;
    }
}

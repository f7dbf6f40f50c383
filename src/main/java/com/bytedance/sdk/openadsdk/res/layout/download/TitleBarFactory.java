/*
 * Builds, entirely in code, a white vertical header with a 44dp title row above a 77dp tip panel
 * that starts hidden. The title row is a RelativeLayout holding a back image, a close image placed
 * after it, a centered fixed-width title and a text pinned to the end. The tip panel stacks a 1dp
 * line, two small single-line texts, and a row with left and right texts split by a short centered
 * divider. The children carry fixed numeric ids, set directly or passed to MiscHelper, and only
 * the root is returned, so callers reach each child through its id.
 */
package com.bytedance.sdk.openadsdk.res.layout.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stringprotect.core.codec.StringDecoder;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.res.CornerDrawable;
import com.bytedance.sdk.openadsdk.res.RoundedDrawable;
import com.bytedance.sdk.openadsdk.res.layout.LayoutAdHolder;

import app.util.strings.decoder.TextDecoder;
import app.util.text.helper.MiscHelper;

public class TitleBarFactory implements LayoutAdHolder {

    @Override
    public View create(Context context) {
        // The root wraps its content, so its height is the 44dp title row alone until the tip
        // panel stops being GONE.
        LinearLayout layout = MiscHelper.createLinearLayout(context, 2114387608);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout lytTitle = MiscHelper.createRelativeLayout(context, 2114387607);
        // The title row has a fixed 44dp height, and its children center vertically within it.
        lytTitle.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 44.0f)));

        ImageView imgBack = new ImageView(context);
        imgBack.setId(2114387711);
        RelativeLayout.LayoutParams rlpBack = MiscHelper.createRuleParamsSimple(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_VERTICAL);
        // 5dp margins plus 5dp padding on every side give the back image a larger touch area
        // around its drawable.
        rlpBack.setMargins(ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f));
        imgBack.setLayoutParams(rlpBack);
        // It must be clickable to receive taps and enter the pressed state that the selector below
        // reacts to.
        imgBack.setClickable(true);
        imgBack.setFocusable(true);
        imgBack.setPadding(
                ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f)
        );

        // argb2 is the pressed color and argb1 the normal one, and the close image reuses both. A
        // decoded string that parseColor cannot read throws IllegalArgumentException and aborts
        // create.
        int argb2 = Color.parseColor(StringDecoder.decode(new byte[]{}, 4));
        RoundedDrawable drawableSelectBack = new RoundedDrawable(48);
        drawableSelectBack.setColor(argb2);
        // One 2dp radius is converted once, widened to float and shared by all four drawables, so
        // both images round their corners the same way.
        float cornerRadius2 = ScreenUtils2.dpToPx(context, 2.0f);
        drawableSelectBack.setCornerRadius(cornerRadius2);

        int argb1 = Color.parseColor(StringDecoder.decode(new byte[]{}, 21));
        RoundedDrawable drawableNormalBack = new RoundedDrawable(48);
        drawableNormalBack.setColor(argb1);
        drawableNormalBack.setCornerRadius(cornerRadius2);

        // Order matters here. StateListDrawable uses the first entry whose state set matches, and
        // the empty set matches every state, so adding it first would hide the pressed look.
        StateListDrawable selectorDrawableBack = new StateListDrawable();
        selectorDrawableBack.addState(new int[]{android.R.attr.state_pressed}, drawableSelectBack);
        selectorDrawableBack.addState(new int[]{}, drawableNormalBack);
        imgBack.setImageDrawable(selectorDrawableBack);
        lytTitle.addView(imgBack);

        ImageView imgClose = new ImageView(context);
        imgClose.setId(2114387710);
        RelativeLayout.LayoutParams rlpClose = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlpClose.addRule(RelativeLayout.CENTER_VERTICAL);
        // END_OF points at the back image's id. If the two ids drift apart, the rule finds no
        // anchor and the close image falls back onto the back image.
        rlpClose.addRule(RelativeLayout.END_OF, 2114387711);
        imgClose.setLayoutParams(rlpClose);
        imgClose.setClickable(true);
        imgClose.setFocusable(true);
        imgClose.setPadding(
                ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f),
                ScreenUtils2.dpToPx(context, 5.0f)
        );

        CornerDrawable drawableSelectClose = new CornerDrawable(48);
        drawableSelectClose.setColor(argb2);
        drawableSelectClose.setCornerRadius(cornerRadius2);

        CornerDrawable drawableNormalClose = new CornerDrawable(48);
        drawableNormalClose.setColor(argb1);
        drawableNormalClose.setCornerRadius(cornerRadius2);

        StateListDrawable selectorDrawableClose = new StateListDrawable();
        selectorDrawableClose.addState(new int[]{android.R.attr.state_pressed}, drawableSelectClose);
        selectorDrawableClose.addState(new int[]{}, drawableNormalClose);
        imgClose.setImageDrawable(selectorDrawableClose);
        lytTitle.addView(imgClose);

        TextView txtTitle = new TextView(context);
        txtTitle.setId(2114387952);
        // The title is 200dp wide, with 25dp margins and 25dp padding on each side. After padding,
        // the text area is 200 - 25 - 25 = 150dp.
        RelativeLayout.LayoutParams rlpTitle = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 200.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlpTitle.addRule(RelativeLayout.CENTER_VERTICAL);
        rlpTitle.setMargins(ScreenUtils2.dpToPx(context, 25.0f), 0, ScreenUtils2.dpToPx(context, 25.0f), 0);
        txtTitle.setLayoutParams(rlpTitle);
        // Marquee scrolling runs only while the view is selected. Otherwise a long single-line
        // title is simply cut at the edge.
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setPadding(ScreenUtils2.dpToPx(context, 25.0f), 0, ScreenUtils2.dpToPx(context, 25.0f), 0);
        txtTitle.setSingleLine(true);
        lytTitle.addView(txtTitle);

        TextView txtInstallMore = new TextView(context);
        txtInstallMore.setId(2114387633);
        RelativeLayout.LayoutParams rlpInstallMore = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_END handles right-to-left layouts, and ALIGN_PARENT_RIGHT covers platform
        // versions that ignore the END rules. The same pairing is used for the tip texts below.
        rlpInstallMore.addRule(RelativeLayout.ALIGN_PARENT_END);
        rlpInstallMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlpInstallMore.addRule(RelativeLayout.CENTER_VERTICAL);
        rlpInstallMore.setMargins(0, 0, ScreenUtils2.dpToPx(context, 15.0f), 0);
        txtInstallMore.setLayoutParams(rlpInstallMore);
        txtInstallMore.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtInstallMore.setGravity(Gravity.END);
        txtInstallMore.setSingleLine(true);
        // Unlike the title, which is left empty, this text gets its label at build time, looked up
        // through ImageUtils.getString with a decoded key.
        txtInstallMore.setText(ImageUtils.getString(context, StringDecoder.decode(new byte[]{}, 104)));
        txtInstallMore.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 116)));
        lytTitle.addView(txtInstallMore);
        layout.addView(lytTitle);

        LinearLayout lytTip = MiscHelper.createLinearLayout(context, 2114387682);
        // The tip panel has a fixed 77dp height. Because it is GONE, it takes no space in the root
        // until its visibility changes.
        LinearLayout.LayoutParams llpTip = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 77.0f));
        lytTip.setLayoutParams(llpTip);
        lytTip.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 246)));
        lytTip.setOrientation(LinearLayout.VERTICAL);
        lytTip.setVisibility(View.GONE);

        ImageView imgViewLine = new ImageView(context);
        imgViewLine.setId(2114387606);
        imgViewLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 1.0f)));
        imgViewLine.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 248)));
        lytTip.addView(imgViewLine);

        TextView txtTipActionName1 = new TextView(context);
        txtTipActionName1.setId(2114387616);
        // Each action line is 15dp high with 10sp text that ellipsizes at the end. Counting the
        // 1dp line, 8dp + 15dp for the first line and 7dp + 15dp for the second, 46dp of the 77dp
        // panel is used.
        LinearLayout.LayoutParams llpActionName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 15.0f));
        llpActionName.setMargins(ScreenUtils2.dpToPx(context, 16.0f), ScreenUtils2.dpToPx(context, 8.0f), ScreenUtils2.dpToPx(context, 16.0f), 0);
        txtTipActionName1.setLayoutParams(llpActionName);
        txtTipActionName1.setEllipsize(TextUtils.TruncateAt.END);
        txtTipActionName1.setSingleLine(true);
        txtTipActionName1.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 55)));
        txtTipActionName1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        lytTip.addView(txtTipActionName1);

        TextView txtTipActionName2 = MiscHelper.createTextView(context, 2114387707);
        LinearLayout.LayoutParams llpActionName2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 15.0f));
        llpActionName2.setMargins(ScreenUtils2.dpToPx(context, 16.0f), ScreenUtils2.dpToPx(context, 7.0f), ScreenUtils2.dpToPx(context, 16.0f), 0);
        txtTipActionName2.setLayoutParams(llpActionName2);
        txtTipActionName2.setEllipsize(TextUtils.TruncateAt.END);
        txtTipActionName2.setSingleLine(true);
        txtTipActionName2.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 186)));
        txtTipActionName2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        lytTip.addView(txtTipActionName2);

        RelativeLayout lytOperate = MiscHelper.createRelativeLayout(context, 2114387605);
        // A MATCH_PARENT child in a vertical LinearLayout is measured against the space still
        // left. The operate row therefore gets about 77 - 46 = 31dp.
        LinearLayout.LayoutParams llpOperate = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llpTip.setMargins(0, ScreenUtils2.dpToPx(context, 8.0f), 0, 0);
        lytOperate.setLayoutParams(llpOperate);
        lytOperate.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 59)));
        TextView txtTipLeft = new TextView(context);
        txtTipLeft.setId(2114387604);
        // Each side text is 70dp wide, spans the row's full height and is centered. It sits 64dp
        // in from its own edge, so the two mirror each other around the divider.
        RelativeLayout.LayoutParams rlpTipLeft = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 70.0f), ViewGroup.LayoutParams.MATCH_PARENT);
        rlpTipLeft.addRule(RelativeLayout.ALIGN_PARENT_START);
        rlpTipLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlpTipLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlpTipLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlpTipLeft.setMargins(ScreenUtils2.dpToPx(context, 64.0f), 0, 0, 0);
        txtTipLeft.setLayoutParams(rlpTipLeft);
        txtTipLeft.setGravity(Gravity.CENTER);
        // This label is shown exactly as decoded, with no ImageUtils.getString lookup, and the
        // right text below works the same way.
        txtTipLeft.setText(TextDecoder.decode(new byte[]{}, 159));
        txtTipLeft.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 175)));
        txtTipLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        lytOperate.addView(txtTipLeft);
        ImageView imgViewLine2 = MiscHelper.createImageView(context, 2114387603);
        // The divider is a 0.5dp by 9dp bar centered in the row, between the two side texts.
        RelativeLayout.LayoutParams rlpImgViewLine2 = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 0.5f), ScreenUtils2.dpToPx(context, 9.0f));
        rlpImgViewLine2.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgViewLine2.setLayoutParams(rlpImgViewLine2);
        imgViewLine2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 127)));
        lytOperate.addView(imgViewLine2);

        TextView txtTipRight = new TextView(context);
        txtTipRight.setId(2114387706);
        RelativeLayout.LayoutParams rlpTipRight = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 70.0f), ViewGroup.LayoutParams.MATCH_PARENT);
        rlpTipRight.addRule(RelativeLayout.ALIGN_PARENT_END);
        rlpTipRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlpTipRight.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlpTipRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlpTipRight.setMargins(0, 0, ScreenUtils2.dpToPx(context, 64.0f), 0);
        txtTipRight.setLayoutParams(rlpTipRight);
        txtTipRight.setGravity(Gravity.CENTER);
        txtTipRight.setText(TextDecoder.decode(new byte[]{}, 104));
        txtTipRight.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 0)));
        txtTipRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        lytOperate.addView(txtTipRight);
        lytTip.addView(lytOperate);
        // The tip panel is added after the title row, so the vertical root places it beneath that
        // row.
        layout.addView(lytTip);
        return layout;
    }


}

/*
 * Builds one fixed ad view tree in code and returns its root, a white vertical LinearLayout.
 * Inside are a 44dp header row and a 77dp panel below it that starts GONE. The header holds two
 * pressable image buttons, a centered icon with a bold title, and a right-aligned line of text.
 * The panel holds a divider, two small text rows and a bottom row with two labels split by a thin
 * bar. Every view gets a fixed integer id so other code can find it after this method returns.
 * Texts and colors come from StringDecoder or StringCodec strings, and each call builds a new,
 * independent tree.
 */
package com.bytedance.sdk.openadsdk.res.layout.vf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shield.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;

import app.util.codec.strings.StringCodec;
import app.util.text.helper.MiscHelper;

/**
 * Has no fields, so one instance can build any number of separate trees and no state carries over
 * between create calls.
 */
public class qv implements com.bytedance.sdk.openadsdk.res.layout.LayoutAdHolder {
    @Override
    public View create(Context ctx) {
        LinearLayout rootView = MiscHelper.createLinearLayout(ctx, 2114387608);
        // Full width, with height set by content: 44dp while the panel is GONE, and 44dp plus the
        // panel's 77dp once it is shown.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout lineDownload = MiscHelper.createRelativeLayout(ctx, 2114387607);
        lineDownload.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(ctx, 44f)));

        View cancelBtn = new ImageView(ctx);
        cancelBtn.setId(2114387711);
        // The cancel button is vertically centered at the header's start. Its 5dp margins plus 5dp
        // padding give it a larger touch area than its drawable.
        RelativeLayout.LayoutParams cancelBtnParams = MiscHelper.createRuleParamsSimple(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_VERTICAL);
        cancelBtnParams.setMargins(ScreenUtils2.dpToPx(ctx, 5f), ScreenUtils2.dpToPx(ctx, 5f),
            ScreenUtils2.dpToPx(ctx, 5f), ScreenUtils2.dpToPx(ctx, 5f));
        cancelBtn.setLayoutParams(cancelBtnParams);
        cancelBtn.setClickable(true);
        cancelBtn.setFocusable(true);
        cancelBtn.setPadding(ScreenUtils2.dpToPx(ctx, 5f), ScreenUtils2.dpToPx(ctx, 5f), 
            ScreenUtils2.dpToPx(ctx, 5f), ScreenUtils2.dpToPx(ctx, 5f));

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color string aborts the whole create call. This color and normalColor are shared by both
        // buttons.
        int pressedColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 7));
        com.bytedance.sdk.openadsdk.res.RoundedDrawable cancelOval = new com.bytedance.sdk.openadsdk.res.RoundedDrawable(48);
        cancelOval.setColor(pressedColor);
        // Computed once and reused for all four button drawables, so both buttons keep the same
        // rounding.
        float cornerRadius = ScreenUtils2.dpToPx(ctx, 2f);
        cancelOval.setCornerRadius(cornerRadius);
        
        int normalColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 92));
        com.bytedance.sdk.openadsdk.res.RoundedDrawable cancelOvalNormal = new com.bytedance.sdk.openadsdk.res.RoundedDrawable(48);
        cancelOvalNormal.setColor(normalColor);
        cancelOvalNormal.setCornerRadius(cornerRadius);
        
        // A StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added after state_pressed; otherwise the pressed look would never
        // show.
        StateListDrawable cancelStateList = new StateListDrawable();
        cancelStateList.addState(new int[]{android.R.attr.state_pressed}, cancelOval);
        cancelStateList.addState(new int[]{}, cancelOvalNormal);
        ((ImageView) cancelBtn).setImageDrawable(cancelStateList);
        lineDownload.addView(cancelBtn);

        View detailBtn = new ImageView(ctx);
        detailBtn.setId(2114387710);
        RelativeLayout.LayoutParams detailBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        detailBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the detail button right after the cancel button. The rule points at the id set on
        // cancelBtn, so changing that id means changing this rule too.
        detailBtnParams.addRule(RelativeLayout.END_OF, 2114387711);
        detailBtn.setLayoutParams(detailBtnParams);
        detailBtn.setClickable(true);
        detailBtn.setFocusable(true);
        detailBtn.setPadding(ScreenUtils2.dpToPx(ctx, 5f), ScreenUtils2.dpToPx(ctx, 5f), 
            ScreenUtils2.dpToPx(ctx, 5f), ScreenUtils2.dpToPx(ctx, 5f));

        com.bytedance.sdk.openadsdk.res.CornerDrawable detailOval = new com.bytedance.sdk.openadsdk.res.CornerDrawable(48);
        detailOval.setColor(pressedColor);
        detailOval.setCornerRadius(cornerRadius);
        
        com.bytedance.sdk.openadsdk.res.CornerDrawable detailOvalNormal = new com.bytedance.sdk.openadsdk.res.CornerDrawable(48);
        detailOvalNormal.setColor(normalColor);
        detailOvalNormal.setCornerRadius(cornerRadius);
        
        StateListDrawable detailStateList = new StateListDrawable();
        detailStateList.addState(new int[]{android.R.attr.state_pressed}, detailOval);
        detailStateList.addState(new int[]{}, detailOvalNormal);
        ((ImageView) detailBtn).setImageDrawable(detailStateList);
        lineDownload.addView(detailBtn);

        // A full-height container centered in the header that holds the icon and title as one
        // unit.
        RelativeLayout rlContent = new RelativeLayout(ctx);
        rlContent.setId(2114387602);
        RelativeLayout.LayoutParams rlContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // It is added to the header after both buttons, and RelativeLayout draws later children on
        // top. A wide title can therefore sit over the buttons.
        rlContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlContent.setLayoutParams(rlContentParams);
        rlContent.setGravity(Gravity.CENTER);

        LinearLayout tvLl = new LinearLayout(ctx);
        tvLl.setId(2114387601);
        RelativeLayout.LayoutParams tvLlParams = MiscHelper.createRuleParamsSimple(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.CENTER_IN_PARENT);
        // Leaves a 25dp gap on each side of the icon and title inside rlContent.
        tvLlParams.setMargins(ScreenUtils2.dpToPx(ctx, 25f), 0,
            ScreenUtils2.dpToPx(ctx, 25f), 0);
        tvLl.setLayoutParams(tvLlParams);
        tvLl.setGravity(Gravity.CENTER_VERTICAL);
        tvLl.setOrientation(LinearLayout.HORIZONTAL);

        View tag = new ImageView(ctx);
        tag.setId(2114387849);
        // The icon is a 17dp by 17dp square with a 6dp gap before the title text.
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(ctx, 17f),
            ScreenUtils2.dpToPx(ctx, 17f));
        tagParams.setMargins(0, 0, ScreenUtils2.dpToPx(ctx, 6f), 0);
        tag.setLayoutParams(tagParams);
        String iconUrl = StringDecoder.decode(new byte[]{}, 177);
        // Whatever ImageUtils.loadImage does with this string fills the icon, so its timing
        // depends on that call.
        ImageUtils.loadImage(ctx, iconUrl, (ImageView) tag);
        tvLl.addView(tag);

        // The title is a single line of bold 17sp black text, centered in its own box.
        View title = new TextView(ctx);
        title.setId(2114387952);
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        ((TextView) title).setGravity(Gravity.CENTER);
        ((TextView) title).setSingleLine(true);
        ((TextView) title).setText(StringDecoder.decode(new byte[]{}, 184));
        ((TextView) title).setTextColor(Color.BLACK);
        ((TextView) title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        ((TextView) title).setTypeface(Typeface.DEFAULT_BOLD);
        tvLl.addView(title);

        rlContent.addView(tvLl);
        lineDownload.addView(rlContent);

        View title2 = new TextView(ctx);
        title2.setId(2114387633);
        RelativeLayout.LayoutParams title2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_END handles right-to-left layouts and ALIGN_PARENT_RIGHT covers platforms
        // without the END rules. Together they pin the text to the header's right edge, 15dp in
        // from it.
        title2Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        title2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        title2Params.addRule(RelativeLayout.CENTER_VERTICAL);
        title2Params.setMargins(0,0, ScreenUtils2.dpToPx(ctx, 15), 0);
        title2.setLayoutParams(title2Params);
        ((TextView) title2).setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((TextView) title2).setGravity(Gravity.END);
        ((TextView) title2).setSingleLine(true);
        ((TextView) title2).setText(ImageUtils.getString(ctx, StringCodec.decode(new byte[]{}, 191)));
        ((TextView) title2).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 120)));
        lineDownload.addView(title2);

        rootView.addView(lineDownload);

        LinearLayout progressLl = MiscHelper.createLinearLayout(ctx, 2114387682);
        // A fixed 77dp height. The children below are sized to fit inside it.
        LinearLayout.LayoutParams progressLlParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(ctx, 77f)
        );
        progressLl.setLayoutParams(progressLlParams);
        progressLl.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 62)));
        progressLl.setOrientation(LinearLayout.VERTICAL);
        // Starts GONE, so it takes no space until code elsewhere makes it visible through its id.
        progressLl.setVisibility(View.GONE);

        View ivLine = new ImageView(ctx);
        ivLine.setId(2114387606);
        // A 1dp full-width divider along the panel's top edge.
        ivLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(ctx, 1f)));
        ivLine.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 64)));

        progressLl.addView(ivLine);

        View appDescription = new TextView(ctx);
        appDescription.setId(2114387616);
        // Each of the two text rows is a fixed 15dp high with 10sp text and 16dp side margins, and
        // neither gets any text here. Their top margins are 8dp for this row and 7dp for the next.
        LinearLayout.LayoutParams appDescriptionParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(ctx, 15f)
        );
        appDescriptionParams.setMargins(ScreenUtils2.dpToPx(ctx, 16f), ScreenUtils2.dpToPx(ctx, 8f),
                ScreenUtils2.dpToPx(ctx, 16f), 0);
        appDescription.setLayoutParams(appDescriptionParams);
        ((TextView) appDescription).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) appDescription).setSingleLine(true);
        ((TextView) appDescription).setTextColor(Color.parseColor(StringCodec.decode(new byte[]{}, 69)));
        ((TextView) appDescription).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        progressLl.addView(appDescription);

        View appVersion = MiscHelper.createTextView(ctx, 2114387707);
        LinearLayout.LayoutParams appVersionParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(ctx, 15f)
        );
        appVersionParams.setMargins(ScreenUtils2.dpToPx(ctx, 16f), ScreenUtils2.dpToPx(ctx, 7f),
                ScreenUtils2.dpToPx(ctx, 16f), 0);
        appVersion.setLayoutParams(appVersionParams);
        ((TextView) appVersion).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) appVersion).setSingleLine(true);
        ((TextView) appVersion).setTextColor(Color.parseColor(StringCodec.decode(new byte[]{}, 17)));
        ((TextView) appVersion).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        progressLl.addView(appVersion);

        RelativeLayout leftLineRl = MiscHelper.createRelativeLayout(ctx, 2114387605);
        // MATCH_PARENT as the last child of a fixed-height vertical LinearLayout takes the height
        // left over: 77 - (1 + 8 + 15 + 7 + 15) = 31dp.
        LinearLayout.LayoutParams leftLineRlParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        progressLlParams.setMargins(0, ScreenUtils2.dpToPx(ctx, 8f), 0, 0);
        leftLineRl.setLayoutParams(leftLineRlParams);
        leftLineRl.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 18)));
        TextView tvLeft = new TextView(ctx);
        tvLeft.setId(2114387604);
        // The left label is 70dp wide and spans the row's full height, set 64dp in from the start
        // edge. Its gravity centers the text both ways.
        RelativeLayout.LayoutParams leftNle = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(ctx, 70f), RelativeLayout.LayoutParams.MATCH_PARENT);
        leftNle.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftNle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftNle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        leftNle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        leftNle.setMargins(ScreenUtils2.dpToPx(ctx, 64f), 0, 0, 0);
        tvLeft.setLayoutParams(leftNle);
        tvLeft.setGravity(Gravity.CENTER);
        tvLeft.setText(StringDecoder.decode(new byte[]{}, 172));
        tvLeft.setTextColor(Color.parseColor(StringCodec.decode(new byte[]{}, 112)));
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        leftLineRl.addView(tvLeft);

        ImageView zhediView = MiscHelper.createImageView(ctx, 2114387603);
        // A 0.5dp by 9dp bar centered in the row, drawn as a separator between the two labels.
        RelativeLayout.LayoutParams zhediViewParams = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(ctx, 0.5f), ScreenUtils2.dpToPx(ctx, 9f));
        zhediViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        zhediView.setLayoutParams(zhediViewParams);
        zhediView.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 170)));
        leftLineRl.addView(zhediView);

        TextView tvRight = new TextView(ctx);
        tvRight.setId(2114387706);
        // The right label mirrors the left one: 70dp wide, full height, 64dp in from the end edge.
        // This keeps the row symmetric around the center bar.
        RelativeLayout.LayoutParams rightNle = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(ctx, 70f), RelativeLayout.LayoutParams.MATCH_PARENT);
        rightNle.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightNle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightNle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rightNle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rightNle.setMargins(0, 0, ScreenUtils2.dpToPx(ctx, 64f), 0);
        tvRight.setLayoutParams(rightNle);
        tvRight.setGravity(android.view.Gravity.CENTER);
        tvRight.setText(StringCodec.decode(new byte[]{}, 162));
        tvRight.setTextColor(Color.parseColor(StringCodec.decode(new byte[]{}, 58)));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        leftLineRl.addView(tvRight);

        progressLl.addView(leftLineRl);

        rootView.addView(progressLl);

        // The root has no parent here, so the caller must attach it to a container before it is
        // shown.
        return rootView;
    }

}

/*
 * Builds Android view trees in code for several ad screens, such as a call-to-action button, brand
 * and end-card icon stacks, an arrow indicator, small buttons, and animation, app-info and
 * download blocks. Every method is static, takes only a Context, and returns a new root each call
 * without attaching it anywhere. Sizes go through DisplayUtils.dpToPx and images through
 * ImageUtils. Fixed integer ids are set on the views that RelativeLayout rules point at or that
 * need to be found again later. No state is kept between calls.
 */
package com.bytedance.sdk.component.adexpress.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.lottie.LottieAnimationView;
import com.bytedance.sdk.component.adexpress.image.DrawableFactory;
import com.bytedance.sdk.component.adexpress.widget.FlowLightView;
import com.bytedance.sdk.component.utils.DisplayUtils;
import com.bytedance.sdk.component.utils.ImageUtils;

import app.util.text.helper.MiscHelper;

/**
 * 创建各种常用广告视图布局的工厂类
 */
public class AdViewFactory {

    /**
     * 创建CTA按钮布局（带流动光效）
     * @param context Android Context上下文
     * @return 包含流动光效的RelativeLayout视图
     */
    public static View createFlowButtonLayout(Context context) {
        // The outer wrapper wraps its two children: the 247×56dp content row and the label placed
        // below it.
        RelativeLayout cta = new RelativeLayout(context);
        cta.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        
        // 内部内容容器
        RelativeLayout ctaContent = new RelativeLayout(context);
        // The label's BELOW rule names this id, so changing it here breaks the label's placement
        // unless the rule changes too.
        ctaContent.setId(2097610746);
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 247.0F),
            DisplayUtils.dpToPx(context, 56.0F)
        );
        contentLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ctaContent.setLayoutParams(contentLp);
        ImageUtils.loadBackground(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 97), ctaContent);
        
        // 左标签
        ImageView ctaLeftTag = new ImageView(context);
        ctaLeftTag.setId(2097610745);
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 48.0F),
            DisplayUtils.dpToPx(context, 48.0F)
        );
        // Pinned to the start edge and centred vertically. With the 4dp start margin, the left tag
        // takes up the first 52dp of the 247dp row.
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);
        leftLp.setMargins(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0);
        ctaLeftTag.setLayoutParams(leftLp);
        ImageUtils.loadImage(context, OO.oo0oOoOO(new byte[]{}, 130), ctaLeftTag);
        
        // 流动光效
        View flowLightView = new FlowLightView(context);
        flowLightView.setId(2097610744);
        RelativeLayout.LayoutParams lightLp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(context, 24.0F)
        );
        lightLp.addRule(RelativeLayout.CENTER_VERTICAL);
        lightLp.setMargins(DisplayUtils.dpToPx(context, 12.0F), 0, DisplayUtils.dpToPx(context, 12.0F), 0);
        // START_OF the right tag (…743) and END_OF the left tag (…745) override the MATCH_PARENT
        // width, so the strip fills only the gap between the tags: 247 − (4+48) − (48+2+4) − 12 −
        // 12 = 117dp. RelativeLayout resolves these ids among siblings when it measures, so adding
        // the right tag after this view does not matter.
        lightLp.addRule(RelativeLayout.START_OF, 2097610743);
        lightLp.addRule(RelativeLayout.END_OF, 2097610745);
        flowLightView.setLayoutParams(lightLp);

        // 右标签
        ImageView ctaRightTag = MiscHelper.createImageView(context, 2097610743);
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 48.0F),
            DisplayUtils.dpToPx(context, 48.0F)
        );
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Start and end margins are used instead of setMargins, so the 2dp and 4dp gaps follow the
        // layout direction.
        rightLp.setMarginStart(DisplayUtils.dpToPx(context, 2.0F));
        rightLp.setMarginEnd(DisplayUtils.dpToPx(context, 4.0F));
        ctaRightTag.setLayoutParams(rightLp);
        ImageUtils.loadImage(context, OO.oo0oOoOO(new byte[]{}, 190), ctaRightTag);
        
        // Children draw in the order they are added, so any later child that overlaps an earlier
        // one is drawn on top.
        ctaContent.addView(ctaLeftTag);
        ctaContent.addView(flowLightView);
        ctaContent.addView(ctaRightTag);
        
        // 标签文字
        TextView ctaLabel = new TextView(context);
        // No text is set here, so the label stays empty until text is assigned through a view
        // found by this id.
        ctaLabel.setId(2097610742);
        RelativeLayout.LayoutParams labelLp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Placed under the content row by its id, with a 12dp gap, and centred horizontally in the
        // wrapper.
        labelLp.addRule(RelativeLayout.BELOW, 2097610746);
        labelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelLp.setMargins(0, DisplayUtils.dpToPx(context, 12.0F), 0, 0);
        ctaLabel.setLayoutParams(labelLp);
        ctaLabel.setTextColor(Color.WHITE);
        // The blur radius and both offsets are 3dp converted to pixels. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, which would abort building the
        // whole button.
        ctaLabel.setShadowLayer(
            DisplayUtils.dpToPx(context, 3.0F),
            DisplayUtils.dpToPx(context, 3.0F),
            DisplayUtils.dpToPx(context, 3.0F),
            Color.parseColor(OO.oo0oOoOO(new byte[]{}, 112))
        );
        
        // Only the BELOW rule decides that the label sits under the row; the add order affects
        // drawing alone.
        cta.addView(ctaContent);
        cta.addView(ctaLabel);
        return cta;
    }

    /**
     * 创建品牌信息布局
     * @param context Android Context上下文
     * @return 包含App图标、App名称、品牌名称的RelativeLayout视图
     */
    public static View createBrandLayout(Context context) {
        // Fills its parent, and CENTER_VERTICAL gravity centres the icon group vertically.
        RelativeLayout brandLayout = new RelativeLayout(context);
        brandLayout.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        brandLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Clipping is turned off so that children moved by negative margins can draw past this
        // layout's edges.
        brandLayout.setClipChildren(false);
        
        // App图标阴影
        ImageView appIconShadow = MiscHelper.createImageView(context, 2097610735);
        RelativeLayout.LayoutParams shadowLp = new RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 36.0F),
            DisplayUtils.dpToPx(context, 36.0F)
        );
        shadowLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Bottom-aligned to the app icon (…732, added later) with a −24dp bottom margin, so the
        // 36dp shadow's bottom edge sits 24dp below the icon's bottom.
        shadowLp.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
        shadowLp.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, -24.0F));
        appIconShadow.setLayoutParams(shadowLp);
        ImageUtils.loadBackground(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 199), appIconShadow);
        // Starts fully transparent but still takes part in layout; it only becomes visible once
        // its alpha is raised.
        appIconShadow.setAlpha(0.0f);
        
        // App图标层
        ImageView appIconLayer = new ImageView(context);
        appIconLayer.setId(2097610734);
        RelativeLayout.LayoutParams layerLp = new RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 67.0F),
            DisplayUtils.dpToPx(context, 51.0F)
        );
        layerLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // RIGHT_OF the icon plus a −7dp left margin makes the 67dp-wide layer overlap the 14dp
        // icon by 7dp. ALIGN_BOTTOM with a −20dp bottom margin drops the layer 20dp below the
        // icon's bottom.
        layerLp.addRule(RelativeLayout.RIGHT_OF, 2097610732);
        layerLp.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
        layerLp.setMargins(
            DisplayUtils.dpToPx(context, -7.0F),
            0, 0,
            DisplayUtils.dpToPx(context, -20.0F)
        );
        appIconLayer.setLayoutParams(layerLp);
        ImageUtils.loadBackground(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 7), appIconLayer);
        appIconLayer.setAlpha(0.0f);

        // App老鼠图标
        ImageView appMouseImage = new ImageView(context);
        appMouseImage.setId(2097610733);
        // With a height of 0, this 10dp-wide image draws nothing until its layout height is
        // changed, even though it is aligned to the icon's bottom.
        RelativeLayout.LayoutParams mouseLp = new RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 10.0F),
            0
        );
        mouseLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mouseLp.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
        appMouseImage.setLayoutParams(mouseLp);
        ImageUtils.loadBackground(context, OO.oo0oOoOO(new byte[]{}, 253), appMouseImage);

        // App图标
        ImageView appIcon = new ImageView(context);
        // Anchor of the group: the shadow, layer, zero-height image and app name all have rules
        // that name this id.
        appIcon.setId(2097610732);
        // 14dp wide and 100dp tall, centred horizontally. Its vertical position comes from the
        // parent's CENTER_VERTICAL gravity.
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 14.0F),
            DisplayUtils.dpToPx(context, 100.0F)
        );
        iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appIcon.setLayoutParams(iconLp);
        ImageUtils.loadBackground(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 134), appIcon);

        // App名字
        TextView appNameText = new TextView(context);
        appNameText.setId(2097610731);
        RelativeLayout.LayoutParams namelp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Sits under the icon. Full width combined with CENTER_HORIZONTAL gravity centres the
        // text.
        namelp.addRule(RelativeLayout.BELOW, 2097610732);
        appNameText.setLayoutParams(namelp);
        appNameText.setTextColor(Color.WHITE);
        appNameText.setText(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 144));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the 18sp size follows the user's font-scale
        // setting.
        appNameText.setTextSize(2, 18.0f);
        appNameText.setShadowLayer(
            DisplayUtils.dpToPx(context, 4.0F),
            DisplayUtils.dpToPx(context, 3.0F),
            DisplayUtils.dpToPx(context, 3.0F),
            Color.parseColor(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 13))
        );
        appNameText.setGravity(Gravity.CENTER_HORIZONTAL);

        // 品牌名称文字
        TextView brandText = MiscHelper.createTextView(context, 2097610730);
        RelativeLayout.LayoutParams brandTextLp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Stacked under the app name by its id, which gives the order icon, name, brand from top
        // to bottom.
        brandTextLp.addRule(RelativeLayout.BELOW, 2097610731);
        brandText.setLayoutParams(brandTextLp);
        brandText.setTextColor(Color.WHITE);
        brandText.setTextSize(2, 14.0f);
        brandText.setShadowLayer(
            DisplayUtils.dpToPx(context, 4.0F),
            DisplayUtils.dpToPx(context, 3.0F),
            DisplayUtils.dpToPx(context, 3.0F),
            Color.parseColor(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 3))
        );
        brandText.setGravity(Gravity.CENTER_HORIZONTAL);

        // 组装品牌布局
        brandLayout.addView(appIconShadow);
        brandLayout.addView(appIconLayer);
        brandLayout.addView(appMouseImage);
        brandLayout.addView(appIcon);
        brandLayout.addView(appNameText);
        brandLayout.addView(brandText);
        
        return brandLayout;
    }

    /**
     * 创建指示器布局（三个箭头图标与提示文字）
     * @param context Android Context上下文
     * @return 包含箭头图标和文字的LinearLayout视图
     */
    public static View createIndicatorLayout(Context context) {
        LinearLayout indicatorLayout = new LinearLayout(context);
        indicatorLayout.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ));
        // 81 is Gravity.BOTTOM (80) | CENTER_HORIZONTAL (1), so the 100dp inner column sits at the
        // bottom centre of this full-size layout.
        indicatorLayout.setGravity(81);

        // 内部垂直布局
        LinearLayout innerLayout = new LinearLayout(context);
        innerLayout.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(context, 100.0F)
        ));
        // 17 is Gravity.CENTER, and orientation 1 is LinearLayout.VERTICAL.
        innerLayout.setGravity(17);
        innerLayout.setOrientation(1);

        // 箭头容器
        FrameLayout arrowContainer = new FrameLayout(context);
        arrowContainer.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // 底部箭头
        ImageView arrowBottom = new ImageView(context);
        arrowBottom.setId(2097610751);
        FrameLayout.LayoutParams arrowBottomLp = new FrameLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 19.0F),
            DisplayUtils.dpToPx(context, 15.0F)
        );
        // Gravity 1 is CENTER_HORIZONTAL inside the FrameLayout.
        arrowBottomLp.gravity = 1;
        arrowBottom.setLayoutParams(arrowBottomLp);
        // FIT_XY stretches whatever image loads to exactly 19×15dp, ignoring its aspect ratio.
        arrowBottom.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.loadImage(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 46), arrowBottom);

        // 中间箭头
        ImageView arrowMiddle = new ImageView(context);
        arrowMiddle.setId(2097610750);
        FrameLayout.LayoutParams arrowMiddleLp = new FrameLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 19.0F),
            DisplayUtils.dpToPx(context, 15.0F)
        );
        arrowMiddleLp.gravity = 1;
        // A FrameLayout puts every child at the same origin. Top margins of 0, 7 and 14dp stagger
        // the three 19×15dp arrows so they overlap, and the container wraps to 14 + 15 = 29dp
        // tall.
        arrowMiddleLp.topMargin = DisplayUtils.dpToPx(context, 7.0F);
        arrowMiddle.setLayoutParams(arrowMiddleLp);
        arrowMiddle.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.loadImage(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 58), arrowMiddle);

        // 顶部箭头
        ImageView arrowTop = new ImageView(context);
        arrowTop.setId(2097610749);
        FrameLayout.LayoutParams arrowTopLp = new FrameLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 19.0F),
            DisplayUtils.dpToPx(context, 15.0F)
        );
        arrowTopLp.gravity = 1;
        arrowTopLp.topMargin = DisplayUtils.dpToPx(context, 14.0F);
        arrowTop.setLayoutParams(arrowTopLp);
        arrowTop.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.loadImage(context, OO.oo0oOoOO(new byte[]{}, 62), arrowTop);

        // Later children draw on top, so the top arrow covers part of the middle one, which covers
        // part of the bottom one.
        arrowContainer.addView(arrowBottom);
        arrowContainer.addView(arrowMiddle);
        arrowContainer.addView(arrowTop);
        innerLayout.addView(arrowContainer);

        // 占位视图
        View spacingView = new View(context);
        // Zero height with weight 1 takes all the height left over in the 100dp column. This
        // pushes the tip text to the bottom, above its 5dp margin, while the arrows stay at the
        // top.
        spacingView.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0,
            1.0f
        ));
        innerLayout.addView(spacingView);

        // 提示文字
        TextView backterm = new TextView(context);
        // No text is set, so the tip stays empty until it is assigned through this id.
        backterm.setId(2097610748);
        LinearLayout.LayoutParams tiplp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        tiplp.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 5.0f));
        backterm.setLayoutParams(tiplp);
        backterm.setGravity(Gravity.CENTER_HORIZONTAL);
        backterm.setTextColor(Color.WHITE);
        // Unit 1 is COMPLEX_UNIT_DIP, so these 14 units ignore the font-scale setting, unlike the
        // sp sizes used in the brand layout.
        backterm.setTextSize(1, 14.0f);
        innerLayout.addView(backterm);

        indicatorLayout.addView(innerLayout);
        return indicatorLayout;
    }

    /**
     * 创建带圆角背景的图标按钮布局
     * @param context Android Context上下文
     * @return 包含圆角背景和图标的LinearLayout视图
     */
    public static View createBackgroundLayout(Context context) {
        LinearLayout backgroundLayout = new LinearLayout(context);
        backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ));
        // Uses the same bottom-centre gravity (81) as the indicator, so the 46×32dp button sits at
        // the bottom centre of a full-size layout.
        backgroundLayout.setGravity(81);

        // 关闭按钮布局
        LinearLayout closeButtonLayout = new LinearLayout(context);
        closeButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 46.0F),
            DisplayUtils.dpToPx(context, 32.0F)
        ));
        // The drawable is built by DrawableFactory from two parsed colours, a one-element array
        // holding 40dp, null and 1dp. An unparseable colour string makes Color.parseColor throw
        // and aborts the build.
        closeButtonLayout.setBackground(DrawableFactory.createDrawable(
            0,
            Color.parseColor(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 175)),
            new int[]{DisplayUtils.dpToPx(context, 40.0F)},
            null,
            DisplayUtils.dpToPx(context, 1.0F),
            Color.parseColor(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 4))
        ));
        closeButtonLayout.setGravity(Gravity.CENTER);
        closeButtonLayout.setOrientation(LinearLayout.VERTICAL);

        // 关闭图标
        ImageView closeImage = new ImageView(context);
        // LinearLayout params built with RelativeLayout's WRAP_CONTENT constant. Both classes use
        // −2, so the icon simply wraps the background loaded onto it.
        closeImage.setLayoutParams(new LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        ImageUtils.loadBackground(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 107), closeImage);

        closeButtonLayout.addView(closeImage);
        backgroundLayout.addView(closeButtonLayout);
        return backgroundLayout;
    }

    /**
     * 创建水平按钮布局（图标+文字）
     * @param context Android Context上下文
     * @return 包含图标和文字的LinearLayout视图
     */
    public static View createHorizontalButton(Context context) {
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // The background image is loaded onto the row itself. The 38dp horizontal and 20dp
        // vertical padding then place the icon and text inside it.
        ImageUtils.loadBackground(context, OO.oo0oOoOO(new byte[]{}, 123), itemLayout);
        itemLayout.setPadding(
            DisplayUtils.dpToPx(context, 38.0F),
            DisplayUtils.dpToPx(context, 20.0F),
            DisplayUtils.dpToPx(context, 38.0F),
            DisplayUtils.dpToPx(context, 20.0F)
        );
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        
        // 图标
        ImageView replayIcon = new ImageView(context);
        replayIcon.setLayoutParams(new LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        ImageUtils.loadBackground(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 72), replayIcon);
        
        // 文字
        TextView replayTextView = new TextView(context);
        // Only the text carries an id. No text is set here, so it stays empty until assigned
        // through that id.
        replayTextView.setId(2097610747);
        LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // An 8dp start gap separates the text from the icon in this horizontal row.
        textViewLp.setMargins(DisplayUtils.dpToPx(context, 8.0F), 0, 0, 0);
        replayTextView.setLayoutParams(textViewLp);
        replayTextView.setTextSize(2, 17.0F);
        replayTextView.setTextColor(Color.WHITE);
        
        itemLayout.addView(replayIcon);
        itemLayout.addView(replayTextView);
        
        return itemLayout;
    }

    /**
     * 创建Lottie动画布局（动画与两行文字）
     * @param context Android Context上下文
     * @return 包含Lottie动画和文字的LinearLayout视图
     * 
     * 结构：
     * - LinearLayout (id: 2097610722) 动画容器
     *   - LottieAnimationView (id: 2097610706) 动画
     * - TextView (id: 2097610719) 主文字
     * - TextView (id: 2097610718) 副文字
     */
    public static View createLottieLayout(Context context) {
        LinearLayout lottieLayout = new LinearLayout(context);
        // −2 is WRAP_CONTENT and orientation 1 is vertical, so from top to bottom the column holds
        // the animation box, the main text and the sub text.
        lottieLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        lottieLayout.setOrientation(1);
        LinearLayout lottieImageContainer = new LinearLayout(context);
        lottieImageContainer.setId(2097610722);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 110.0F),
                DisplayUtils.dpToPx(context, 110.0F));
        // Gravity 17 centres the 110dp box in the column, and the 4dp bottom margin separates it
        // from the main text.
        containerParams.gravity = 17;
        containerParams.setMargins(0, 0, 0,
                DisplayUtils.dpToPx(context, 4.0F));
        lottieImageContainer.setLayoutParams(containerParams);
        lottieImageContainer.setGravity(17);
        lottieImageContainer.setOrientation(1);
        // Visibility 0 is View.VISIBLE.
        lottieImageContainer.setVisibility(0);
        lottieLayout.addView(lottieImageContainer);
        // Typed as ImageView, which compiles only because LottieAnimationView extends it. The
        // 100dp view centres inside the 110dp box, leaving 5dp on each side.
        ImageView adImage = new LottieAnimationView(context);
        adImage.setId(2097610706);
        adImage.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 100.0F),
                DisplayUtils.dpToPx(context, 100.0F)));
        lottieImageContainer.addView(adImage);
        TextView videoAdna = new TextView(context);
        // The helper receives the view, the value 2097610719 and two WRAP_CONTENT sizes, and
        // returns params whose gravity is then set to centre.
        LinearLayout.LayoutParams videoAdnaParams = MiscHelper.createTextLayoutParams(videoAdna, 2097610719, -2, -2);
        videoAdnaParams.gravity = 17;
        videoAdna.setLayoutParams(videoAdnaParams);
        videoAdna.setSingleLine(true);
        // The text is resolved when the layout is built. ImageUtils.getStringId turns a name into
        // a resource id, and context.getString throws Resources.NotFoundException if no string has
        // that id.
        videoAdna.setText(context.getString(
                ImageUtils.getStringId(context,
                        OO.oo0oOoOO(new byte[]{}, 69))));
        videoAdna.setTextColor(-1);
        videoAdna.setTextSize(1, 18.0F);
        // Style 1 is Typeface.BOLD; passing null keeps the default font family.
        videoAdna.setTypeface(null, 1);
        // Unlike the dp-converted shadows in the brand layout, the radius of 2 and the y offset of
        // 0.5 here are raw pixels.
        videoAdna.setShadowLayer(2.0F, 0.0F, 0.5F,
                Color.parseColor(OO.oo0oOoOO(
                        new byte[]{}, 235)));
        lottieLayout.addView(videoAdna);
        TextView adnaView = new TextView(context);
        adnaView.setId(2097610718);
        LinearLayout.LayoutParams adnaViewParams = new LinearLayout.LayoutParams(
                -2, -2);
        adnaViewParams.gravity = 17;
        adnaView.setLayoutParams(adnaViewParams);
        adnaView.setSingleLine(true);
        adnaView.setText(context.getString(ImageUtils
                .getStringId(context,
                        OO
                                .oo0oOoOO(new byte[]{},
                                        168))));
        adnaView.setTextColor(-1);
        adnaView.setTextSize(1, 14.0F);
        adnaView.setTypeface(null, 1);
        adnaView.setShadowLayer(2.0F, 0.0F, 0.5F,
                Color.parseColor(OO.oo0oOoOO(
                        new byte[]{}, 61)));
        lottieLayout.addView(adnaView);
        return lottieLayout;
    }

    /**
     * 创建结束卡片布局（图标图层与品牌文字）
     * @param context Android Context上下文
     * @return 包含图标图层和文字的RelativeLayout视图
     * 
     * 结构：
     * - RelativeLayout (id: 2097610729) 图标容器
     *   - ImageView (id: 2097610735) App图标阴影
     *   - ImageView (id: 2097610733) App老鼠图标
     *   - ImageView (id: 2097610734) App图标层
     * - TextView (id: 2097610730) 品牌文字
     */
    public static View createEndCardLayout(Context context) {
        RelativeLayout endCardLayout = new RelativeLayout(context);
        // −1 is MATCH_PARENT. Clipping is disabled on both this layout and the inner container, so
        // children with negative margins can draw outside them.
        endCardLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        endCardLayout.setClipChildren(false);
        endCardLayout.setClipToPadding(false);
        endCardLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout container = new RelativeLayout(context);
        container.setId(2097610729);
        // The helper receives WRAP_CONTENT width, MATCH_PARENT height and rule 13
        // (CENTER_IN_PARENT), and returns the params for the icon container.
        RelativeLayout.LayoutParams containerParams = MiscHelper.createRuleParamsSimple(
                -2, -1, 13);
        containerParams.setMargins(0, 0, 0, 0);
        container.setLayoutParams(containerParams);
        container.setClipChildren(false);
        container.setClipToPadding(false);
        // RelativeLayout places children inside its padding, so every image aligned left below
        // starts 60dp in from the container's left edge.
        container.setPadding(DisplayUtils.dpToPx(context, 60.0F),
                0, 0, 0);
        endCardLayout.addView(container);
        ImageView appIconShadow = new ImageView(context);
        appIconShadow.setId(2097610735);
        RelativeLayout.LayoutParams iconShadowParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 80.0F),
                DisplayUtils.dpToPx(context, 80.0F));
        // Rules 9 and 12 are ALIGN_PARENT_LEFT and ALIGN_PARENT_BOTTOM. The −40dp bottom margin
        // drops half of the 80dp shadow below the container's bottom.
        iconShadowParams.addRule(9);
        iconShadowParams.addRule(12);
        iconShadowParams.setMargins(0, 0, 0,
                -DisplayUtils.dpToPx(context, 40.0F));
        appIconShadow.setLayoutParams(iconShadowParams);
        appIconShadow.setAlpha(0);
        ImageUtils.loadBackground(context,
                oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(
                        new byte[]{}, 13),
                appIconShadow);
        container.addView(appIconShadow);
        ImageView appMouseImage = new ImageView(context);
        appMouseImage.setId(2097610733);
        RelativeLayout.LayoutParams mouseParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 16.0F), 0);
        // Uses the same left-bottom anchoring as the shadow. It is 16dp wide and 0 high, so it
        // shows nothing until its height changes, and it sits 36dp in from the padded left edge.
        mouseParams.addRule(9);
        mouseParams.addRule(12);
        mouseParams.setMargins(
                DisplayUtils.dpToPx(context, 36.0F),
                0, 0, 0);
        appMouseImage.setLayoutParams(mouseParams);
        ImageUtils.loadBackground(context,
                OO.oo0oOoOO(new byte[]{}, 85),
                appMouseImage);
        container.addView(appMouseImage);
        ImageView appIconLayer = new ImageView(context);
        appIconLayer.setId(2097610734);
        RelativeLayout.LayoutParams iconLayerParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 160.0F),
                DisplayUtils.dpToPx(context, 120.0F));
        // Only bottom-aligned, so it starts at the default left position plus 35dp. Like the
        // shadow, the 160×120dp layer hangs 40dp below the container's bottom.
        iconLayerParams.addRule(12);
        iconLayerParams.setMargins(
                DisplayUtils.dpToPx(context, 35.0F),
                0, 0,
                -DisplayUtils.dpToPx(context, 40.0F));
        appIconLayer.setLayoutParams(iconLayerParams);
        appIconLayer.setAlpha(0);
        ImageUtils.loadBackground(context,
                oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(
                        new byte[]{}, 189),
                appIconLayer);
        container.addView(appIconLayer);
        TextView brandText = new TextView(context);
        brandText.setId(2097610730);
        // Added to the outer layout, not the icon container, so the container's 60dp padding does
        // not apply. It is 20dp tall, bottom-aligned, then pushed 95dp below the outer layout's
        // bottom edge.
        RelativeLayout.LayoutParams brandParams = new RelativeLayout.LayoutParams(-1,
                DisplayUtils.dpToPx(context, 20.0F));
        brandParams.addRule(12);
        brandParams.setMargins(0, 0, 0,
                -DisplayUtils.dpToPx(context, 95.0F));
        brandText.setLayoutParams(brandParams);
        brandText.setGravity(Gravity.CENTER_HORIZONTAL);
        // Here the radius of 4 and offsets of 3 are raw pixels, not converted from dp as in
        // createBrandLayout.
        brandText.setShadowLayer(4.0F, 3.0F, 3.0F,
                Color.parseColor(
                        OO.oo0oOoOO(
                                new byte[]{}, 189)));
        brandText.setTextColor(-1);
        // Unit 1 is DIP, so the 14-unit size ignores font scaling.
        brandText.setTextSize(1, 14.0F);
        endCardLayout.addView(brandText);
        return endCardLayout;
    }

    /**
     * 创建App信息布局（App图标、名称、描述）
     * @param context Android Context上下文
     * @return 包含App图标、名称、描述的LinearLayout视图
     */
    public static View createAppInfoLayout(Context context) {
        LinearLayout appInfoLayout = new LinearLayout(context);
        appInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // A vertical column: status text, then the 110dp box holding size text, icon and name,
        // then the description.
        appInfoLayout.setOrientation(1);
        
        // 状态文字（隐藏）
        TextView statusText = new TextView(context);
        // This method passes 2097610728 for the status text and uses 2097610726 for the size text.
        // createDownloadLayout uses these two ids the other way round.
        LinearLayout.LayoutParams statusLp = MiscHelper.createTextLayoutParams(statusText, 2097610728, -2, -2);
        statusLp.gravity = 17;
        statusLp.setMargins(0, DisplayUtils.dpToPx(context, 12.0F), 0, 0);
        statusText.setLayoutParams(statusLp);
        // 4 is View.INVISIBLE. The hidden text still takes up its line height and its 12dp top
        // margin in the column.
        statusText.setVisibility(4);
        appInfoLayout.addView(statusText);
        
        // 大小容器
        LinearLayout sizeContainer = MiscHelper.createLinearLayout(context, 2097610727);
        LinearLayout.LayoutParams sizeContainerLp = new LinearLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 110.0F),
            DisplayUtils.dpToPx(context, 110.0F)
        );
        // The box is fixed at 110×110dp. Its hidden size text, the 60dp icon and the app name
        // share that height, centred by gravity 17.
        sizeContainerLp.gravity = 17;
        sizeContainer.setLayoutParams(sizeContainerLp);
        sizeContainer.setGravity(17);
        sizeContainer.setOrientation(1);
        appInfoLayout.addView(sizeContainer);
        
        // 大小文字（隐藏）
        TextView sizeText = new TextView(context);
        sizeText.setId(2097610726);
        sizeText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // Invisible but still measured, so it shifts the icon and name down within the fixed box.
        sizeText.setVisibility(4);
        // Unit 2 is SP.
        sizeText.setTextSize(2, 14.0F);
        sizeContainer.addView(sizeText);
        
        // App图标
        ImageView appIconView = MiscHelper.createImageView(context, 2097610725);
        appIconView.setLayoutParams(new LinearLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 60.0F),
            DisplayUtils.dpToPx(context, 60.0F)
        ));
        ImageUtils.loadImage(context,
                oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 7), appIconView);
        sizeContainer.addView(appIconView);
        
        // App名称
        TextView appNameText = new TextView(context);
        appNameText.setId(2097610724);
        appNameText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        appNameText.setSingleLine(true);
        // The name text is set directly from the helper's string, whereas createDownloadLayout
        // resolves its name through a string resource.
        appNameText.setText(OO.oo0oOoOO(new byte[]{}, 149));
        appNameText.setTextColor(-1);
        appNameText.setTextSize(2, 14.0F);
        sizeContainer.addView(appNameText);
        
        // 描述文字
        TextView descText = new TextView(context);
        descText.setId(2097610723);
        LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(-2, -2);
        descLp.gravity = 17;
        // A 12dp gap separates the description from the box above.
        descLp.setMargins(0, DisplayUtils.dpToPx(context, 12.0F), 0, 0);
        descText.setLayoutParams(descLp);
        descText.setShadowLayer(4.0F, 3.0F, 3.0F,
            Color.parseColor(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 90)));
        descText.setText(OO.oo0oOoOO(new byte[]{}, 2));
        descText.setTextColor(-1);
        appInfoLayout.addView(descText);
        
        return appInfoLayout;
    }

    /**
     * 创建下载信息布局
     * @param context Android Context上下文
     * @return 包含下载信息的LinearLayout视图
     * 
     * 结构：
     * - TextView (id: 2097610726) 状态文字
     * - TextView (id: 2097610728) 大小文字
     * - LinearLayout (id: 2097610727) 大小容器
     *   - ImageView (id: 2097610725) App图标
     * - TextView (id: 2097610724) App名称
     * - TextView (id: 2097610723) 描述文字
     */
    public static View createDownloadLayout(Context context) {
        LinearLayout downloadLayout = new LinearLayout(context);
        // Wraps its content, vertical orientation.
        downloadLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        downloadLayout.setOrientation(1);
        
        // 状态文字
        TextView statusText = new TextView(context);
        // The status text gets 2097610726 here. The app-info layout uses that value for its size
        // text.
        LinearLayout.LayoutParams statusParams = MiscHelper.createTextLayoutParams(statusText, 2097610726, -2, -2);
        statusParams.gravity = 17;
        statusParams.setMargins(0, DisplayUtils.dpToPx(context, 12.0F), 0, 0);
        statusText.setLayoutParams(statusParams);
        statusText.setVisibility(4);
        // 18 DIP, so it ignores font scaling.
        statusText.setTextSize(1, 18.0F);
        downloadLayout.addView(statusText);
        
        // 大小文字
        TextView sizeText = new TextView(context);
        sizeText.setId(2097610728);
        LinearLayout.LayoutParams sizeTextParams = new LinearLayout.LayoutParams(-2, -2);
        sizeTextParams.gravity = 17;
        sizeText.setLayoutParams(sizeTextParams);
        // Invisible, so it is hidden but keeps its space between the status text and the icon box.
        sizeText.setVisibility(4);
        sizeText.setTextSize(1, 14.0F);
        downloadLayout.addView(sizeText);
        
        // 大小容器
        LinearLayout sizeContainer = new LinearLayout(context);
        sizeContainer.setId(2097610727);
        // Unlike the fixed 110dp box in createAppInfoLayout, this one wraps its only child, the
        // 60dp icon.
        LinearLayout.LayoutParams sizeContainerParams = new LinearLayout.LayoutParams(-2, -2);
        sizeContainerParams.gravity = 17;
        sizeContainer.setLayoutParams(sizeContainerParams);
        sizeContainer.setGravity(17);
        sizeContainer.setOrientation(1);
        downloadLayout.addView(sizeContainer);
        
        // App图标
        ImageView appIconView = new ImageView(context);
        appIconView.setId(2097610725);
        appIconView.setLayoutParams(new LinearLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 60.0F),
            DisplayUtils.dpToPx(context, 60.0F)
        ));
        ImageUtils.loadImage(context,
                oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 253), appIconView);
        sizeContainer.addView(appIconView);
        
        // App名称
        TextView appNameText = new TextView(context);
        appNameText.setId(2097610724);
        LinearLayout.LayoutParams appNameParams = new LinearLayout.LayoutParams(-2, -2);
        appNameParams.gravity = 17;
        appNameParams.setMargins(0, DisplayUtils.dpToPx(context, 12.0F), 0, 0);
        appNameText.setLayoutParams(appNameParams);
        appNameText.setSingleLine(true);
        // Resolved through ImageUtils.getStringId. context.getString throws
        // Resources.NotFoundException if the returned id names no string.
        appNameText.setText(context.getString(ImageUtils
                .getStringId(context, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 136))));
        appNameText.setTextColor(-1);
        // Shadow radius and offsets are raw pixels, with a colour parsed by Color.parseColor.
        appNameText.setShadowLayer(4.0F, 3.0F, 3.0F,
                Color.parseColor(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 77)));
        appNameText.setTextSize(1, 18.0F);
        downloadLayout.addView(appNameText);
        
        // 描述文字
        TextView descText = MiscHelper.createTextView(context, 2097610723);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(-2, -2);
        descParams.gravity = 17;
        descParams.setMargins(0, DisplayUtils.dpToPx(context, 12.0F), 0, 0);
        descText.setLayoutParams(descParams);
        descText.setShadowLayer(4.0F, 3.0F, 3.0F,
                Color.parseColor(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 2)));
        descText.setTextSize(1, 14.0F);
        // Another resource lookup by name, so a name without a matching string fails here when the
        // layout is built.
        descText.setText(context.getString(ImageUtils
                .getStringId(context, OO.oo0oOoOO(new byte[]{}, 57))));
        descText.setTextColor(-1);
        downloadLayout.addView(descText);
        
        return downloadLayout;
    }
}

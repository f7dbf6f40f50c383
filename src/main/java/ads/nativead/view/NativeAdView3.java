/*
 * Builds and runs one native ad view in two forms, picked by the template number that prepareView
 * reads from adTracker. Templates 9, 10 and 11 get a small layout built in code: a media holder
 * and a close icon in the top-left corner. Every other number gets an inflated large layout with
 * headline, body, info rows, call-to-action button and media area. Later callbacks
 * (setImageViewParams or setMediaViewParams) fill the media area, its layered background and the
 * bottom tag row. showAd uses hasAdContent both to size the view and to choose between displayAd
 * and the register-then-render path. prepareView must run before showAd, since the large-template
 * cases read views that only buildLargeLayout assigns.
 */
package ads.nativead.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;
import com.strings.codec.core.StringDecoder;
import com.dorlemex.RatioFrameLayout;

import ad.manager.AdHost;
import ad.manager.AdRequest;
import ad.nativead.AdContent;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import ads.nativead.ui.NativeAdView;
import app.log.toast.DensityUtil;
import app.image.cache.ImageLoader2;
import app.cache2.LogUtil;
import sdk.text.codec.internal.strings.TextDecoder;

/**
 * 原生广告视图
 *
 * 大广告模板使用布局文件构建，小广告模板（9、10、11）直接在代码中构建。
 */
public class NativeAdView3 extends NativeAdView {
    /**
     * Set in prepareView from adTracker; 9, 10 and 11 select the small layout, and hasAdContent
     * maps each value to a height.
     */
    public int templateType ;
    /**
     * Holds the inflated large layout or the code-built small FrameLayout, and is also the root
     * handed to AdBinder.Builder.
     */
    private ViewGroup rootContainer;
    private ImageView closeButton;

    private final String labelText = TextDecoder.decode(new byte[]{},149) ;
    /**
     * Owned by this view: filled by setImageViewParams (a copy) or by a finished network load, and
     * recycled and cleared in closeAd.
     */
    private Bitmap backgroundBitmap;//记录处理好的 背景图
    /**
     * permissionsView, privacyView and functionView are looked up and given text and click
     * handlers only in bindAdText, so they stay null for small templates.
     */
    private TextView permissionsView;
    private TextView privacyView;
    private TextView functionView;
    /**
     * Pixel height written by hasAdContent from the template's dp height and used as this view's
     * layout height.
     */
    public int adHeight ;
    private TextView headlineView;
    private TextView bodyView;
    private TextView downloadButton;
    private TextView descriptionView;
    private TextView appNameView;
    private TextView advertiserView;
    /**
     * Assigned only in buildLargeLayout; the media callbacks below add children to it and set its
     * aspect ratio.
     */
    private RatioFrameLayout mediaContainer ;
    /**
     * Assigned only in buildLargeLayout and passed to setGGLogo2 as the row that gets the ad label
     * and logo tag.
     */
    private LinearLayout bottomLayout ;

    public NativeAdView3(Context context, AdSlot2 adSlot) {
        super(context, adSlot);
    }

    /**
     * Reports an interaction of the given type to the inherited adData, along with the view it
     * came from; the close and download variants below do the same with their own type.
     */
    private void trackViewClick(View view) {
        adData.performAction(AdContent.Interaction.Type.VIEW_CLICK, view);
    }
    private void trackCloseView(View view) {
        adData.performAction(AdContent.Interaction.Type.CLOSE, view);
    }

    /**
     * Layers a background behind the media: with a bitmap it adds a center-cropped copy of it plus
     * a stretched overlay drawable; with no bitmap but an image URL it adds a placeholder plus the
     * overlay and fills the placeholder once the load ends; with neither it only paints a solid
     * color. FrameLayout draws later children on top, so the caller must add the real media after
     * this call for it to sit above both layers.
     */
    private void fillMediaBackground(RatioFrameLayout container2, Bitmap mbitmap) {
        if (mbitmap != null) {
            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{},6), StringDecoder.decode(new byte[]{},104));
            // 获取宽高
            int widthImage = mbitmap.getWidth();
            int heightImage = mbitmap.getHeight();
            // Center crop fills the whole container at the cost of trimming edges, so a 1200×600
            // image in a square box loses its left and right quarters.
            ImageView imageView = createPlaceholderImage(getContext(), mbitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 直接添加ImageView而不是容器布局
            container2.addView(imageView, lp1);
            //单独 加个 背景覆盖
            ImageView background2 = new ImageView(getContext());
            // FIT_XY stretches the overlay drawable to the full container with no regard to its
            // own aspect ratio.
            background2.setScaleType(ImageView.ScaleType.FIT_XY);
            background2.setImageResource(R.drawable.u7y);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container2.addView(background2, lp2);
        } else {
            final String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                LogUtil.debugWithStack(StringDecoder.decode(new byte[]{},4), TextDecoder.decode(new byte[]{},110));
                // The placeholder is added empty now so that the overlay and the caller's media
                // keep their stacking order even though the image arrives later.
                ImageView bgImageView = createPlaceholderImage(getContext(), null);
                FrameLayout.LayoutParams l0 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                l0.gravity = Gravity.CENTER;
                container2.addView(bgImageView, l0);
                //单独 加个 背景覆盖
                ImageView background2 = new ImageView(getContext());
                background2.setScaleType(ImageView.ScaleType.FIT_XY);
                background2.setImageResource(R.drawable.u7y);
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container2.addView(background2, lp2);
                // 加载网络图片
                loadImage(url, new ImageLoader2.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap loadedBitmap) {
                        // The load finishes asynchronously, so the update is skipped if adTracker
                        // has become null in the meantime.
                        if( getAdInfo(NativeAdView3.this) ==null ) {
                            LogUtil.debug(  StringDecoder.decode(new byte[]{},215), StringDecoder.decode(new byte[]{},239));
                            return;
                        }
                        // A successful load is kept in backgroundBitmap so that closeAd can
                        // recycle it; a null bitmap falls back to a solid container color instead.
                        if (loadedBitmap != null) {
                            LogUtil.debugMessage(  TextDecoder.decode(new byte[]{},88), StringDecoder.decode(new byte[]{},31));
                            //保存一份图片
                            setBackgroundBitmap(NativeAdView3.this, loadedBitmap);
                            //背景图片 赋值
                            bgImageView.setImageBitmap(getBackgroundBitmap(NativeAdView3.this));
                        } else {
                            LogUtil.debugMessage(StringDecoder.decode(new byte[]{},238), TextDecoder.decode(new byte[]{},61));
                            container2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},30)));
                        }
                    }
                    @Override
                    public void onLoadFail(String url, String error) {
                        // Same null check on adTracker as the success path (getAdItem and
                        // getAdInfo return the same field), then the container gets a solid color.
                        if( getAdItem(NativeAdView3.this) ==null ) {
                            LogUtil.debug( TextDecoder.decode(new byte[]{},87),  StringDecoder.decode(new byte[]{},17));
                            return;
                        }
                        LogUtil.debugMessage(TextDecoder.decode(new byte[]{},216), StringDecoder.decode(new byte[]{},42) + error);
                        container2.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{},118)));
                    }
                });
            } else {
                LogUtil.debugWithStack( StringDecoder.decode(new byte[]{},47), TextDecoder.decode(new byte[]{},83));
                // With no bitmap and no URL the container only gets a flat color and no overlay.
                container2.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{},72)));
            }
        }
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{},117), TextDecoder.decode(new byte[]{},218));
    }
    private void trackDownloadView(View view) {
        adData.performAction(AdContent.Interaction.Type.DOWNLOAD, view);
    }


    /**
     * Fills the info block of the large layout; it must run after buildLargeLayout, because
     * findViewById only searches views already attached under this view. Nothing is bound when the
     * title is empty. The three link labels get default texts that are swapped for another set
     * when the device id contains a marker string. Any Throwable, such as a null device id or a
     * missing view id, is logged, and whatever steps were not yet reached stay unbound.
     */
    private void bindAdText( ) {
        try {
            // 绑定标题
            String title = adData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                String deviceId = DeviceInfo.getDeviceId();
                LogUtil.debugWithStack(  StringDecoder.decode(new byte[]{},233), TextDecoder.decode(new byte[]{},147) + deviceId);
                String string91 =StringDecoder.decode(new byte[]{},140);
                String string92 =TextDecoder.decode(new byte[]{},35);
                String string93 =TextDecoder.decode(new byte[]{},143);
                if (deviceId.contains(StringDecoder.decode(new byte[]{},134))) {
                    string91 = StringDecoder.decode(new byte[]{},2);
                    string92 =StringDecoder.decode(new byte[]{},197);
                    string93 =StringDecoder.decode(new byte[]{},185);
                }
                RelativeLayout layout= findViewById(R.id.ya);
                appNameView = findViewById(R.id.ua9);
                descriptionView = findViewById(R.id.cjv);
                advertiserView = findViewById(R.id.paz);

                permissionsView  = findViewById(R.id.nm7);
                privacyView  = findViewById(R.id.l4q);
                functionView  = findViewById(R.id.mxz);
                //显示信息布局
                layout.setVisibility(View.VISIBLE);

                String description = adData.getDescription();
                String advertiser = adData.getAdvertiser();

                // 设置文本内容
                appNameView.setText(title);
                descriptionView.setText(description);

                advertiserView.setText(advertiser);

                LogUtil.debug(StringDecoder.decode(new byte[]{},145),
                        StringDecoder.decode(new byte[]{},198) + title + StringDecoder.decode(new byte[]{},189) + description + TextDecoder.decode(new byte[]{},180) + advertiser);

                // Each of the three link labels gets its own listener class built with this view.
                permissionsView.setText(string91);
                permissionsView.setOnClickListener(new TertiaryClickListener(this));
                privacyView.setText(string92);
                privacyView.setOnClickListener(new SecondaryClickForwarder(this));
                functionView.setText(string93);
                functionView.setOnClickListener(new ForwardClickListener(this));
            } else {
                LogUtil.debug(StringDecoder.decode(new byte[]{},226), StringDecoder.decode(new byte[]{},48));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{},157),  StringDecoder.decode(new byte[]{},240) + e );
        }
    }

    /**
     * Must run after the layout is built, because closeButton and downloadButton are assigned
     * there; with the small layout downloadButton stays null and only the close icon is wired. The
     * empty listener on the whole view makes it clickable, so taps on blank areas are consumed
     * here and do not reach views beneath it.
     */
    private void setupClickListeners() {
        // 关闭按钮点击
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }


        //广告总 大背景 点击事件
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截背景点击，不做处理
            }
        });

        // 下载按钮点击
        if (downloadButton != null) {
            // The download button is registered through the inherited setDownloadListener rather
            // than a local click handler.
            setDownloadListener(downloadButton);
        }
    }

    /**
     * getAdItem and getAdInfo both return adTracker; with the two bitmap accessors below, they
     * give the anonymous load callback static access to this view's fields.
     */
    public static AdRequest getAdItem(NativeAdView3 nativeAdView3) {
        return nativeAdView3.adTracker;
    }

    public static AdRequest getAdInfo(NativeAdView3 nativeAdView3) {
        return nativeAdView3.adTracker;
    }

    public static Bitmap getBackgroundBitmap(NativeAdView3 nativeAdView3) {
        return nativeAdView3.backgroundBitmap;
    }

    /**
     * Returns its argument so that a call can be used inline as well as to store the bitmap.
     */
    public static Bitmap setBackgroundBitmap(NativeAdView3 nativeAdView3, Bitmap loadedBitmap) {
        nativeAdView3.backgroundBitmap = loadedBitmap;
        return loadedBitmap;
    }





    /**
     * Inflates the large template, binds headline and body, picks one of two call-to-action
     * buttons, and can move the close button to the right edge. Inflating with a null parent drops
     * the layout's root params, so they are supplied in the addView that follows.
     */
    private void buildLargeLayout() {
        // ========== 大广告模板
        rootContainer = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.jvt, null);
        addView(rootContainer, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // 绑定基本视图
        headlineView = findViewById(R.id.wrr);  //广告 标题
        bodyView = findViewById(R.id.yra);      //广告 描述

        closeButton = findViewById(R.id.ovw);   //广告 关闭按钮
        // Raises the close button above siblings declared later in the layout so it stays visible
        // and tappable.
        closeButton.bringToFront();
        bottomLayout = findViewById(R.id.p36);  //广告 底部
        // 绑定媒体容器
        mediaContainer = findViewById(R.id.ijj);
        View btnContainer = findViewById(R.id.uxq);
        // The media area and the bottom row are registered as clickable ad regions; the
        // call-to-action id is added below once the template decides which button is used.
        viewConfig = new AdBinder.Builder(rootContainer)
                .setMediaViewId(R.id.ijj)// 可点击媒体内容区
                .setLogoViewId(R.id.p36);// 底部 可点击区域
        // Default button text, replaced by the ad's own button text when that is non-empty.
        String string =  StringDecoder.decode(new byte[]{},129);
        if (!TextUtils.isEmpty( adData.getButtonText())) {
            string = adData.getButtonText();
        }

        // Headline and body are hidden when empty, but the check that follows puts the headline
        // back with fallback text, so the headline always ends up visible.
        if (!TextUtils.isEmpty(adData.getTitle())) {
            headlineView.setVisibility(View.VISIBLE);
            headlineView.setText(adData.getTitle());
        } else {
            headlineView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adData.getDescription())) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(adData.getDescription());
        } else {
            bodyView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(adData.getTitle())) {
            headlineView.setVisibility(View.VISIBLE);
            headlineView.setText(StringDecoder.decode(new byte[]{},5));
        }
        // Template 4 uses the button with id c6t and stretches its container to full width; all
        // other large templates use the sua button with a container that wraps its content.
        ViewGroup.LayoutParams  lp = btnContainer.getLayoutParams();
        if( templateType == 4) {
            downloadButton = findViewById(R.id.c6t);
            viewConfig.setCallToActionId(R.id.c6t);
            lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            downloadButton = findViewById(R.id.sua);
            viewConfig.setCallToActionId(R.id.sua);
            lp.width  = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setText(string);
        btnContainer.setLayoutParams(lp);

        // The close button stays where the layout puts it unless the close position equals one
        // specific decoded value.
        String closePosition = adTracker.getClosePosition();
        if (!TextUtils.isEmpty(closePosition) && StringDecoder.decode(new byte[]{},240).equals(closePosition)) {
            // The cast assumes the close button sits directly in a RelativeLayout in the inflated
            // layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
        }
    }

    /**
     * Builds templates 9, 10 and 11 in code: a media holder and a square close icon, both pinned
     * to the top-left corner. No download button, bottom row or media field is created here.
     */
    private void buildSmallLayout(  ) {
        //小广告 模板 9 10 11
        rootContainer = new FrameLayout(getContext());
        addView((View) rootContainer, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        viewConfig = new AdBinder.Builder(rootContainer)
                .setMediaViewId(R.id.ijj);// 可点击媒体内容区
        // Side of the close icon in dp; it also sets the media holder's margins below.
        int i2 =  18 ;// 左上角 关闭按钮 大小
        int padding = DensityUtil.dp2px( getContext(), (float)i2);
        // ========================== 设置内容媒体
        if (adData.getAdView() != null) {
            // This local FrameLayout shadows the mediaContainer field, so the field stays
            // unassigned for small templates.
            FrameLayout mediaContainer;
            View mediaView = adData.getAdView();
            // A View can have only one parent and addView throws if it already has one, so the
            // ad's view is first detached from wherever it sits.
            try {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            mediaContainer = new FrameLayout(getContext());
            mediaContainer.setId(R.id.ijj);
            int padding2 = DensityUtil.dp2px(getContext(), (float) 2);
            // The holder is 2 dp square. With 18 dp at a density of 2 the icon is 36 px and the
            // margin is 36 / 2 = 18 px on the top and the left.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(padding2, padding2);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            int i3 = padding / 2;
            layoutParams.topMargin = i3;
            layoutParams.leftMargin = i3;
            mediaContainer.addView(mediaView);
            rootContainer.addView(mediaContainer, layoutParams);
        }
        // ================== 设置左上角 关闭按钮 ==================
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        // Added after the media holder, so FrameLayout draws the close icon above it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(padding, padding);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        rootContainer.addView(closeButton, layoutParams);
    }


    /**
     * Runs the inherited close, then frees the stored background bitmap; the recycled check keeps
     * a second close from recycling it twice.
     */
    @Override
    public void closeAd() {
        super.closeAd();
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }


    /**
     * Despite its name, this applies the template's height to the view and returns whether the
     * template is a large one, true for every value except 9, 10 and 11. Large cases other than 2
     * also fix how many lines the body shows, and the default case the headline too. Those cases
     * use views that only buildLargeLayout assigns, so prepareView must have run first.
     */
    @Override
    public boolean hasAdContent() {
        // 只有大广告模板返回 true
        boolean b1 = false;
        // 100 dp is kept by templates 11 and 2, which do not set their own height.
        int height = 100;
        //需要确定 绘制广告的 空间[大小]
        switch (templateType ){
            case 9:
                height = 50;
                break;
            case 11:
                break;
            case 10:
                height = 80;
                break;
            // Template 1: 80 dp and two body lines. Template 3 gets 120 dp and template 4 gets 150
            // dp, both with three body lines.
            case 1:
                bodyView.setLines(2);
                height = 80;
                b1 = true;
                break;
            case 2:
                bodyView.setLines(2);
                b1 = true;
                break;
            case 3:
                bodyView.setLines(3);
                height = 120;
                b1 = true;
                break;
            case 4:
                bodyView.setLines(3);
                height = 150;
                b1 = true;
                break;
            // Any large template without its own case gets 50 dp with one line each for headline
            // and body.
            default:
                //默认处理
                headlineView.setLines(1);
                bodyView.setLines(1);
                height = 50;
                b1 = true;
                break;
        }
        // The dp height becomes pixels through DensityUtil; if that yields 240 px for template 3,
        // the view is 240 px tall and as wide as its parent.
        adHeight = DensityUtil.dp2px( getContext(), height);
        setLayoutParams(new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
        return  b1;
    }

    @Override
    public void renderAd(final  AdHost adListener,  String adType) {
        // The superclass render always runs; the pulsing animation is added only when a download
        // button exists, so small templates stop here.
        super.renderAd(  adListener,   adType);
        // ======  【模板渲染】 确保视图已初始化
        if (downloadButton == null) {
            return;
        }
        //下载按钮 循环动画 突出显示
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators pulse a property of the button from 1 down to 0.8 and back to 1,
        // repeating without end; the property names come from TextDecoder.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(downloadButton, TextDecoder.decode(new byte[]{},216), 1f, 0.8f, 1f);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(downloadButton, TextDecoder.decode(new byte[]{},232), 1f, 0.8f, 1f);
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration of 1000 ms is applied to each child animator, so each pulse cycle
        // lasts one second.
        animatorSet.setDuration(1000);
        animatorSet.play(firstAnimator).with(secondAnimator);
        // Kept in the inherited animator field so the running loop can be reached after this
        // method returns.
        animator = animatorSet;
        animatorSet.start();
    }

    /**
     * Reads the template type, builds the matching layout (binding text only for large ones),
     * registers this view in the inherited childViews, and wires click handlers last, after the
     * buttons exist.
     */
    @Override
    public void prepareView() {
        // 获取类型
        templateType = adTracker.getTemplateType();
        // 9, 10 and 11 fall through to one small-layout branch; every other number, including
        // unexpected ones, gets the large layout.
        switch (templateType) {
            case 9:
            case 10:
            case 11:{
                //创建小广告样式
                buildSmallLayout();
                break;
            }
            default:
                //创建大广告样式
                buildLargeLayout();
                // 绑定广告文本
                bindAdText();
                break;
        }
        childViews.add(this);
        //要处理点击事件
        setupClickListeners();
    }

    /**
     * A fixed type string from StringDecoder, passed to renderAd by showAd.
     */
    @Override
    public String getAdType() {
        return StringDecoder.decode(new byte[]{},3);
    }

    /**
     * Fills the given bottom row with an optional ad label and a logo tag. It does nothing for a
     * platform whose name contains a certain text, or when adData is null. Any Throwable,
     * including a null platform or device id, is caught and logged.
     */
    public void setGGLogo2(LinearLayout bottomLayout2) {
        try {
            AdRequest request = adTracker;
            if (request != null && request.getPlatform().toLowerCase().contains(TextDecoder.decode(new byte[]{},230))) {
                return;
            }
            if( adData == null ){
                return;
            }
            String deviceId = DeviceInfo.getDeviceId();
            LogUtil.debugWithStack(  StringDecoder.decode(new byte[]{},140), TextDecoder.decode(new byte[]{},198) + deviceId);
            // For device ids containing a marker, the row is laid out horizontally and centered at
            // the bottom of its parent, handled for both FrameLayout and RelativeLayout parents.
            if (deviceId.contains(StringDecoder.decode(new byte[]{},175))) {
                bottomLayout2.setOrientation(LinearLayout.HORIZONTAL);
                bottomLayout2.setGravity(Gravity.CENTER);
                ViewGroup.LayoutParams layoutParams4=  bottomLayout2.getLayoutParams();
                if (layoutParams4 instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams rr = (FrameLayout.LayoutParams)layoutParams4;
                    rr.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    //水平居中
                } else if (layoutParams4 instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rr = (RelativeLayout.LayoutParams)layoutParams4;
                    rr.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rr.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    //水平居中
                }
                bottomLayout2.setLayoutParams(layoutParams4);
            }
            if (!TextUtils.isEmpty( adData.getAdLabel())) {
                // The label gets id qad, horizontal padding of 5 dp and white 10 sp text; gravity
                // 17 is CENTER and -2 is WRAP_CONTENT.
                TextView labelView = new TextView( getContext());
                labelView.setId(R.id.qad);
                labelView.setBackgroundColor( Color.parseColor(StringDecoder.decode(new byte[]{},121)));
                labelView.setText( adData.getAdLabel());
                labelView.setPadding(DensityUtil.dp2px( getContext(), 5.0f), 0, DensityUtil.dp2px( getContext(), 5.0f), 0);
                labelView.setGravity(17);
                labelView.setTextColor(Color.WHITE);
                labelView.setTextSize(10.0f);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams2.setMargins(0, 0, DensityUtil.dp2px( getContext(), 5.0f), 0);
                bottomLayout2.addView(labelView, layoutParams2);
            }
            // Tag box defaults to 15 dp high and 30 dp wide.
            int tagH = DensityUtil.dp2px(getContext(), 15.0f);
            int tagW = DensityUtil.dp2px( getContext(), 30.0f);

            // With a logo bitmap the width follows its aspect ratio at the tag height: a 60×20
            // logo with a tag height of 45 px gives 60 / 20 × 45 = 135 px.
            if (adData.getLogoBitmap() != null) {
                // 按图标宽高比计算宽度
                tagW = (int) ((float) adData.getLogoBitmap().getWidth() / adData.getLogoBitmap().getHeight() * tagH);
            }
            if (adData.getLogoBitmap() != null) {
                ImageView imageView3 = new ImageView( getContext());
                imageView3.setId(R.id.pm8);
                imageView3.setImageBitmap( adData.getLogoBitmap());
                bottomLayout2.addView(imageView3, new LinearLayout.LayoutParams(tagW, tagH));
            } else {
                // With no logo bitmap a text tag is used, and its text depends on whether the
                // device id contains a marker.
                String ggTagName = StringDecoder.decode(new byte[]{},175);
                if (!deviceId.contains(StringDecoder.decode(new byte[]{},34))) {
                    ggTagName = StringDecoder.decode(new byte[]{},206);
                }
                TextView textView = new TextView( getContext());
                textView.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{},164)));
                textView.setText(ggTagName);
                textView.setPadding(DensityUtil.dp2px( getContext(), 5.0f), 0, DensityUtil.dp2px( getContext(), 5.0f), 0);
                textView.setGravity(17);
                textView.setTextColor(Color.WHITE);
                // Unit 2 is COMPLEX_UNIT_SP, so this text is 10 sp.
                textView.setTextSize(2, 10.0f);
                textView.setSingleLine(true);
                // These params are replaced by the ones passed to addView below, so the tag is
                // actually sized tagW by tagH.
                textView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 30.0f), tagH));
                textView.setId(R.id.pm8);
                bottomLayout2.addView(textView, new LinearLayout.LayoutParams(tagW, tagH));
            }
        } catch (Throwable e) {
            ((Throwable) e).printStackTrace();
            LogUtil.debugWithStack( StringDecoder.decode(new byte[]{},183),  TextDecoder.decode(new byte[]{},237) + e );
        }
    }

    /**
     * Shows a loaded ad image in the media area: the area takes the image's aspect ratio, a
     * 1200×600 bitmap giving 2.0. A mutable RGB_565 copy becomes the blurred-style background
     * layer and the stored backgroundBitmap, and the full image goes on top. Needs the large
     * layout, since mediaContainer and bottomLayout come from it.
     */
    @Override
    public void setImageViewParams(Bitmap loadedBitmap) {
        Bitmap  adBitmap =loadedBitmap;
        ImageView view = new ImageView(getContext());
        view.setScaleType( ImageView.ScaleType.CENTER_CROP );
        view.setImageBitmap( adBitmap);
        view.setId(R.id.vi4);
        float ratio = (float)adBitmap.getWidth() / (float)adBitmap.getHeight();
        // 更新 控件 比例
        mediaContainer.setRatio(ratio);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT );
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        // Storing the copy in backgroundBitmap lets closeAd recycle it; the original bitmap is not
        // stored in this view.
        Bitmap fillbitmap  = backgroundBitmap = adBitmap.copy( Bitmap.Config.RGB_565,true);
        // Passing a non-null bitmap takes the direct branch of fillMediaBackground, so no network
        // load starts.
        fillMediaBackground(  mediaContainer ,  fillbitmap);
        //图片内容 显示
        mediaContainer.addView(view, layoutParams);
        // The child count is logged after the background layers and the image have been added.
        int childCount = mediaContainer.getChildCount();
        LogUtil.debugWithStack(  TextDecoder.decode(new byte[]{},203),  StringDecoder.decode(new byte[]{},76) + childCount);
        //显示GG标签
        setGGLogo2(bottomLayout);
    }

    /**
     * Places an SDK-supplied media view in a 1.6 ratio box with a 4 dp right margin, on top of a
     * background built from the ad's bitmap, or from its image URL when that bitmap is null, then
     * adds the bottom tags.
     */
    @Override
    public void setMediaViewParams(View view) {
        mediaContainer.setRatio(1.6F);//设置媒体容器比例
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtil.dp2px( getContext(), 4);
        layoutParams.gravity = Gravity.CENTER;
        //图片内容 显示
        fillMediaBackground(  mediaContainer ,  adData.getBitmap());
        mediaContainer.addView(view, layoutParams);
        LogUtil.debugWithStack( TextDecoder.decode(new byte[]{},199), StringDecoder.decode(new byte[]{},26));
        // The bottom row gets its label and tag only after the media is in place, the same order
        // setImageViewParams uses.
        setGGLogo2(bottomLayout);
    }



    /**
     * Shows the ad once. A view that already has a parent reports an event and returns, since
     * attaching it again would fail.
     */
    @Override
    public void showAd(AdHost adListener) {
        if (getParent() != null) {
            LogUtil.debug( TextDecoder.decode(new byte[]{},13), TextDecoder.decode(new byte[]{},43) + this);
            adTracker.reportEvent( StringDecoder.decode(new byte[]{},120) , StringDecoder.decode(new byte[]{},33));
            return;
        }
        // hasAdContent also sets this view's height, so it has to run before either path. Large
        // templates go straight to displayAd; small ones are marked loaded, have their clickable
        // regions registered, then render.
        if (hasAdContent()) {
            // 大广告模板 直接展示
            displayAd( adListener);
        } else {
            // 小广告模板 注册点击视图后渲染模板
            loaded = true;
            // The builder is only built into a config here; registration is skipped when
            // prepareView has not created one.
            if(  viewConfig != null  ) {
                registerView( viewConfig.build());
            }
            renderAd(  adListener, getAdType());
        }
    }

}

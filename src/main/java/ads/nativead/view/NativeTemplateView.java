/*
 * Builds a template native ad whose top layout holds a media frame and an icon, and whose separate
 * bottom layout holds the title, description, call-to-action and a main image. prepareView must
 * run first: it inflates both layouts, records their view ids on the inherited viewConfig builder,
 * fills the text from adData and attaches only the top layout to this view. The media frame is
 * then filled by setImageViewParams, which uses a bitmap, or by setMediaViewParams, which uses a
 * supplied view. The bitmap stored in sourceBitmap is recycled by closeAd.
 */
package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringDecoder;
import com.lql.wlqx.R;
import com.dorlemex.RatioFrameLayout;

import ads.nativead.ui.AbstractAdView;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import ads.nativead.ui.NativeAdView;
import app.image.cache.ImageLoader2;
import app.cache2.LogUtil;
import com.bumptech.glide.Glide;
import sdk.support.strings.codec.impl.TextDecoder;

/**
 * 模板view - template
 * 右边medieaView 下边标题内容Action view
 * 专门处理模版广告，需要加载背景资源
 */
public class NativeTemplateView extends NativeAdView {
    private static final String TAG = NativeTemplateView.class.getSimpleName();
    /**
     * 根布局
     */
    private View rootView;
    /**
     * 下方view的素材控件对象
     */
    private RelativeLayout bottomView;
    /**
     * 右边媒体视图--视频view
     */
    private RatioFrameLayout mediaView;
    /**
     * 图标 icon
     */
    private ImageView iconView;
    /**
     * 下方view中的主图
     */
    private ImageView mainImage;
    /**
     * 媒体视图的背景图
     */
    private Bitmap sourceBitmap;
    /**
     * 点击监听（未使用）
     */
    private View.OnClickListener clickListener;

    /**
     * Only hands the slot to the parent; every view field stays null until prepareView runs.
     */
    public NativeTemplateView(@NonNull Context context, AdSlot2 abstractNativeAdView) {
        super(context, abstractNativeAdView);
    }

    /**
     * 销毁广告
     */
    @Override
    public void closeAd() {
        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, 82) + adTracker.getAdId());
        // The parent close runs first, then the stored background bitmap is recycled and the field
        // is cleared, so a second call skips the recycle.
        super.closeAd();
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
    }

    /**
     * The bottom layout is inflated without a parent and is never added to this view, so callers
     * must place it themselves; the result is null before prepareView.
     */
    public RelativeLayout getBottomView() {
        return bottomView;
    }

    /**
     * 准备view 加载布局
     */
    @Override
    public void prepareView() {
        // Inflated without a parent; it is attached to this view with centred full-size params at
        // the end of the method.
        rootView = View.inflate(getContext(), R.layout.rb2, null);
        viewConfig = new AdBinder.Builder(rootView).setMediaViewId(R.id.utg);
        mediaView = rootView.findViewById(R.id.utg);
        iconView = rootView.findViewById(R.id.ctl);
        // The title, description and call-to-action ids registered on viewConfig below belong to
        // this bottom layout, not to rootView.
        bottomView = (RelativeLayout) View.inflate(getContext(), R.layout.bfk, null);
        TextView titleView = bottomView.findViewById(R.id.ygs);
        mainImage = bottomView.findViewById(R.id.gl1);
        viewConfig.setTitleId(R.id.ygs);
        TextView descView = bottomView.findViewById(R.id.r31);
        viewConfig.setDescriptionId(R.id.r31);
        TextView actionView = bottomView.findViewById(R.id.rst);
        viewConfig.setCallToActionId(R.id.rst);
        viewConfig.setMediaViewId(R.id.utg);
        titleView.setText(adData.getTitle());
        descView.setText(adData.getDescription());
        actionView.setText(adData.getButtonText());

        // The three text views are appended to the inherited childViews list.
        childViews.add(titleView);
        childViews.add(descView);
        childViews.add(actionView);

        // With no icon bitmap, the icon keeps whatever the layout defines.
        if (adData.getIconBitmap() != null) {
            iconView.setImageBitmap(adData.getIconBitmap());
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    @Override
    public String getAdType() {
        return TextDecoder.decode(new byte[]{}, 217);
    }

    /**
     * 设置图片素材 添加自定义对象
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Needs prepareView to have run (mediaView and mainImage must be set) and a non-null
        // bitmap, because its width and height are read.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.vi4);
        mainImage.setImageBitmap(bitmap);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Small images keep their own size. A 100x200 bitmap gets 100x200 params, centred. A
        // 300x200 bitmap matches the parent, since neither side is under 150.
        if (bitmapWidth < 150 || bitmapHeight < 150) {
            params.width = bitmapWidth;
            params.height = bitmapHeight;
        }
        // Only this RGB_565 copy is tracked for recycling. If the copy returns null, addImageViews
        // takes its URL branch instead.
        this.sourceBitmap = (bitmap.copy(Bitmap.Config.RGB_565, true));
        // The background and shade are added before the foreground image, so the image is drawn on
        // top of both.
        addImageViews(mediaView, this.sourceBitmap);
        //自定义图片控件实现
        mediaView.addView(imageView, params);
    }

    /**
     * 把媒体视图装载到对应布局上
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        // The parameter shadows the field: this.mediaView is the container, and the supplied view
        // fills it. The bottom main image is loaded through Glide only when adData has a non-empty
        // image URL.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.mediaView.addView(mediaView, params);
        if (!TextUtils.isEmpty(adData.getImageUrl())) {
            Glide.with(mediaView.getContext())
                    .load(adData.getImageUrl())
                    .into(mainImage);
        }
    }

    /**
     * 根据对应广告类型实现的条件 是否存在广告内容 - 标题  描述等信息
     */
    @Override
    public boolean hasAdContent() {
        // Reports content for every ad, whatever adData holds.
        return true;
    }

    /**
     * 添加背景
     */
    private void addImageViews(final RatioFrameLayout mediaView, Bitmap bitmap) {
        // Adds a centre-cropped copy of the bitmap, then stretches the u7y drawable over it as a
        // shade layer.
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            ImageView backImageView = createPlaceholderImage(getContext(), bitmap);
            backImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //图片
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mediaView.addView(backImageView, params);
            //遮罩背景
            ImageView shadowImageView = new ImageView(getContext());
            shadowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            shadowImageView.setImageResource(R.drawable.u7y);
            FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mediaView.addView(shadowImageView, shadowParams);
        } else {
            // Without a bitmap, an empty placeholder and the shade are added at once, and the
            // placeholder is filled when the async load finishes.
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView backImageView = createPlaceholderImage(getContext(), null);
                //图片
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mediaView.addView(backImageView, params);
                //遮罩背景
                ImageView shadowImageView = new ImageView(getContext());
                shadowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                shadowImageView.setImageResource(R.drawable.u7y);
                FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mediaView.addView(shadowImageView, shadowParams);
                loadImage(imageUrl, new ImageLoader2.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // Returns without touching any view when adTracker is null.
                        if (adTracker == null) {
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 29), TextDecoder.decode(new byte[]{}, 88));
                            return;
                        }
                        // A null bitmap on success is handled like a failure, with a solid
                        // background colour on the media frame.
                        if (bitmap == null) {
                            LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 223));
                            mediaView.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 141)));
                        } else {
                            LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 77));
                            // The loaded bitmap is stored in sourceBitmap, so closeAd will recycle
                            // it.
                            sourceBitmap = (bitmap);
                            backImageView.setImageBitmap(sourceBitmap);
                        }
                    }

                    @Override
                    public void onLoadFail(String url, String msg) {
                        if (adTracker == null) {
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 124), TextDecoder.decode(new byte[]{}, 139));
                            return;
                        }
                        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 179) + msg);
                        mediaView.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 21)));
                    }
                });
            } else {
                // With neither a bitmap nor a URL, no image views are added and only the
                // background colour is set.
                mediaView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 119)));
            }
        }
        // Logged on every branch, before any async load has finished.
        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 33));
    }

}

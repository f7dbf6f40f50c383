/*
 * Lays out a floating native ad card inside its parent and routes taps on its labels to ad
 * actions. prepareView must run first: it creates the root, media and detail containers, registers
 * them with the AdBinder builder and applies opacity. hasAdContent and both media setters
 * dereference those containers. hasAdContent then reads position and size from tracker parameters
 * and turns them into pixels. It adds the media area, the detail strip and a close button, and
 * gives this view its own layout params. setGGLogo2 fills the detail strip from adData, and
 * dispatchClick maps label taps to performAction.
 */
package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.codec.strings.util.StringDecoder;
import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;
import com.dorlemex.RatioFrameLayout;

import app.text.codec.core.impl.TextDecoder;
import app.text.format.util.TextAppender;
import app.log.toast.DensityUtil;
import app.cache2.DeviceInfoUtils;
import app.cache2.IntPair;
import app.cache2.LogUtil;
import app.report.AdManager;
import ad.nativead.AdBinder;
import ad.nativead.AdContent;
import ad.nativead.AdSlot2;
import ads.nativead.ui.NativeAdView;

public class NativeAdPopup extends NativeAdView{

    private static final String staticText = StringDecoder.decode(new byte[]{},(562-391));

    /**
     * Created in prepareView; holds the media area, the bottom strip and the close button, and is
     * the root handed to AdBinder.Builder.
     */
    private FrameLayout rootLayout;
    /**
     * Receives the image or media view from the two setters below; it is sized to the computed
     * card width and height in hasAdContent.
     */
    private RatioFrameLayout mediaView;
    /**
     * Horizontal strip pinned to the bottom of the card; registered as the binder's logo view and
     * filled by setGGLogo2.
     */
    private LinearLayout detailLayout;
    /**
     * Set in prepareView to whether the applied opacity is at least one half; stays true when no
     * opacity parameter is present or it fails to parse.
     */
    private boolean visible = true;

    public NativeAdPopup(@NonNull Context context, @NonNull AdSlot2 adSlot) {
        super(context, adSlot);
    }

    /**
     * Chooses the ad action from the tapped label's text. Each branch accepts either of two
     * decoded strings and maps to OPEN, DETAIL or CALL, and text matching none of the six does
     * nothing. The cast relies on the listener sitting on a TextView, as it does in setGGLogo2.
     */
    private void dispatchClick(View view) {
        String text = ((TextView) view).getText().toString();
        if (StringDecoder.decode(new byte[]{},(194-118)).equals(text) || TextDecoder.decode(new byte[]{},(44-1)).equals(text)) {
            onOpenClick(view);
        } else if (TextDecoder.decode(new byte[]{},(231-76)).equals(text) || TextDecoder.decode(new byte[]{},(583-394)).equals(text)) {
            onDetailClick(view);
        } else if (StringDecoder.decode(new byte[]{},(363-310)).equals(text) || TextDecoder.decode(new byte[]{},(284-226)).equals(text)) {
            onCallClick(view);
        }
    }

    /**
     * These three helpers differ only in the interaction type passed to adData.performAction
     * together with the tapped view.
     */
    private void onOpenClick(View view) {
        adData.performAction(AdContent.Interaction.Type.OPEN, view);
    }

    private void onDetailClick(View view) {
        adData.performAction(AdContent.Interaction.Type.DETAIL, view);
    }

    private void onCallClick(View view) {
        adData.performAction(AdContent.Interaction.Type.CALL, view);
    }

    /**
     * Builds the visible card and positions it, returning true whenever it completes. It needs
     * prepareView to have run, since rootLayout, mediaView and detailLayout are created there.
     */
    @Override
    public boolean hasAdContent() {

        // Four tracker parameters give horizontal position, vertical position, width and height. A
        // missing or non-numeric value makes parseInt throw, and nothing in this method catches
        // it.
        int centerX = Integer.parseInt(adTracker.getParam(StringDecoder.decode(new byte[]{},(417-366))));
        int centerY = Integer.parseInt(adTracker.getParam(TextDecoder.decode(new byte[]{},(623-425))));
        int width = Integer.parseInt(adTracker.getParam(StringDecoder.decode(new byte[]{},(204-63))));
        int height = Integer.parseInt(adTracker.getParam(TextDecoder.decode(new byte[]{},(99-17))));

        // Both sizes are converted from dp: a 2 dp margin around the card and a 15 dp square close
        // button.
        int margin = DensityUtil.dp2px(this.getContext(), 2);
        int closeWidth = DensityUtil.dp2px(this.getContext(),15);
        String sizeTag = TextDecoder.decode(new byte[]{},(134-17));
        StringBuilder sizeBuilder = new StringBuilder();
        TextAppender.appendNamedValue(new byte[]{}, 228, sizeBuilder, centerX);
        TextAppender.appendLabeledValue(new byte[]{}, 81, sizeBuilder, centerY);
        TextAppender.appendNamedValue(new byte[]{}, 234, sizeBuilder, width);
        LogUtil.debugWithStack(sizeTag, sizeBuilder.append(TextDecoder.decode(new byte[]{}, 107)).append(height).toString());
        //背景大小按百分比计算
        if (adTracker!=null && (!TextUtils.equals(adTracker.getLayoutType(),StringDecoder.decode(new byte[]{},67))
        && !TextUtils.equals(adTracker.getLayoutType(),TextDecoder.decode(new byte[]{},37)))){
            // Runs when the layout type matches neither decoded value: width arrives in dp and
            // position as a percentage of the screen. Otherwise all four numbers are used
            // unchanged as pixels.
            width = DensityUtil.dp2px(this.getContext(), width);
            width = width-Math.round(margin*2);//减去外边距
            // Height follows width at a 6:5 ratio, minus the margins. Example at density 2: 300 dp
            // gives 600 px, minus 8 leaves 592, and height is (int) 710.4 - 8 = 702.
            height = (int) (width*6f/5f) - margin*2;

            // Screen size in pixels; the percentages below are taken of these two values.
            IntPair outSize = DeviceInfoUtils.getScreenSize(AdManager.getManager().getContext());
            int outWidth = outSize.getFirst();
            int outHeight = outSize.getSecond();
            String screenTag = TextDecoder.decode(new byte[]{},(274-92));
            StringBuilder screenBuilder = new StringBuilder();
            TextAppender.appendLabeledValue(new byte[]{}, 201, screenBuilder, outWidth);
            LogUtil.debugWithStack(screenTag, screenBuilder.append(TextDecoder.decode(new byte[]{}, 4)).append(outHeight).toString());

            // Percent times screen size locates the card's centre, and subtracting half the card
            // size turns it into the top-left corner used as margins later. Example on a 1080 by
            // 2340 screen with 50 and 50: x = 540 - 296 = 244 and y = 1170 - 351 = 819.
            centerX = (int) ((outWidth/100f) * centerX - width/2f);
            centerY = (int) ((outHeight/100f) * centerY - height/2f);

            // Clamps x into 0..outWidth-width so a card that fits stays on screen; in the example
            // 244 lies within 0..488 and is kept.
            if(centerX<0){
                centerX = 0;
            }else if((centerX>(outWidth-width))){
                centerX = (outWidth-width);
            }

            // Same clamp vertically; in the example 819 lies within 0..1638 and is kept.
            if(centerY<0){
                centerY = 0;
            }else if (centerY>(outHeight-height)){
                centerY = (outHeight-height);
            }

        }

        String positionTag = TextDecoder.decode(new byte[]{},(482-328));
        StringBuilder positionBuilder = new StringBuilder();
        TextAppender.appendNamedValue(new byte[]{}, 64, positionBuilder, centerX);
        TextAppender.appendNamedValue(new byte[]{}, 8, positionBuilder, centerY);
        TextAppender.appendNamedValue(new byte[]{}, 202, positionBuilder, width);
        LogUtil.debugWithStack(positionTag, positionBuilder.append(StringDecoder.decode(new byte[]{}, 177)).append(height).toString());

        // The media area takes the computed size, centred in the root with the margin on every
        // side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        params.setMargins(margin, margin, margin, margin);
        rootLayout.addView(mediaView, params);

        // The strip wraps its contents and sits at the bottom of the root. It is added after the
        // media area, so it draws on top of it.
        FrameLayout.LayoutParams libSizeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        libSizeParams.gravity = Gravity.BOTTOM;
        rootLayout.addView(detailLayout, libSizeParams);
        // Fills the strip once it is attached; failures inside are caught there, so the card still
        // gets its close button.
        setGGLogo2(detailLayout);

        // Added last so it draws over the media and the strip in the top right corner; tapping it
        // calls closeAd.
        ImageView closeView = new ImageView(this.getContext());
        closeView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeWidth, closeWidth);
        closeParams.gravity = Gravity.TOP|Gravity.RIGHT;
        closeParams.setMargins(margin, margin, margin, margin);
        rootLayout.addView(closeView, closeParams);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        // The outer size adds the margins back, 592 + 8 = 600 px wide in the example. The computed
        // corner becomes the top and left margins that place the card in its parent.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(width+margin*2, height+margin*2);
        rootParams.topMargin = centerY;
        rootParams.leftMargin = centerX;
        setLayoutParams(rootParams);
        this.setBackgroundColor(Color.WHITE);
        return  true;
    }

    /**
     * Creates the three containers and gives them the ids the binder looks up. It attaches the
     * root to this view and to childViews, then applies the opacity parameter.
     */
    @Override
    public void prepareView() {
        rootLayout = new FrameLayout(getContext());
        mediaView = new RatioFrameLayout(getContext());
        detailLayout = new LinearLayout(getContext());
        detailLayout.setOrientation(LinearLayout.HORIZONTAL);

        // These ids must match the ones passed to setMediaViewId and setLogoViewId: ijj for the
        // media area and p36 for the strip.
        rootLayout.setId(R.id.ujt);
        mediaView.setId(R.id.ijj);
        detailLayout.setId(R.id.p36);

        addView(rootLayout);
        childViews.add(rootLayout);
        viewConfig = new AdBinder.Builder(rootLayout)
                .setMediaViewId(R.id.ijj)
                .setLogoViewId(R.id.p36);
        try {
            // Opacity arrives as a percent string: "80" gives 0.8 with visible true, "30" gives
            // 0.3 with visible false, and "0" is taken as fully opaque. A null or empty value is
            // skipped, and one that fails to parse is caught below, leaving alpha and visible
            // untouched.
            String alphaStr = adTracker.getParam(StringDecoder.decode(new byte[]{}, 131));
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 225), TextDecoder.decode(new byte[]{}, 89) + alphaStr);
            if(alphaStr!=null && !alphaStr.isEmpty()){
                float alpha = Float.parseFloat(alphaStr)/100f;
                if (alpha == 0f){
                    alpha = 1;
                }
                visible = alpha >= 0.5;
                setAlpha(alpha);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdType() {
        // Returns a fixed decoded string, the same for every instance.
        return TextDecoder.decode(new byte[]{}, 115);
    }

    /**
     * Fills the strip with a vertical column of labels built from adData. It adds nothing when
     * adData is null or the tracker's lower-cased platform contains a decoded token. Every
     * Throwable is caught and logged, so a failure leaves whatever was already added.
     */
    public void setGGLogo2(LinearLayout detailLayout) {
        try {
            if (adTracker != null && adTracker.getPlatform().toLowerCase().contains(TextDecoder.decode(new byte[]{}, 69))) {
                return;
            }
            if (adData == null) {
                return;
            }


            // hasD picks the layout. A non-empty advertiser name gives a column ending in the
            // advertiser label. Otherwise the column holds a logo or fallback label, followed by
            // the button text when hasCal.
            boolean hasD = !TextUtils.isEmpty(adData.getAdvertiser());
            String textStr = adData.getButtonText();
            boolean hasCal = !TextUtils.isEmpty(textStr);

            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{},(193-121))+!hasD);
            // Read once and tested below to choose label texts and text size.
            String runtimeDeviceInfo = DeviceInfo.getDeviceId();
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{},(615-486)), StringDecoder.decode(new byte[]{},(407-284))+ runtimeDeviceInfo);
            if (hasD) {
                LinearLayout callBtnParent = new LinearLayout(this.getContext());
                callBtnParent.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );

                String[] texts = new String[]{};
                if (!TextUtils.isEmpty(runtimeDeviceInfo) && runtimeDeviceInfo.contains(TextDecoder.decode(new byte[]{}, 247))) {
                    texts = new String[]{};
                }

                // Each label gets a click listener that routes its text through dispatchClick.
                // From the second label on, a 3 dp gap is added above it unless its text equals a
                // decoded value.
                for (int i = 0; i < texts.length; i++) {
                    TextView callBtnTV = new TextView(this.getContext());
                    callBtnTV.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 199)));
                    callBtnTV.setText(texts[i]);
                    callBtnTV.setPadding(DensityUtil.dp2px(this.getContext(), 5), 0, DensityUtil.dp2px(this.getContext(), 5), 0);
                    callBtnTV.setGravity(Gravity.CENTER);
                    callBtnTV.setTextColor(Color.WHITE);
                    // Text is 8 sp when the value returned by DeviceInfo.getDeviceId contains a
                    // decoded token, and 10 sp otherwise.
                    callBtnTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, runtimeDeviceInfo.contains(TextDecoder.decode(new byte[]{}, 33)) ? 8 : 10);
                    callBtnTV.setSingleLine(true);

                    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    if (i > 0 && !texts[i].equals(StringDecoder.decode(new byte[]{}, 90))) {
                        itemLp.topMargin = DensityUtil.dp2px(this.getContext(), 3);
                    }
                    callBtnParent.addView(callBtnTV, itemLp);

                    callBtnTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dispatchClick(v);
                        }
                    });
                }

                // The advertiser label, with id qad, goes under the labels above with a 3 dp gap;
                // no click listener is set on it here.
                TextView call = new TextView(this.getContext());
                call.setId(R.id.qad);
                call.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 0)));
                call.setText(adData.getAdvertiser());
                call.setPadding(DensityUtil.dp2px(this.getContext(), 5), 0, DensityUtil.dp2px(this.getContext(), 5), 0);
                call.setGravity(Gravity.CENTER);
                call.setTextColor(Color.WHITE);
                call.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                call.setSingleLine(true);

                LinearLayout.LayoutParams callLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                callLp.topMargin = DensityUtil.dp2px(this.getContext(), 3);
                callBtnParent.addView(call, callLp);

                detailLayout.addView(callBtnParent, lp);
            } else {
                LinearLayout callBtnParent = new LinearLayout(this.getContext());
                callBtnParent.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // The logo and the fallback label are both 15 dp high and share id pm8, so either
                // one fills the same slot.
                int imageTVHeight = DensityUtil.dp2px(getContext(),15);
                if (adData.getLogoBitmap() != null) {
                    ImageView advImageView = new ImageView(this.getContext());
                    // Width keeps the bitmap's aspect ratio at that height: a 200 by 100 logo at
                    // density 2 gives 2.0 * 30 = 60 px.
                    int imageWidth = (int) (((float)adData.getLogoBitmap().getWidth()/adData.getLogoBitmap().getHeight()) * imageTVHeight);
                    advImageView.setImageBitmap(adData.getLogoBitmap());
                    advImageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageTVHeight));
                    advImageView.setId(R.id.pm8);
                    callBtnParent.addView(advImageView);
                } else {
                    String callBtnText = TextDecoder.decode(new byte[]{}, 109);
                    String callDetailText = TextDecoder.decode(new byte[]{}, 247);
                    String text;
                    TextView callBtnTV = new TextView(this.getContext());
                    // Uses callDetailText unless the value returned by DeviceInfo.getDeviceId
                    // contains the decoded token, in which case callBtnText is used. The label is
                    // fixed at 30 dp wide.
                    if (!runtimeDeviceInfo.contains(StringDecoder.decode(new byte[]{},(179-78)))) {
                        text = callDetailText;
                    } else {
                        text = callBtnText;
                    }

                    callBtnTV.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},(205-119))));
                    callBtnTV.setText(text);
                    callBtnTV.setPadding(DensityUtil.dp2px(this.getContext(), 5), 0, DensityUtil.dp2px(this.getContext(), 5), 0);
                    callBtnTV.setGravity(Gravity.CENTER);
                    callBtnTV.setTextColor(Color.WHITE);
                    callBtnTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    callBtnTV.setSingleLine(true);
                    callBtnTV.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(this.getContext(), 30), imageTVHeight));
                    callBtnTV.setId(R.id.pm8);
                    callBtnParent.addView(callBtnTV);
                }
                // Button text label with id qad, placed 3 dp under the logo or fallback; no
                // listener is attached here.
                if (hasCal) {
                    TextView call = new TextView(this.getContext());
                    call.setId(R.id.qad);
                    call.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 139)));
                    call.setText(textStr);
                    call.setPadding(DensityUtil.dp2px(this.getContext(), 5), 0, DensityUtil.dp2px(this.getContext(), 5), 0);
                    call.setGravity(Gravity.CENTER);
                    call.setTextColor(Color.WHITE);
                    call.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    call.setSingleLine(true);

                    LinearLayout.LayoutParams callLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    callLp.topMargin = DensityUtil.dp2px(this.getContext(), 3);
                    callBtnParent.addView(call, callLp);
                }


                detailLayout.addView(callBtnParent, lp);

            }

        } catch (Throwable e) {
            // Catching Throwable keeps a failure here, such as Color.parseColor rejecting a colour
            // string, from aborting hasAdContent.
            e.printStackTrace();
            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{},(239-185)), TextDecoder.decode(new byte[]{},(380-253)) + e);
        }
    }

    /**
     * Wraps the bitmap in an ImageView scaled with FIT_CENTER, so the whole image shows inside
     * mediaView with its aspect ratio kept.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        mediaView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The parameter shadows the field, hence this.mediaView; the given view is stretched to fill
     * the media area.
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        this.mediaView.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}

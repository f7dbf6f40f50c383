/*
 * Builds the custom view for a native ad from the SDK ad data's extra info and stores it on an
 * AdSlot2, and records the ad picture's size. renderAd logs every extra-info entry, then needs a
 * nested map that holds a string image URL. If either is missing, it logs and stops without
 * setting a view. Otherwise it inflates the widget layout and places the slot's own ad view, or a
 * generated image view, in the media container. It then loads the URL into the widget image.
 * logPictureSize stores the picture's dp size in the slot's extra info when both dimensions are
 * positive.
 */
package app.ads.nativerender;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lql.wlqx.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.text.codec.runtime.StringDecoder;
import com.lorviren.UrlImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import ad.nativead.AdSlot2;
import app.report.AdManager;
import app.log.toast.DensityUtil;
import app.cache2.LogUtil;
import app.text.builder.helper.StringAppender;
import app.text.decode.cipher.impl.TextDecoder;

public class NativeAdRenderer {
    /**
     * The slot gets a native view only when the extra info is non-null, its nested entry is a Map
     * and that map's URL entry is a String; every other path only logs.
     */
    public static void renderAd(AdSlot2 slot, NativeUnifiedADData nativeUnifiedADData) {
        Map<String, Object> map = nativeUnifiedADData.getExtraInfo();
        if (map == null) {
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 115),
                    StringDecoder.decode(new byte[]{}, 2));
        } else {
            // 数据是存在的
            for (String s1 : map.keySet()) {
                StringBuilder builder = new StringBuilder();
                StringAppender.appendString(new byte[]{}, 250, builder, s1);
                String line = builder.append(StringDecoder.decode(new byte[]{}, 31))
                        .append(map.get(s1)).toString();
                LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 153), line);
            }

            Object obj = map.get(StringDecoder.decode(new byte[]{}, 20));
            // instanceof is false for null, so a missing nested entry also takes the logging
            // branch.
            boolean flag = obj instanceof Map;
            if (!flag) {
                StringBuilder builder = new StringBuilder();
                String message = StringAppender.appendObjectAndBuild(new byte[]{}, 59, builder, obj);
                LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 25), message);
            } else {
                Map map1 = (Map<?, ?>) obj;
                Object imageUrl = map1.get(TextDecoder.decode(new byte[]{}, 243));
                flag = imageUrl instanceof String;
                if (!flag) {
                    StringBuilder builder = new StringBuilder();
                    String message = StringAppender.appendObjectAndBuild(new byte[]{}, 60, builder, imageUrl);
                    LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 248), message);
                } else {
                    // 拿到真实图片
                    int imageType = (int) map1.get(TextDecoder.decode(new byte[]{}, 250)) == 2 ? 1 : 0;
                    String imageUrl1 = (String) imageUrl;
                    // The layout is inflated with no parent, so its root layout params are not
                    // applied until something attaches it.
                    LayoutInflater layoutInflater =
                            LayoutInflater.from(AdManager.getManager().getApplication());
                    View layout =
                            layoutInflater.inflate(R.layout.gdt_native_render_widget, null);//获取自定义布局
                    FrameLayout mediaLayout =
                            layout.findViewById(R.id.gdt_media_layout);//获取媒体容器
                    UrlImageView imageView = layout.findViewById(R.id.gdt_widget_iv);
                    // 实际渲染
                    View content = slot.getAdView();
                    // When the slot supplies no ad view, an image view is built from the slot's
                    // image URLs instead.
                    if (content == null) {
                        List<String> list = slot.getImageUrls();
                        String url = null;
                        if (list == null || list.isEmpty()) {
                            url = slot.getImageUrl();
                        } else {
                            // Picks a URL uniformly: with 3 URLs, nextInt(3) returns 0, 1 or 2,
                            // and the list size and chosen index are logged.
                            Random rand = new Random();
                            int index = rand.nextInt(list.size());
                            StringBuilder builder = new StringBuilder()
                                    .append(StringDecoder.decode(new byte[]{}, 128)).append(list.size());
                            String message = StringAppender.appendIntAndBuild(new byte[]{}, 204, builder, index);
                            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 195), message);
                            url = list.get(index);
                        }
                        UrlImageView image = new UrlImageView(AdManager.getManager().getApplication());
                        // FIT_XY stretches the image to fill the view and ignores its aspect
                        // ratio.
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                        image.setImageUrl(url);
                        content = image;
                    }
                    // A view supplied by the slot must not already have a parent, or addView
                    // throws IllegalStateException.
                    mediaLayout.addView(content);
                    // imageType comes from the nested map's type entry: 2 gives 1 and any other
                    // value gives 0. The int cast needs a non-null Integer there.
                    imageView.setImageType(imageType);
                    imageView.setImageUrl(imageUrl1);
                    slot.setNativeView(layout);
                }
            }
        }
    }

    /**
     * Logs exactly one message, chosen by whether both picture dimensions are positive.
     */
    public static void logPictureSize(AdSlot2 slot, NativeUnifiedADData nativeUnifiedADData) {
        int width = nativeUnifiedADData.getPictureWidth();//获取图片宽度
        int height = nativeUnifiedADData.getPictureHeight();//获取图片高度
        String lastLog = "";
        String lastLogTag = "";

        // A width of 0 or a negative height takes the else branch, which logs the raw values under
        // another tag.
        if (width > 0 && height > 0) {
            // 宽高有效
            HashMap<String, String> params = slot.getExtraInfo();
            // With a null extra-info map, nothing is stored, but the pixel size is still logged.
            if (params != null) {
                String widthValue = String.valueOf(DensityUtil.px2dp(AdManager.getManager().getApplication(), width));
                params.put(StringDecoder.decode(new byte[]{}, 156), widthValue);
                String heightValue = String.valueOf(DensityUtil.px2dp(AdManager.getManager().getApplication(), height));
                params.put(StringDecoder.decode(new byte[]{}, 36), heightValue);
            }
            StringBuilder builder = new StringBuilder();
            StringAppender.appendInt(new byte[]{}, 18, builder, width);
            lastLog = StringAppender.appendIntAndBuild(new byte[]{}, 230, builder, height);
            lastLogTag = TextDecoder.decode(new byte[]{}, 153);
        } else {
            StringBuilder builder = new StringBuilder();
            StringAppender.appendIntValue(new byte[]{}, 133, builder, width);
            lastLog = StringAppender.appendIntAndFinish(new byte[]{}, 82, builder, height);
            lastLogTag = StringDecoder.decode(new byte[]{}, 252);
        }
        LogUtil.debugMessage(lastLogTag, lastLog);
    }
}

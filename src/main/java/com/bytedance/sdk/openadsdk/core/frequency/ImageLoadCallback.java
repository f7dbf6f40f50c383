/*
 * Receives the image result for one load request and carries the request fields captured by
 * ImageCacheManager.loadBitmap. On success it rounds the bitmap's corners, checks whether
 * packageName is installed, and reports the load with that outcome. It then hands the rounded
 * bitmap to ImageLoadRunnable on TaskExecutor; failures do nothing.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import android.graphics.Bitmap;

import com.strings.decode.runtime.StringDecoder;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import strings.decode.alt.runtime.codec.AltStringDecoder;

public class ImageLoadCallback implements ImageCallback {
    public final String packageName;
    public final String extra2;
    public final String eventTag;
    public final String logId;
    public final String tag;
    public final String imageUrl;
    public final int sourceType;
    public final String extra;
    public final ImageCacheManager imageCacheManager;

    public ImageLoadCallback(final ImageCacheManager imageCacheManager, String packageName, String extra2, String eventTag, String logId, final String tag, final String imageUrl, final int sourceType, final String extra) {

        this.imageCacheManager = imageCacheManager;
        this.packageName = packageName;
        this.extra2 = extra2;
        this.eventTag = eventTag;
        this.logId = logId;
        this.tag = tag;
        this.imageUrl = imageUrl;
        this.sourceType = sourceType;
        this.extra = extra;
    }

    @Override
    @ATSMethod(2)
    public void onFailed(int i, String message, Throwable th) {   }

    @Override
    @ATSMethod(1)
    public void onSuccess(ImageResponse imageResponse) {
        // A null response or null bitmap ends here silently, with no report and no event.
        if (imageResponse != null) {
            final Bitmap bitmap = (Bitmap) imageResponse.getData();
            if (bitmap != null) {
                // Radius 10; roundCorners returns a new bitmap and leaves the downloaded one as it
                // is.
                final Bitmap roundCornersBitmap = ImageCacheManager.roundCorners(bitmap, 10.0F);
                // The installed flag picks the result string in the report and is also passed to
                // ImageLoadRunnable, which turns it into 1 or 2.
                final boolean installed = AppUtils.isAppInstalled(AppContextHolder.getContext(), packageName);

                final String str = StringDecoder.decode(new byte[]{}, 236);
                // The reason field joins logId, a decoded separator and packageName, so the report
                // links this load to the request that started it.
                ImageCacheManager.reportImageLoad(str, extra2, eventTag, installed ? StringDecoder.decode(new byte[]{}, 61) : StringDecoder.decode(new byte[]{}, 44), packageName, AltStringDecoder.decode(new byte[]{}, 98), logId + StringDecoder.decode(new byte[]{}, 163) + packageName, AltStringDecoder.decode(new byte[]{}, 203));
                TaskExecutor.execute(new ImageLoadRunnable(this, installed, roundCornersBitmap));
            }
        }
    }
}

/*
 * Background task that forwards one finished image load to AdEventSender.sendImageEvent. It
 * combines the request fields kept on the ImageLoadCallback with the installed flag and the
 * rounded bitmap.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import android.graphics.Bitmap;

import com.strings.decode.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.fc.m.event.AdEventSender;

public class ImageLoadRunnable implements Runnable {
    public final ImageLoadCallback imageLoadCallback;
    public final boolean installed;
    public final Bitmap roundCornersBitmap;

    public ImageLoadRunnable(ImageLoadCallback imageLoadCallback, boolean installed, Bitmap roundCornersBitmap ) {
        this.imageLoadCallback = imageLoadCallback;
        this.installed = installed;
        this.roundCornersBitmap = roundCornersBitmap;

    }

    @Override
    public void run() {

        final String tag = imageLoadCallback.tag;
        final String imageUrl = imageLoadCallback.imageUrl;
        final String eventTag = imageLoadCallback.eventTag;
        final String strHuan = StringDecoder.decode(new byte[]{}, 30);
        // Installed maps to 1 and not installed to 2. sourceType is the package-name hash for
        // immediate loads, or the caller's value for scheduled ones.
        AdEventSender.sendImageEvent(tag, imageUrl, eventTag, strHuan, imageLoadCallback.sourceType, installed ? 1 : 2, roundCornersBitmap, imageLoadCallback.packageName, imageLoadCallback.extra, imageLoadCallback.extra2);
    }
}

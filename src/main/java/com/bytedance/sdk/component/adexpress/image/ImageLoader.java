/*
 * Decodes image bytes and puts the result into an ImageView, choosing a path from the view type
 * and the file header. A GifView gets the raw bytes directly. A header equal to one decoded type
 * string goes through loadWebp and BufferDrawable, data that passes isWebpAnimated is decoded with
 * ImageDecoder, and anything else becomes an RGB_565 bitmap through BitmapDecoder. Decoding runs
 * on the caller's thread, and each decoded drawable or bitmap is posted through HandlerHolder's
 * handler to be set. loadWebp and loadAnimatedDrawable fall back to loadBitmap when their own path
 * cannot take the data.
 */
package com.bytedance.sdk.component.adexpress.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.adsdk.image.drawable.BufferDrawable;
import com.bytedance.sdk.component.adexpress.widget.GifView;
import com.bytedance.sdk.component.imageloader.core.decoder.BitmapDecoder;
import com.bytedance.sdk.component.utils.FileTypeUtils;
import com.bytedance.sdk.component.utils.HandlerHolder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import strings.protect.runtime.codec.text.StringDecoder;

public class ImageLoader {

    /**
     * Every Throwable from any branch is caught and dropped here, so a failed decode leaves the
     * view unchanged and nothing reaches the caller. For a view that is not a GifView, a null
     * array throws in copyOfRange and also ends in that catch.
     */
    public static void loadImage(ImageView imageView, byte[] bytes, int width, int height) {
        try {
            if (imageView instanceof GifView) {
                ((GifView) imageView).setData(bytes, false);
            } else {
                // Only the first getHeaderLength() bytes are inspected, and copyOfRange pads with
                // zeros when the array is shorter, so short data still yields a header of full
                // length.
                final String type = FileTypeUtils.getFileType(Arrays.copyOfRange(bytes, 0, FileTypeUtils.getHeaderLength()));
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 113), type)) {
                    loadWebp(imageView, bytes, width, height);
                } else {
                    // Data that fails the header match can still take the animated path, because
                    // isWebpAnimated reads bytes at fixed offsets from the start.
                    if (isWebpAnimated(bytes, 0)) {
                        loadAnimatedDrawable(imageView, bytes, width, height);
                    } else {
                        loadBitmap(imageView, bytes, width, height);
                    }
                }
            }
        }catch (Throwable ignored){
            ignored.getMessage();
        }

    }

    /**
     * Null or empty input is rejected before ImageFormatChecker sees it.
     */
    public static boolean isSupportedImage(byte[] bytes) {
        return bytes != null && bytes.length > 0 && ImageFormatChecker.isSupported(bytes);
    }

    /**
     * Encodes with the charset named by the decoded string; if that charset is unsupported, the
     * method returns a single zero byte instead of throwing.
     */
    private static byte[] toBytes(String string) {
        byte[] bytes = new byte[1];
        try {
            bytes = string.getBytes(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 172));
        } catch (UnsupportedEncodingException ex) {

        }
        return bytes;
    }

    /**
     * Compares pattern with subject byte by byte from location, and returns false instead of
     * throwing when either array is null or the pattern would run past the end. For example, a
     * 4-byte pattern at location 12 needs at least 16 bytes.
     */
    private static boolean matchesAt(byte[] subject, int location, byte[] pattern) {
        if (pattern == null || subject == null) {
            return false;
        }
        if (pattern.length + location > subject.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++)
            if (subject[i + location] != pattern[i])
                return false;
        return true;
    }

    /**
     * Data rejected by isSupportedImage is not dropped; it is decoded as a plain bitmap instead.
     */
    private static void loadWebp(ImageView imageView, byte[] bytes, int width, int height) {
        if (isSupportedImage(bytes)) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);

            final BufferDrawable gv = BufferDrawable.fromBuffer(byteBuffer);
            HandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    //设置图片
                    imageView.setImageDrawable(gv);
                }
            });
        } else {
            loadBitmap(imageView, bytes, width, height);
        }
    }

    private static void loadBitmap(final ImageView imageView, byte[] bytes, int width, int height) {
        // Decodes to RGB_565, which has no alpha channel; width and height are passed both as the
        // first pair and as the last two arguments.
        BitmapDecoder imageRequest = new BitmapDecoder(
                width,
                height,
                imageView.getScaleType(),
                Bitmap.Config.RGB_565,
                width,
                height
        );
        final Bitmap bitmap = imageRequest.decode(bytes);

        // A null result means decoding failed, and the view keeps its current content.
        if (bitmap != null) {
            HandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    //设置图片
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }

    public static void loadAnimatedDrawable(ImageView imageView, byte[] bytes, int width, int height) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        // ImageDecoder exists only from API 28 (P), so older devices get a single static frame
        // from loadBitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
            try {
                final Drawable decoded = ImageDecoder.decodeDrawable(source);
                // The drawable is started before it is set, because an AnimatedImageDrawable does
                // not play until start is called; other drawable types are set unchanged.
                HandlerHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        //设置图片
                        if (decoded instanceof AnimatedImageDrawable) {
                            ((AnimatedImageDrawable) decoded).start();
                        }
                        imageView.setImageDrawable(decoded);
                    }
                });
            } catch (IOException ioException) {
                // On IOException nothing is posted, so the view keeps its previous content.
                LogUtils.logException(ioException);
            }
        } else {
            loadBitmap(imageView, bytes, width, height);
        }
    }

    // Checks the signature at offset 12 and the flag bit at offset 20.
    public static boolean isWebpAnimated(byte[] raw, int dataOffset) {
        // matchesAt runs before the length check and returns false on its own when out of range. A
        // null raw array throws at raw.length, which is caught and logged, and the result is
        // false. For example, byte 0x12 at offset 20 has bit 0x02 set and keeps a signature match
        // true, while 0x10 clears it.
        boolean isWebpAnimated = false;
        try {
            isWebpAnimated = matchesAt(raw, dataOffset + 12, gifMagic);
            if (raw.length <= dataOffset + 20) {
                return false;
            }
            boolean isAnimationBit = (raw[dataOffset + 20] & 2) == 2;
            isWebpAnimated &= isAnimationBit;
        } catch (Throwable ignored) {
            LogUtils.logException(ignored);
        }
        return isWebpAnimated;
    }

    /**
     * Built once at class initialisation through toBytes; if the charset lookup fails, it is a
     * single zero byte.
     */
    private static final byte[] gifMagic = toBytes(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 54));
}

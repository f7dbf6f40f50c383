/*
 * Detects a blank white ad page by drawing the WebView's parent into a bitmap and measuring how
 * many pixels are pure white. A JSON config, built through parse or create, gates the check
 * through isEnabled. capture draws on the calling thread and hands the bitmap to a background
 * task, which shrinks it and counts white pixels. When they exceed 95 percent, it reports an event
 * with the ad's identifiers. hasMemoryFor guards the bitmap allocation.
 */
package com.bytedance.sdk.openadsdk.core.preload.detect;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.stacktrace.BaseRewardPage;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;

import protect.runtime.text.codec.impl.StringCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteScreenDetector {

    /**
     * Config JSON; when null, isEnabled is false and toString returns an empty string.
     */
    private JSONObject rawData;

    @Override
    public String toString() {
        return rawData == null ? "" : rawData.toString();
    }

    public boolean isEnabled() {
        if (rawData == null) return false;
        // A missing key (optInt gives 0) or a non-positive value disables detection.
        if (rawData.optInt(StringCodec.decode(new byte[]{}, 170)) <= 0) {
            return false;
        }
        // The ratio must pass BaseRewardPage.isValidScale; a missing key gives NaN from optDouble.
        double likeWhiteRatio = rawData.optDouble(StringDecoder.decode(new byte[]{}, 76));
        return BaseRewardPage.isValidScale((float) likeWhiteRatio, false);
    }

    public static WhiteScreenDetector parse(String raw) {
        // Returns null for empty or malformed JSON, so callers must null-check the result.
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            return create(new JSONObject(raw));
        } catch (JSONException ignored) {
            return null;
        }
    }

    public static WhiteScreenDetector create(JSONObject config) {
        WhiteScreenDetector detector = new WhiteScreenDetector();
        detector.rawData = config;
        return detector;
    }

    public void capture(final WebView webView, final AdModel model) {
        // Every guard returns silently and any exception is swallowed; once posted, the bitmap
        // belongs to the background task.
        if (!isEnabled()) {
            return;
        }
        if (webView == null) return;
        try {
            System.currentTimeMillis();
            // Skips devices below API 28 and WebViews not drawn on a hardware layer.
            if (Build.VERSION.SDK_INT < 28) {
                return;
            }
            if (webView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                return;
            }
            View parent = (View) webView.getParent();
            if (parent == null) return;
            // The bitmap is 60% of the parent's measured size, e.g. 1080x1920 gives 648x1152. The
            // parent is drawn unscaled, so only its top-left part is captured. A zero size makes
            // createBitmap throw, which the outer catch absorbs.
            final int width = (int) (parent.getMeasuredWidth() * 0.6);
            final int height = (int) (parent.getMeasuredHeight() * 0.6);
            if (!hasMemoryFor(AppContextHolder.getContext(), width, height)) {
                return;
            }
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            parent.draw(canvas);

            System.currentTimeMillis();
            ThreadHelper.execute(new NamedRunnable("") {
                @Override
                public void run() {
                    try {
                        System.currentTimeMillis();
                        analyzeBitmap(WhiteScreenDetector.this, bitmap, model);
                        System.currentTimeMillis();
                    } catch (Throwable e) {
                        e.getMessage();
                    } finally {
                        try {
                            // detectWhite has normally recycled the original already; this covers
                            // a failure before that point.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public static void analyzeBitmap(WhiteScreenDetector detector, Bitmap bitmap, AdModel model) throws JSONException {
        detector.detectWhite(bitmap, model);
    }

    private void detectWhite(Bitmap origin, AdModel model) throws JSONException {
        // 降低分辨率后再统计像素
        Matrix matrix = new Matrix();
        // Scaling by 0.4 turns 648x1152 into about 259x461, cutting getPixel calls to 16% of the
        // full bitmap.
        matrix.setScale(0.4f, 0.4f);
        Bitmap transformed = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        try {
            origin.recycle();
        } catch (Throwable e) {
            e.getMessage();
        }
        float count = 0;
        float totalCount = transformed.getWidth() * transformed.getHeight();
        for (int i = 0; i < transformed.getWidth(); i++) {
            for (int j = 0; j < transformed.getHeight(); j++) {
                int pixel = transformed.getPixel(i, j);
                // Only an exact Color.WHITE match counts; near-white pixels are ignored.
                if (pixel == Color.WHITE) {
                    count++;
                }
            }
        }
        try {
            transformed.recycle();
        } catch (Throwable e) {
            e.getMessage();
        }
        // The ratio is a percentage: 115,000 white pixels out of 119,399 gives about 96.3, which
        // is reported.
        float ratio = count / totalCount * 100;
        // 超过95%就判断为白屏
        if (ratio > 95) {
            JSONObject detectData = new JSONObject();
            // Without a model, the event is still reported with an empty object.
            if (model != null) {
                detectData.put(StringDecoder.decode(new byte[]{}, 146), model.getRequestId());
                detectData.put(StringCodec.decode(new byte[]{}, 59), model.getSlotId());
                detectData.put(StringDecoder.decode(new byte[]{}, 228), model.getAdId());
            }
            EventReporter.getInstance().reportExtraJson(detectData);
        }
    }


    public boolean hasMemoryFor(Context context, int width, int height) {
        // Declines when the system reports low memory or on any exception. Otherwise free memory
        // must exceed the largest of 2% of total RAM, 50 MB and four bytes per pixel. For 648x1152
        // that last term is about 3 MB, so the RAM terms usually dominate.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringCodec.decode(new byte[]{}, 7));
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            boolean stat = !info.lowMemory;
            if (!stat) return false;

            long needSpace = Math.max((long) Math.max(info.totalMem * 0.02, 50 * 1024 * 1024), (long) (width * height * 2 * 2.0F));
            return (info.availMem > needSpace);
        } catch (Exception e) {
            return false;
        }
    }
}

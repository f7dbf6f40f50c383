/*
 * Computes screen extents in dp and the symmetric insets used to fit a view of a given aspect
 * ratio. getBarSizes orders the real screen sides by orientation and subtracts the status bar when
 * required, and getBarRect turns those extents into left, top, right and bottom margins.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.util;

import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class LayoutUtils {

    /**
     * 获取当前分屏下各方向的长宽
     *
     * @param context 上下文对象
     * @param aspect 屏幕比例
     * @param orientation 当前屏幕方向
     * @return 返回一个容纳两个值的浮点数组，第一个是长，第二个是宽
     */
    public static float[] getBarSizes(Context context, float aspect, int orientation) {
        // Landscape yields [long side, short side] and any other orientation [short, long], so
        // index 0 is the horizontal extent; for example, a 360x780 dp screen gives [360, 780] in
        // portrait.
        float[] results = new float[2];

        float screenHeight = ScreenUtils2.pxToDp(context, ScreenUtils2.getRealScreenHeight(context));
        float screenWidth = ScreenUtils2.pxToDp(context, ScreenUtils2.getRealScreenWidth(context));
        float availableHeight;
        float availableWidth;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            availableHeight = Math.max(screenHeight, screenWidth);
            availableWidth = Math.min(screenHeight, screenWidth);
        } else {
            availableHeight = Math.min(screenHeight, screenWidth);
            availableWidth = Math.max(screenHeight, screenWidth);
        }

        int barHeight = ScreenUtils2.pxToDp(context, ScreenUtils2.getStatusBarHeight(context));
        // The status bar is removed when compat is allowed or aspect is not exactly 100.0f, from
        // the vertical extent in portrait; in landscape it is removed from index 0, and twice when
        // the brand matches a fixed string.
        if (ScreenUtils2.isCompatAllowed() || aspect != 100.0f) {
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                availableWidth -= barHeight;
            } else {
                availableHeight -= oo0oOoOO.oo0oOoOO(new byte[]{}, 14).equals(AdDeviceInfo.getBrand())
                        ? 2 * barHeight : barHeight;
            }
        }

        results[0] = availableHeight;
        results[1] = availableWidth;
        return results;
    }

    /**
     * 计算视图的边距
     *
     * @param context 上下文
     * @param aspect 屏幕比例
     * @param size 额外的维度比例
     * @param orientation 屏幕方向
     * @return 返回一个容纳四个值的整型数组，分别是视图Left, Top, Right, Bottom的值
     */
    public static int[] getBarRect(Context context, float aspect, float size, int orientation) {
        float[] sizes = getBarSizes(context, aspect, orientation);

        float availableHeight = sizes[0];
        float availableWidth = sizes[1];
        int calculatedLeft;
        int calculatedTop;

        // Example in portrait with [360, 780], size 0.1 and aspect 0.5: barSize is 36, left is 36,
        // and top is max((780 - 288 / 0.5) / 2, 0) = 102.
        int barSize = (int) (Math.min(availableHeight, availableWidth) * size);
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            calculatedLeft = barSize;
            calculatedTop = (int) Math.max((availableWidth - (availableHeight - barSize - barSize) / aspect) / 2.0f, 0.0f);
        } else {
            // When the content would exceed the space, the landscape formula goes negative and is
            // clamped to 0.
            calculatedLeft = (int) Math.max((availableHeight - (availableWidth - barSize - barSize) * aspect) / 2.0f, 0.0f);
            calculatedTop = barSize;
        }

        // Right mirrors left and bottom mirrors top, so the insets are always symmetric.
        int newLeft = calculatedLeft;
        int newTop = calculatedTop;
        int newRight = calculatedLeft;
        int newBottom = calculatedTop;
        return new int[] {newLeft, newTop, newRight, newBottom};
    }

}
